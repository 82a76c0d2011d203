package com.teltara.solution.ymobilemonitor.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The device collector: it gathers the device's facts, enciphers them under the shared key and
 * posts them to the collector server, answering with the server's code or its own error code.
 */
@RunWith(RobolectricTestRunner.class)
public class YmmCollectorSDKTest {

    private static final String KEY = "0123456789abcdef";

    private HttpServer server;
    private volatile String answer;
    private final Map<String, String> received = new HashMap<String, String>();

    private static String host() throws Exception {
        Properties p = new Properties();
        InputStream in = YmmCollectorSDKTest.class.getClassLoader().getResourceAsStream("pki-test.properties");
        p.load(in);
        in.close();
        return p.getProperty("pki.test.host");
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(host(), 0), 0);
        server.createContext("/collect", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            for (String pair : body.toString("UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                received.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] out = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url() throws Exception {
        return "http://" + host() + ":" + server.getAddress().getPort() + "/collect";
    }

    private static String decrypt(String base64) throws Exception {
        byte[] enc = Base64.getDecoder().decode(base64);
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
        cipher.init(false, new KeyParameter(KEY.getBytes("UTF-8")));
        byte[] out = new byte[cipher.getOutputSize(enc.length)];
        int length = cipher.processBytes(enc, 0, enc.length, out, 0);
        length += cipher.doFinal(out, length);
        return new String(Arrays.copyOf(out, length), "UTF-8");
    }

    @Test
    public void deviceFactsReachTheServerEnciphered() throws Exception {
        answer = "{\"code\":\"0000\"}";
        YmmCollectorSDK sdk = new YmmCollectorSDK(RuntimeEnvironment.getApplication(), url(), KEY, "");
        Map<String, String> other = new HashMap<String, String>();
        other.put("custNo", "C0001");

        assertEquals("0000", sdk.sendServerDeviceInfo(other));
        assertEquals("Android", received.get("osKind"));
        assertEquals("C0001", received.get("custNo"));
        JSONObject facts = new JSONObject(decrypt(received.get("deviceInfo")));
        assertEquals(android.os.Build.MODEL, facts.getString("model"));
        assertEquals("N", facts.getString("isRooting"));
        assertTrue(facts.getString("uuid").length() == 36);
    }

    @Test
    public void errorCodesWhenNothingCanBeSent() throws Exception {
        Map<String, String> none = new HashMap<String, String>();
        answer = "not json";
        assertEquals("4000", new YmmCollectorSDK(RuntimeEnvironment.getApplication(), url(), KEY, "").sendServerDeviceInfo(none));
        assertEquals("2000", new YmmCollectorSDK(RuntimeEnvironment.getApplication(), "", KEY, "").sendServerDeviceInfo(none));
        assertEquals("3000", new YmmCollectorSDK(RuntimeEnvironment.getApplication(), "no address", KEY, "").sendServerDeviceInfo(none));
        // without the shared key nothing is sent
        received.clear();
        assertEquals("1000", new YmmCollectorSDK(RuntimeEnvironment.getApplication(), url(), "", "").sendServerDeviceInfo(none));
        assertTrue(received.isEmpty());
    }
}
