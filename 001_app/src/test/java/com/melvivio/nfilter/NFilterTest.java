package com.melvivio.nfilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.melvivio.NSafer;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The secure keypad's key handling: the server public key that the screens set on NFilter, and
 * the key agreement that makes the keypad's encrypted input readable by the holder of that key.
 * (The keypad's views are found by hidden resource names, so the pad itself is not shown here.)
 */
@RunWith(RobolectricTestRunner.class)
public class NFilterTest {

    private static String host() throws Exception {
        Properties p = new Properties();
        InputStream in = NFilterTest.class.getClassLoader().getResourceAsStream("pki-test.properties");
        p.load(in);
        in.close();
        return p.getProperty("pki.test.host");
    }

    @Test
    public void typedInputEncryptedUnderTheServerKeyIsReadByTheServer() throws Exception {
        NSafer server = new NSafer();
        byte[][] serverPair = server.GenerateKeypair();
        String serverKeyText = NFilterIP.keyText(serverPair[0]);

        // the screen sets the server key on its keypad, as PublicKeyCallback does
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NFilter nFilter = new NFilter(activity);
        nFilter.setPublicKey(serverKeyText);

        // the keypad agrees its key with that server key and encrypts the typed indexes
        NFilterIP keypad = new NFilterIP(activity);
        keypad.setServerPublicKey(serverKeyText);
        keypad.Rensponder();
        byte[] typed = "5038271946".getBytes();
        String encData = keypad.GetPublicKey() + keypad.encrypt(typed);

        // the server splits off the keypad's public key text and decrypts
        String clientKey = encData.substring(0, 72);
        byte[] payload = NFilterIP.hex(encData.substring(72));
        byte[] session = server.DeriveKey(NFilterIP.hex(clientKey.substring(8)), serverPair[1]);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(session, "AES"), new IvParameterSpec(Arrays.copyOf(payload, 16)));
        assertArrayEquals(typed, aes.doFinal(payload, 16, payload.length - 16));
    }

    @Test
    public void keypadScreensAreStartedWithTheServerKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NFilter nFilter = new NFilter(activity);
        String serverKeyText = NFilterIP.keyText(new NSafer().GenerateKeypair()[0]);
        nFilter.setPublicKey(serverKeyText);

        long[] pads = {NFilter.KEYPADNUM, NFilter.KEYPADCHAR, NFilter.KEYPADSERIALNUM};
        Class<?>[] screens = {NFilterNum.class, NFilterChar.class, NFilterSerialNum.class};
        for (int i = 0; i < pads.length; i++) {
            nFilter.onNFilter(null, pads[i], 40 + i);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(40 + i, started.requestCode);
            boolean keyHandedOver = false;
            for (String name : started.intent.getExtras().keySet()) {
                Object value = started.intent.getExtras().get(name);
                keyHandedOver |= value instanceof byte[] && Arrays.equals(serverKeyText.getBytes(), (byte[]) value);
            }
            assertTrue(keyHandedOver);
        }
        // an unknown pad starts nothing
        nFilter.onNFilter(null, 12345L, 50);
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void serverKeyMustBeSeventyTwoCharacters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NFilter nFilter = new NFilter(activity);
        try {
            nFilter.setPublicKey(null);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            nFilter.setPublicKey("");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            nFilter.setPublicKey(NFilterIP.keyText(new byte[32]).substring(1));
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
        nFilter.setPublicKey(NFilterIP.keyText(new byte[32]));
    }

    @Test
    public void serverKeyIsFetchedFromTheKeyDocumentUrl() throws Exception {
        String keyText = NFilterIP.keyText(new NSafer().GenerateKeypair()[0]);
        byte[] doc = ("<?xml version=\"1.0\"?><nfilter><version>1</version><key>" + keyText + "</key></nfilter>").getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress(host(), 0), 0);
        server.createContext("/key.xml", exchange -> {
            exchange.sendResponseHeaders(200, doc.length);
            OutputStream out = exchange.getResponseBody();
            out.write(doc);
            out.close();
        });
        server.start();
        try {
            String base = "http://" + host() + ":" + server.getAddress().getPort();
            NFilterIP keypad = new NFilterIP(null);
            assertTrue(keypad.ECDHProtocol(base + "/key.xml"));
            assertEquals(keyText, keypad.getServerPublicKey());

            NFilterXmlHandler handler = new NFilterXmlHandler();
            javax.xml.parsers.SAXParserFactory.newInstance().newSAXParser().parse(new java.io.ByteArrayInputStream(doc), handler);
            assertEquals(keyText, handler.getParsedData());

            // a missing document leaves the keypad without a key
            assertFalse(new NFilterIP(null).ECDHProtocol(base + "/none.xml"));
        } finally {
            server.stop(0);
        }
    }
}
