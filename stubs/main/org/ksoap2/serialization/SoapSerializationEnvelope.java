// Stand-in for ksoap2, which no registry serves: writes the request SoapObject as a SOAP 1.1
// envelope and parses the reply's Body into SoapObjects.
package org.ksoap2.serialization;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SoapSerializationEnvelope extends SoapEnvelope {
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** Leaves out the xsi:type of each property. */
    public boolean implicitTypes;
    /** Writes the request in .NET's style: its properties in the method's own namespace. */
    public boolean dotNet;
    private SoapObject request;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object request) {
        this.request = (SoapObject) request;
    }

    /** The first property of the reply's element, as ASP.NET wraps each result. */
    public Object getResponse() throws IOException {
        // A fault arrives as a plain IOException holding the faultstring, where ksoap2 throws a
        // SoapFault.
        if (bodyIn instanceof IOException) {
            throw (IOException) bodyIn;
        }
        // An empty reply throws here, where ksoap2 returns null. With several properties, ksoap2
        // returns them all in a Vector, but this returns only the first.
        if (!(bodyIn instanceof SoapObject) || ((SoapObject) bodyIn).values.isEmpty()) {
            throw new IOException("The reply holds no result");
        }
        return ((SoapObject) bodyIn).values.get(0);
    }

    @Override
    public byte[] createRequestData() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        KXmlSerializer xml = new KXmlSerializer();
        xml.setOutput(out, "UTF-8");
        xml.startDocument("UTF-8", null);
        xml.setPrefix("i", XSI);
        xml.setPrefix("d", XSD);
        xml.setPrefix("v", ENV);
        xml.startTag(ENV, "Envelope").startTag(ENV, "Body");
        xml.setPrefix(dotNet ? "" : "n0", request.namespace);
        xml.startTag(request.namespace, request.name);
        for (int i = 0; i < request.names.size(); i++) {
            Object value = request.values.get(i);
            xml.startTag(dotNet ? request.namespace : "", request.names.get(i));
            if (!implicitTypes) {
                xml.attribute(XSI, "type", "d:" + (value instanceof Integer ? "int" : value instanceof Boolean ? "boolean" : "string"));
            }
            xml.text(String.valueOf(value)).endTag(dotNet ? request.namespace : "", request.names.get(i));
        }
        xml.endTag(request.namespace, request.name);
        xml.endTag(ENV, "Body").endTag(ENV, "Envelope").endDocument();
        return out.toByteArray();
    }

    @Override
    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        KXmlParser xml = new KXmlParser();
        xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        xml.setInput(in, null);
        xml.nextTag();
        xml.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (!(xml.next() == XmlPullParser.START_TAG && ENV.equals(xml.getNamespace()) && "Body".equals(xml.getName()))) {
            if (xml.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("The reply has no Body");
            }
        }
        xml.nextTag();
        Object body = read(xml);
        if ("Fault".equals(xml.getName()) && body instanceof SoapObject) {
            SoapObject fault = (SoapObject) body;
            int index = fault.names.indexOf("faultstring");
            bodyIn = new IOException(index < 0 ? fault.toString() : String.valueOf(fault.values.get(index)));
        } else {
            bodyIn = body;
        }
    }

    /** Reads the element at the parser: a String when it holds only text, else a SoapObject. */
    private static Object read(KXmlParser xml) throws IOException, XmlPullParserException {
        SoapObject element = new SoapObject(xml.getNamespace(), xml.getName());
        StringBuilder text = new StringBuilder();
        while (xml.next() != XmlPullParser.END_TAG) {
            if (xml.getEventType() == XmlPullParser.START_TAG) {
                String name = xml.getName();
                element.addProperty(name, read(xml));
            } else if (xml.getEventType() == XmlPullParser.TEXT) {
                text.append(xml.getText());
            } else if (xml.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("The reply ends inside " + element.name);
            }
        }
        // Text-only elements become plain Strings, where ksoap2 gives a SoapPrimitive, so code
        // that casts a result to SoapPrimitive fails against this stub.
        return element.names.isEmpty() ? text.toString() : element;
    }
}
