package com.brarelia.smartpay.wearable;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

/**
 * The card server on loopback for the watch's password check: it opens a secure request and
 * accepts it when its smartPwd is the given password; its address goes into the app's server
 * setting.
 */
public final class PasswordCheckServer {
    private final HttpServer server;

    public PasswordCheckServer(final String password) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                JSONObject envelope = new JSONObject(body.toString("UTF-8"));
                byte[] key = Appcard_SecureAPIRequest.makeKey(envelope.optString("deviceId"));
                JSONObject request = new JSONObject(Appcard_SecureAPIRequest.decrypt(key, envelope.getString("encData")));
                JSONObject answer = password.equals(request.optString("smartPwd"))
                        ? new JSONObject().put("resultCode", 0).put("resultMsg", "OK")
                        : new JSONObject().put("resultCode", 4201).put("resultMsg", "wrong payment password");
                byte[] out = new JSONObject().put("encData", Appcard_SecureAPIRequest.encrypt(key, answer.toString()))
                        .toString().getBytes("UTF-8");
                exchange.sendResponseHeaders(200, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
        System.setProperty(APICaller.SERVER_URL_SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
    }
}
