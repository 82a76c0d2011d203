// Stand-in for the OnePass FIDO server (a sign-in service that can't be had here): a plain HTTP
// server on loopback. It answers the SDK's business requests, issues UAF registration,
// authentication and deregistration requests with fresh challenges, and checks the UAF responses:
// the final challenge against the challenge it issued, and each assertion's signature with the key
// of the registration (the new key itself for surrogate attestation). Registrations are kept in
// memory, per device.
package stubs.fido;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FidoServerStandIn {
    /** UAF TLV tags as the app's authenticator writes them. */
    static final int TAG_REG_ASSERTION = 0x3E01, TAG_AUTH_ASSERTION = 0x3E02, TAG_KRD = 0x3E03,
            TAG_SIGNED_DATA = 0x3E04, TAG_SURROGATE = 0x3E08, TAG_SIGNATURE = 0x2E06, TAG_AAID = 0x2E0B,
            TAG_FINAL_CHALLENGE = 0x2E0A, TAG_KEYID = 0x2E09, TAG_PUB_KEY = 0x2E0C;
    static final int USER_VERIFY_FINGERPRINT = 2;

    /** A registered key. */
    public static class Registration {
        public final String aaid;
        public final String keyId;
        final PublicKey publicKey;

        Registration(String aaid, String keyId, PublicKey publicKey) {
            this.aaid = aaid;
            this.keyId = keyId;
            this.publicKey = publicKey;
        }
    }

    private HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** serverData of an issued request -> its challenge and device. */
    private final Map<String, String[]> issued = new HashMap<String, String[]>();
    /** device id -> its registrations. */
    private final Map<String, List<Registration>> registrations = new LinkedHashMap<String, List<Registration>>();
    private final List<String> commands = new ArrayList<String>();

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = read(exchange.getRequestBody());
                String answer;
                int status = 200;
                try {
                    answer = answer(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("command"), body);
                } catch (Exception e) {
                    answer = String.valueOf(e);
                    status = 500;
                }
                if (answer == null) {
                    status = 404;
                    answer = "";
                }
                byte[] out = answer.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(status, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public synchronized List<Registration> registrations(String deviceId) {
        List<Registration> list = registrations.get(deviceId);
        return list == null ? new ArrayList<Registration>() : new ArrayList<Registration>(list);
    }

    /** The command names of the business requests, in order. */
    public synchronized List<String> commands() {
        return new ArrayList<String>(commands);
    }

    synchronized String answer(String path, String command, String body) throws Exception {
        if (path.startsWith("/interfDeviceBiz/") || path.startsWith("/interfBiz/") || path.startsWith("/interfToken/")) {
            commands.add(command);
            return business(command, body);
        }
        if (path.equals("/fido/deviceUaf/processUafRequest.do")) {
            return uafRequest(new JSONObject(body));
        }
        if (path.equals("/fido/deviceUaf/processUafResponse.do")) {
            return uafResponse(new JSONObject(body));
        }
        return null;
    }

    /**
     * The SDK's business requests. The service requests get a new transaction id in resultData; the
     * job list answers its success status (the SDK reads status and job list under one key).
     */
    private String business(String command, String body) throws Exception {
        if ("requestServiceRegist".equals(command) || "requestServiceAuth".equals(command)
                || "requestServiceRelease".equals(command)) {
            JSONObject data = new JSONObject();
            data.put("", newId());
            return new JSONObject().put("resultCode", "").put("resultMsg", "").put("resultData", data).toString();
        }
        return new JSONObject().put("", "").toString();
    }

    private String uafRequest(JSONObject request) throws Exception {
        String op = request.getString("op");
        JSONObject context = new JSONObject(request.optString("context", "{}"));
        String device = context.optString("deviceId", "");
        String challenge = newId();
        String serverData = newId();
        JSONObject header = new JSONObject()
                .put("upv", new JSONObject().put("major", 1).put("minor", 0))
                .put("op", op)
                .put("serverData", serverData);
        JSONObject message = new JSONObject().put("header", header);
        List<Registration> regs = registrations(device);
        if ("Reg".equals(op)) {
            message.put("challenge", challenge)
                    .put("username", device)
                    .put("policy", new JSONObject().put("accepted", new JSONArray().put(new JSONArray()
                            .put(new JSONObject().put("userVerification", USER_VERIFY_FINGERPRINT)))));
        } else if ("Auth".equals(op) || "tokenSave".equals(op) || "tokenSelect".equals(op)) {
            if (regs.isEmpty()) {
                return returnRequest(op, null, 1481);
            }
            header.put("op", "Auth");
            JSONArray accepted = new JSONArray();
            for (Registration r : regs) {
                accepted.put(new JSONArray().put(new JSONObject()
                        .put("aaid", new JSONArray().put(r.aaid))
                        .put("keyIDs", new JSONArray().put(r.keyId))));
            }
            message.put("challenge", challenge).put("policy", new JSONObject().put("accepted", accepted));
        } else if ("Dereg".equals(op)) {
            if (regs.isEmpty()) {
                return returnRequest(op, null, 1481);
            }
            JSONArray authenticators = new JSONArray();
            for (Registration r : regs) {
                authenticators.put(new JSONObject().put("aaid", r.aaid).put("keyID", r.keyId));
            }
            message.put("authenticators", authenticators);
        } else {
            return returnRequest(op, null, 1400);
        }
        issued.put(serverData, new String[] {challenge, device, op});
        return returnRequest(op, new JSONArray().put(message).toString(), 1200);
    }

    private static String returnRequest(String op, String uafRequest, int status) throws Exception {
        JSONObject answer = new JSONObject().put("op", op).put("statusCode", status).put("lifetimeMillis", 60000);
        // a refused request carries the reason where the request would stand
        answer.put("uafRequest", uafRequest != null ? uafRequest
                : new JSONObject().put("message", status == 1481 ? "no registration" : "bad request").toString());
        return answer.toString();
    }

    private String uafResponse(JSONObject body) throws Exception {
        JSONObject message = new JSONArray(body.getString("uafResponse")).getJSONObject(0);
        JSONObject header = message.getJSONObject("header");
        String[] request = issued.remove(header.optString("serverData"));
        if (request == null) {
            return serverResponse(1491, "unknown or used request");
        }
        String device = request[1];
        if ("Dereg".equals(request[2])) {
            List<Registration> regs = registrations.get(device);
            JSONArray authenticators = message.getJSONArray("authenticators");
            for (int i = 0; regs != null && i < authenticators.length(); i++) {
                String keyId = authenticators.getJSONObject(i).getString("keyID");
                for (Registration r : new ArrayList<Registration>(regs)) {
                    if (r.keyId.equals(keyId)) {
                        regs.remove(r);
                    }
                }
            }
            return new JSONObject().put("resultCode", "000").put("resultMsg", "")
                    .put("resultData", new JSONObject()).toString();
        }
        String fcParams = message.getString("fcParams");
        JSONObject fcp = new JSONObject(new String(Base64.getUrlDecoder().decode(fcParams), "UTF-8"));
        if (!request[0].equals(fcp.getString("challenge"))) {
            return serverResponse(1498, "challenge mismatch");
        }
        byte[] finalChallenge = MessageDigest.getInstance("SHA-256").digest(fcParams.getBytes("UTF-8"));
        JSONArray assertions = message.getJSONArray("assertions");
        List<Registration> added = new ArrayList<Registration>();
        for (int i = 0; i < assertions.length(); i++) {
            byte[] tlv = Base64.getUrlDecoder().decode(assertions.getJSONObject(i).getString("assertion"));
            if ("Reg".equals(request[2])) {
                Registration r = checkRegistration(tlv, finalChallenge);
                if (r == null) {
                    return serverResponse(1498, "registration assertion refused");
                }
                added.add(r);
            } else if (!checkAuthentication(tlv, finalChallenge, registrations(device))) {
                return serverResponse(1498, "authentication assertion refused");
            }
        }
        if (!added.isEmpty()) {
            List<Registration> regs = registrations.get(device);
            if (regs == null) {
                regs = new ArrayList<Registration>();
                registrations.put(device, regs);
            }
            regs.addAll(added);
        }
        return serverResponse(1200, "OK");
    }

    private static String serverResponse(int status, String description) throws Exception {
        return new JSONObject().put("statusCode", status).put("description", description).toString();
    }

    private Registration checkRegistration(byte[] tlv, byte[] finalChallenge) throws Exception {
        Map<Integer, byte[]> outer = elements(tlv, 0, tlv.length);
        byte[] assertion = outer.get(TAG_REG_ASSERTION);
        if (assertion == null) {
            return null;
        }
        byte[] krd = element(assertion, TAG_KRD);
        byte[] surrogate = elements(assertion, 0, assertion.length).get(TAG_SURROGATE);
        if (krd == null || surrogate == null) {
            return null;
        }
        Map<Integer, byte[]> fields = elements(krd, 4, krd.length);
        byte[] signature = elements(surrogate, 0, surrogate.length).get(TAG_SIGNATURE);
        if (!Arrays.equals(finalChallenge, fields.get(TAG_FINAL_CHALLENGE)) || signature == null) {
            return null;
        }
        PublicKey key = rawP256Key(fields.get(TAG_PUB_KEY));
        if (!verify(key, krd, signature)) {
            return null;
        }
        return new Registration(new String(fields.get(TAG_AAID), "UTF-8"),
                Base64.getUrlEncoder().withoutPadding().encodeToString(fields.get(TAG_KEYID)), key);
    }

    private boolean checkAuthentication(byte[] tlv, byte[] finalChallenge, List<Registration> regs) throws Exception {
        byte[] assertion = elements(tlv, 0, tlv.length).get(TAG_AUTH_ASSERTION);
        if (assertion == null) {
            return false;
        }
        byte[] signedData = element(assertion, TAG_SIGNED_DATA);
        byte[] signature = elements(assertion, 0, assertion.length).get(TAG_SIGNATURE);
        if (signedData == null || signature == null) {
            return false;
        }
        Map<Integer, byte[]> fields = elements(signedData, 4, signedData.length);
        if (!Arrays.equals(finalChallenge, fields.get(TAG_FINAL_CHALLENGE))) {
            return false;
        }
        String keyId = Base64.getUrlEncoder().withoutPadding().encodeToString(fields.get(TAG_KEYID));
        for (Registration r : regs) {
            if (r.keyId.equals(keyId)) {
                return verify(r.publicKey, signedData, signature);
            }
        }
        return false;
    }

    /** The values of the TLV elements in data[from, to) (little-endian tag and length), by tag. */
    static Map<Integer, byte[]> elements(byte[] data, int from, int to) {
        Map<Integer, byte[]> out = new HashMap<Integer, byte[]>();
        int offset = from;
        while (offset + 4 <= to) {
            ByteBuffer b = ByteBuffer.wrap(data, offset, 4).order(ByteOrder.LITTLE_ENDIAN);
            int tag = b.getShort() & 0xffff;
            int len = b.getShort() & 0xffff;
            out.put(tag, Arrays.copyOfRange(data, offset + 4, offset + 4 + len));
            offset += 4 + len;
        }
        return out;
    }

    /** The whole element (tag, length and value) with the given tag inside an element's value. */
    static byte[] element(byte[] value, int tag) {
        int offset = 0;
        while (offset + 4 <= value.length) {
            ByteBuffer b = ByteBuffer.wrap(value, offset, 4).order(ByteOrder.LITTLE_ENDIAN);
            int t = b.getShort() & 0xffff;
            int len = b.getShort() & 0xffff;
            if (t == tag) {
                return Arrays.copyOfRange(value, offset, offset + 4 + len);
            }
            offset += 4 + len;
        }
        return null;
    }

    /** ECDSA over P-256 with SHA-256; the signature is raw r||s. */
    static boolean verify(PublicKey key, byte[] data, byte[] rawSignature) throws Exception {
        byte[] r = Arrays.copyOfRange(rawSignature, 0, 32);
        byte[] s = Arrays.copyOfRange(rawSignature, 32, 64);
        Signature sig = Signature.getInstance("SHA256withECDSA");
        sig.initVerify(key);
        sig.update(data);
        return sig.verify(der(new BigInteger(1, r), new BigInteger(1, s)));
    }

    private static byte[] der(BigInteger r, BigInteger s) {
        byte[] rb = r.toByteArray();
        byte[] sb = s.toByteArray();
        byte[] out = new byte[6 + rb.length + sb.length];
        out[0] = 0x30;
        out[1] = (byte) (4 + rb.length + sb.length);
        out[2] = 0x02;
        out[3] = (byte) rb.length;
        System.arraycopy(rb, 0, out, 4, rb.length);
        out[4 + rb.length] = 0x02;
        out[5 + rb.length] = (byte) sb.length;
        System.arraycopy(sb, 0, out, 6 + rb.length, sb.length);
        return out;
    }

    static PublicKey rawP256Key(byte[] point) throws Exception {
        AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
        params.init(new ECGenParameterSpec("secp256r1"));
        ECParameterSpec spec = params.getParameterSpec(ECParameterSpec.class);
        ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(point, 1, 33)),
                new BigInteger(1, Arrays.copyOfRange(point, 33, 65)));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(w, spec));
    }

    private String newId() {
        byte[] b = new byte[32];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }
}
