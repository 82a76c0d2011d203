// Stand-in for the trusted-app manager's provisioning server (the SPPA SOAP web service, a server
// that commands the device's secure world, which can't be had here): a plain SOAP 1.1 server on
// loopback that walks an install through its stages, computed from each request.
package stubs.tam;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Start it with {@link #start()}: it listens on a free loopback port and sets the setting
 * {@link #SETTING} to its endpoint URL; {@link #stop()} ends it.
 * <p>
 * InitialiseInstall(SUID, AppID, Receipt, ...) opens a task: without a receipt the answer is the
 * Error stage with NO_LICENCES_AVAILABLE; otherwise the InstallSPContainer stage for the app's SP
 * container (SP id and trusted-app UUID are derived from the AppID). Process(TaskNumber, Stage,
 * ResponseData) goes on: once the device reports the SP container ACTIVATED, the Delivery stage
 * sends the CMP command that registers and activates the trusted app, its binary and its
 * personalisation; once the device reports that trusted app's container ACTIVATED, the Complete
 * stage ends the task (MoreCommands 0). Any other report gets the Error stage (TA_NOT_READY).
 * InitialiseDelete answers the Deprovision stage for the app's SP container; once the device
 * reports that container's state, the Complete stage ends the task.
 */
public class ProvisioningServerStandIn {

    public static final String SETTING = "smartpay.tam.server.url";
    public static final String NS = "https://www.provisioning.example";
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final int CMD_REGISTER_ACTIVATE_TA = 13;

    private static HttpServer server;
    private static final AtomicInteger tasks = new AtomicInteger(1000);
    /** Task number to the app id it installs. */
    private static final Map<String, String> taskApps = new LinkedHashMap<String, String>();
    /** Task number to the app id it deletes. */
    private static final Map<String, String> deleteApps = new LinkedHashMap<String, String>();

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/sppa", new Handler());
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/sppa";
        System.setProperty(SETTING, url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The SP id of an app's container: a positive number derived from the app id. */
    public static int spidFor(String appId) {
        return (appId.hashCode() & 0x0FFFFFFF) + 1;
    }

    /** The UUID of an app's trusted application, derived from the app id. */
    public static UUID uuidFor(String appId) {
        return UUID.nameUUIDFromBytes(appId.getBytes(StandardCharsets.UTF_8));
    }

    private static class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String answer;
            int code = 200;
            try {
                Element call = call(read(exchange.getRequestBody()));
                String name = call.getLocalName();
                String body;
                if ("InitialiseInstall".equals(name)) {
                    body = initialiseInstall(param(call, "AppID"), param(call, "Receipt"));
                } else if ("InitialiseDelete".equals(name)) {
                    body = initialiseDelete(param(call, "AppID"));
                } else if ("Process".equals(name)) {
                    body = process(param(call, "TaskNumber"), param(call, "Stage"), param(call, "ResponseData"));
                } else {
                    throw new IllegalArgumentException("Unknown operation " + name);
                }
                answer = envelope(body);
            } catch (Exception e) {
                code = 500;
                answer = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                        + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>");
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static String initialiseInstall(String appId, String receipt) {
        String task = String.valueOf(tasks.incrementAndGet());
        if (receipt == null || receipt.isEmpty()) {
            return response("InitialiseInstallResponse", task, "Error", errorScript("NO_LICENCES_AVAILABLE"));
        }
        synchronized (taskApps) {
            taskApps.put(task, appId);
        }
        String script = "<InstallSPContainer><ClientInstructions><SPContainer SPID=\"" + spidFor(appId) + "\"/>"
                + "<MoreCommands>1</MoreCommands></ClientInstructions></InstallSPContainer>";
        return response("InitialiseInstallResponse", task, "InstallSPContainer", script);
    }

    private static String initialiseDelete(String appId) {
        String task = String.valueOf(tasks.incrementAndGet());
        synchronized (taskApps) {
            deleteApps.put(task, appId);
        }
        int spid = spidFor(appId);
        String script = "<Deprovision><ClientInstructions><SPContainer SPID=\"" + spid + "\" DoProvision=\"" + spid
                + "\"/><MoreCommands>1</MoreCommands></ClientInstructions></Deprovision>";
        return response("InitialiseDeleteResponse", task, "Deprovision", script);
    }

    private static String process(String task, String stage, String report) {
        String appId;
        String reported = report == null ? "" : report.replaceAll("\\s", "");
        synchronized (taskApps) {
            if ("Deprovision".equals(stage) && deleteApps.containsKey(task)
                    && reported.contains("SPID=\"" + spidFor(deleteApps.get(task)) + "\"") && reported.contains("</State>")) {
                deleteApps.remove(task);
                return response("ProcessResponse", null, "Complete",
                        "<Complete><ClientInstructions><MoreCommands>0</MoreCommands></ClientInstructions></Complete>");
            }
            appId = taskApps.get(task);
        }
        if (appId == null) {
            return response("ProcessResponse", null, "Error", errorScript("INVALID_TASK"));
        }
        int spid = spidFor(appId);
        UUID uuid = uuidFor(appId);
        String uuidText = uuid.toString().replace("-", "");
        if ("InstallSPContainer".equals(stage) && reported.contains("<State>ACTIVATED</State>")) {
            byte[] command = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(CMD_REGISTER_ACTIVATE_TA).putInt(spid)
                    .order(ByteOrder.BIG_ENDIAN).putLong(uuid.getMostSignificantBits())
                    .putLong(uuid.getLeastSignificantBits()).array();
            Base64.Encoder b64 = Base64.getEncoder();
            String script = "<Delivery><ClientInstructions><Command>" + hex(command) + "</Command>"
                    + "<SPContainer SPID=\"" + spid + "\"/>"
                    + "<TrustedApplication UUID=\"" + uuidText + "\">"
                    + "<Tlbin>" + b64.encodeToString(("TA:" + appId).getBytes(StandardCharsets.UTF_8)) + "</Tlbin>"
                    + "<Perso>" + b64.encodeToString(("PERSO:" + task).getBytes(StandardCharsets.UTF_8)) + "</Perso>"
                    + "</TrustedApplication><MoreCommands>1</MoreCommands></ClientInstructions></Delivery>";
            return response("ProcessResponse", null, "Delivery", script);
        }
        if ("Delivery".equals(stage) && reported.contains("<TAContainerUUID=\"" + uuidText + "\"><State>ACTIVATED</State>")) {
            synchronized (taskApps) {
                taskApps.remove(task);
            }
            return response("ProcessResponse", null, "Complete",
                    "<Complete><ClientInstructions><MoreCommands>0</MoreCommands></ClientInstructions></Complete>");
        }
        return response("ProcessResponse", null, "Error", errorScript("TA_NOT_READY"));
    }

    private static String errorScript(String code) {
        return "<Error><ClientInstructions><ErrorCode>" + code + "</ErrorCode>"
                + "<MoreCommands>0</MoreCommands></ClientInstructions></Error>";
    }

    private static String response(String name, String task, String stage, String script) {
        StringBuilder sb = new StringBuilder("<" + name + " xmlns=\"" + NS + "\">");
        if (task != null) {
            sb.append("<TaskNumber>").append(task).append("</TaskNumber>");
        }
        sb.append("<Stage>").append(stage).append("</Stage>");
        sb.append("<CommandData>").append(escape(script)).append("</CommandData>");
        return sb.append("</").append(name).append(">").toString();
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>";
    }

    private static Element call(byte[] request) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(request));
        Node body = doc.getElementsByTagNameNS(ENV, "Body").item(0);
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("Empty SOAP body");
    }

    private static String param(Element call, String name) {
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(((Element) n).getLocalName())) {
                return n.getTextContent();
            }
        }
        return null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
