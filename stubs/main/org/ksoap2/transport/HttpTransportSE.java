// Stand-in for ksoap2, which no registry serves: posts the envelope over HTTP as SOAP 1.1 and
// parses the reply into it.
package org.ksoap2.transport;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    private final String url;
    /** Logs the request and the reply. */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = envelope.createRequestData();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request);
        }
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream body = in) {
                body.transferTo(reply);
            }
        }
        // With debug on, this only logs the exchange. ksoap2's HttpTransportSE keeps it in
        // requestDump and responseDump fields, which this class lacks.
        if (debug) {
            Log.d("HttpTransportSE", url + "\n> " + new String(request, "UTF-8") + "\n< " + reply.toString("UTF-8"));
        }
        // A SOAP fault comes with status 500; any other failure carries no envelope.
        if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR) {
            throw new HttpResponseException("HTTP request failed, HTTP status: " + status);
        }
        envelope.parseResponse(new ByteArrayInputStream(reply.toByteArray()));
    }
}
