// Stand-in for the push vendor's receiver server (the HTTP side of push registration: the
// "*.ctl" endpoints that m.client.push.library.service.ReceiverService posts to). A plain HTTP
// server on loopback that keeps the registered devices in memory and answers each request in the
// form the library parses; the UPNS broker that it hands out is the MQTT broker given to it
// (Debian's mosquitto in the tests). Its address reaches the app through the library's
// CUSTOM_RECEIVER_SERVER_URL setting.
package stubs.push;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushReceiverServer {

    private final String brokerHost;
    private final int brokerPort;
    private HttpServer server;

    /** PSID -> the fields of its registration (APP_ID, DEVICE_ID, PNSID, CUID, ...). */
    private final Map<String, Map<String, String>> services = new ConcurrentHashMap<>();
    /** Every request, in order: the endpoint under "ENDPOINT" and the posted fields. */
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    public PushReceiverServer(String brokerHost, int brokerPort) {
        this.brokerHost = brokerHost;
        this.brokerPort = brokerPort;
    }

    /** Starts on a free loopback port and returns the base URL that the endpoints hang under. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public Map<String, Map<String, String>> services() {
        return services;
    }

    public List<Map<String, String>> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = parseForm(readAll(exchange.getRequestBody()));
        Map<String, String> logged = new LinkedHashMap<>(params);
        logged.put("ENDPOINT", endpoint);
        requests.add(logged);

        String body = answer(endpoint, params);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "asking_authorization.ctl":
                return ok("[{\"AUTHKEY\":\"" + authKey(p) + "\"}]");
            case "rcv_register_service.ctl":
            case "rcv_register_service_and_user.ctl": {
                if (!knownAuthKey(p)) {
                    return fail("40100", "invalid authkey");
                }
                String psid = p.getOrDefault("PSID", "");
                if (psid.isEmpty()) {
                    psid = hash("PSID|" + p.get("APP_ID") + "|" + p.get("DEVICE_ID")).substring(0, 20);
                }
                Map<String, String> service = new LinkedHashMap<>(p);
                service.put("PSID", psid);
                services.put(psid, service);
                return ok("[{\"AUTHKEY\":\"" + p.get("AUTHKEY") + "\",\"PSID\":\"" + psid
                        + "\",\"UPNSIP\":\"" + brokerHost + "\",\"PORT\":\"" + brokerPort + "\"}]");
            }
            case "rcv_get_service.ctl": {
                if (!knownAuthKey(p)) {
                    return fail("40100", "invalid authkey");
                }
                Map<String, String> service = services.get(p.getOrDefault("PSID", ""));
                return ok("[{\"ISREGISTERED\":\"" + (service != null ? "Y" : "N") + "\"}]");
            }
            case "rcv_delete_service.ctl":
                if (!knownAuthKey(p)) {
                    return fail("40100", "invalid authkey");
                }
                return services.remove(p.getOrDefault("PSID", "")) != null ? ok("[]") : fail("2001", "not registered");
            case "rcv_register_user.ctl": {
                if (!knownAuthKey(p)) {
                    return fail("40100", "invalid authkey");
                }
                Map<String, String> service = services.get(p.getOrDefault("PSID", ""));
                if (service == null) {
                    return fail("2001", "not registered");
                }
                service.put("CUID", p.getOrDefault("CUID", ""));
                service.put("CNAME", p.getOrDefault("CNAME", ""));
                return ok("[]");
            }
            case "rcv_register_sent_ack.ctl":
            case "rcv_register_send_result.ctl":
                return services.containsKey(p.getOrDefault("PSID", "")) ? ok("[]") : fail("2001", "not registered");
            case "rcv_comm_configuration.ctl":
                return "{\"HEADER\":{\"RESULT_CODE\":\"0000\",\"RESULT_BODY\":\"SUCCESS\"},\"BODY\":{"
                        + "\"RECONNECT_PERIOD\":\"10\",\"KEEPALIVE_PERIOD\":\"5\",\"SERVICE_STOP\":\"N\","
                        + "\"CONNECT_IP\":\"" + brokerHost + "\",\"CONNECT_PORT\":\"" + brokerPort + "\"}}";
            default:
                return null;
        }
    }

    private final Map<String, Boolean> issuedKeys = new ConcurrentHashMap<>();

    private String authKey(Map<String, String> p) {
        String key = hash("AUTH|" + p.get("APP_ID") + "|" + p.get("CUID") + "|" + p.get("PSID")).substring(0, 32);
        issuedKeys.put(key, Boolean.TRUE);
        return key;
    }

    private boolean knownAuthKey(Map<String, String> p) {
        String key = p.get("AUTHKEY");
        return key != null && issuedKeys.containsKey(key.trim());
    }

    private static String ok(String body) {
        return "{\"HEADER\":{\"RESULT_CODE\":\"0000\",\"RESULT_BODY\":\"SUCCESS\"},\"BODY\":" + body + "}";
    }

    private static String fail(String code, String message) {
        return "{\"HEADER\":{\"RESULT_CODE\":\"" + code + "\",\"RESULT_BODY\":\"" + message + "\"},\"BODY\":[{}]}";
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The library posts key=value pairs joined by '&' (values not encoded, except CUID/CNAME). */
    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
