// Stand-in for ksoap2, which no registry serves: a SOAP 1.1 envelope, written for a request and
// read back from the reply.
package org.ksoap2;

import java.io.IOException;

public abstract class SoapEnvelope {
    /**
     * Only SOAP 1.1 is defined here, while ksoap2 also has VER10 and VER12.
     */
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** What the reply's Body holds: its first element, or the fault's text as an IOException. */
    public Object bodyIn;

    protected SoapEnvelope(int version) {
        this.version = version;
    }

    public abstract byte[] createRequestData() throws IOException;

    public abstract void parseResponse(java.io.InputStream in) throws IOException, org.xmlpull.v1.XmlPullParserException;
}
