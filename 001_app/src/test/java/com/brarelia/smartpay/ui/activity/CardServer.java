package com.brarelia.smartpay.ui.activity;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

/**
 * The card company's server for the watch payment, on loopback: it holds the key pair whose
 * public half the phone hands to the watch, opens the six encrypted PIN keys of a payment code
 * request, and answers with a payment code or with the wrong-password counts.
 */
public final class CardServer implements HttpHandler {
    public final KeyPair keyPair;
    public final String pin;
    public final String otc;
    public int wrongCount;
    private final HttpServer server;

    public CardServer(String pin, String otc) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        this.keyPair = generator.generateKeyPair();
        this.pin = pin;
        this.otc = otc;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        System.setProperty(APICaller.SERVER_URL_SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** the public key as the phone app keeps it (Base64 X.509) */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) {
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            JSONObject request = new JSONObject(body.toString("UTF-8"));
            // a secure request comes as {deviceId, encData}: open it with the device's key
            byte[] key = Appcard_SecureAPIRequest.makeKey(request.optString("deviceId"));
            boolean secure = request.has("encData");
            if (secure) {
                request = new JSONObject(Appcard_SecureAPIRequest.decrypt(key, request.getString("encData")));
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            StringBuilder typed = new StringBuilder();
            for (int i = 1; i <= 6; i++) {
                typed.append(new String(cipher.doFinal(Base64.getDecoder().decode(request.getString("Rsa_" + i))), "UTF-8"));
            }
            JSONObject answer = new JSONObject();
            if (pin.equals(typed.toString())) {
                answer.put("resultCode", 0).put("otcNum", otc).put("toExp", 3).put("cardName", "Smart Card");
            } else {
                wrongCount++;
                answer.put("resultCode", 4201).put("errCnt", wrongCount).put("errCntToday", Math.min(wrongCount, 3));
            }
            String reply = secure ? new JSONObject().put("encData", Appcard_SecureAPIRequest.encrypt(key, answer.toString())).toString() : answer.toString();
            byte[] out = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the connection is gone
            }
        }
    }
}
