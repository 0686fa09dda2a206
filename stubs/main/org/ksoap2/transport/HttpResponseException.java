// Stand-in for ksoap2, which no registry serves: an HTTP status that carries no SOAP reply.
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {
    /**
     * Keeps only the message, while ksoap2's exception also carries the status code.
     */
    public HttpResponseException(String message) {
        super(message);
    }
}
