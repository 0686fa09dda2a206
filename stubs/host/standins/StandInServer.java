// Stand-in for the app's two servers, which can't be had here, on one local port that the JVM's
// http.proxyHost points at:
// - the registration service (services.example, ReddemAppRegistration.asmx, SOAP):
//   CheckReferalCodes(Email) and ConsumeReferalCodes(Email, ReferalCode), against the codes in
//   stubs/referral-codes.txt and the emails that used one, kept in <dir>/registrations.txt;
// - the mail service (mailservice.example): SOAP MailTesting on WebService2.asmx, and the form
//   POSTs WebService1.asmx (ToMail, ImageData) and WebService2.asmx (Subject, ToMail) with JSON
//   replies. Each accepted mail is written to <dir>/outbox; a mail missing a field is refused.
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Answers each request on one loopback port through one synchronized handler that routes by host
 * (from an absolute request URI, else the Host header), path and, for WebService2.asmx SOAP, a
 * text/xml Content-Type. SOAP calls are parsed namespace-aware: the first element under Body names
 * the method, its child elements give the arguments, and the reply echoes that method and
 * namespace with each result as an escaped element. Form posts are URL-decoded and share
 * MailTesting's mail routine, whose counter numbers outbox files from 001. Exceptions inside the
 * routing become a 500 SOAP fault with the escaped message; unmatched requests get a 404.
 */
public class StandInServer implements AutoCloseable {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private final HttpServer server;
    private final File registrations;
    public final File outbox;
    private int mails;

    /** Listens on the port of -Dstandin.port and keeps its state under dir. */
    public static StandInServer start(File dir) throws IOException {
        return new StandInServer(dir, Integer.getInteger("standin.port", 18765));
    }

    private StandInServer(File dir, int port) throws IOException {
        registrations = new File(dir, "registrations.txt");
        outbox = new File(dir, "outbox");
        outbox.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestURI().getHost() != null ? exchange.getRequestURI().getHost()
                : exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        try {
            if ("services.example".equals(host) && path.equals("/ReddemAppRegistration.asmx")) {
                soap(exchange, body, true);
            } else if ("mailservice.example".equals(host) && path.equals("/WebService2.asmx") && type.startsWith("text/xml")) {
                soap(exchange, body, false);
            } else if ("mailservice.example".equals(host) && path.matches("/WebService[12]\\.asmx")) {
                formMail(exchange, path.contains("1") ? List.of("ToMail", "ImageData") : List.of("Subject", "ToMail"), form(body));
            } else {
                reply(exchange, 404, "text/plain", "Not found");
            }
        } catch (Exception e) {
            reply(exchange, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\"?><soap:Envelope xmlns:soap=\"" + ENV
                    + "\"><soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
        }
    }

    private void soap(HttpExchange exchange, String body, boolean registration) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element soapBody = (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagNameNS(ENV, "Body").item(0);
        Element call = firstElement(soapBody.getFirstChild());
        Map<String, String> args = new LinkedHashMap<>();
        for (Element arg = firstElement(call.getFirstChild()); arg != null; arg = firstElement(arg.getNextSibling())) {
            args.put(arg.getLocalName(), arg.getTextContent());
        }
        String method = call.getLocalName();
        Map<String, String> result = new LinkedHashMap<>();
        if (registration && method.equals("CheckReferalCodes") && args.containsKey("Email")) {
            result.put("Message", "Success");
            result.put("Flag", usedEmails().contains(args.get("Email")) ? "0" : "1");
        } else if (registration && method.equals("ConsumeReferalCodes") && args.containsKey("Email") && args.containsKey("ReferalCode")) {
            boolean known = Files.readAllLines(new File("stubs/referral-codes.txt").toPath()).contains(args.get("ReferalCode"));
            boolean fresh = !usedEmails().contains(args.get("Email"));
            if (known && fresh) {
                Files.writeString(registrations.toPath(), args.get("Email") + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            result.put("Message", known && fresh ? "Success" : known ? "Referral code already used" : "Invalid referral code");
        } else if (!registration && method.equals("MailTesting")) {
            result.put("Message", mail("mail", args, List.of("AppName", "SubjectData", "BodyData")));
        } else {
            throw new IllegalArgumentException("Unknown method " + method);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><")
                .append(method).append("Response xmlns=\"").append(call.getNamespaceURI()).append("\"><").append(method).append("Result>");
        result.forEach((k, v) -> xml.append('<').append(k).append('>').append(escape(v)).append("</").append(k).append('>'));
        xml.append("</").append(method).append("Result></").append(method).append("Response></soap:Body></soap:Envelope>");
        reply(exchange, 200, "text/xml; charset=utf-8", xml.toString());
    }

    private void formMail(HttpExchange exchange, List<String> fields, Map<String, String> args) throws IOException {
        String message = mail(fields.contains("ImageData") ? "attachment" : "text", args, fields);
        reply(exchange, message.equals("Success") ? 200 : 400, "application/json", "{\"Message\":\"" + message + "\"}");
    }

    /** Writes the mail to the outbox when it has every field; an attachment is kept as its bytes. */
    private String mail(String kind, Map<String, String> args, List<String> fields) throws IOException {
        for (String field : fields) {
            if (args.get(field) == null || args.get(field).isEmpty()) {
                return "Missing " + field;
            }
        }
        String name = String.format("%03d-%s", ++mails, kind);
        if (args.containsKey("ImageData")) {
            Files.write(new File(outbox, name + ".pdf").toPath(), Base64.getDecoder().decode(args.get("ImageData")));
            args = new LinkedHashMap<>(args);
            args.remove("ImageData");
        }
        StringBuilder text = new StringBuilder();
        args.forEach((k, v) -> text.append(k).append(": ").append(v).append('\n'));
        Files.writeString(new File(outbox, name + ".txt").toPath(), text);
        return "Success";
    }

    private List<String> usedEmails() throws IOException {
        return registrations.exists() ? Files.readAllLines(registrations.toPath()) : List.of();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
