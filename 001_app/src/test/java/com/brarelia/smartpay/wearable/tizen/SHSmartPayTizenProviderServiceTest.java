package com.brarelia.smartpay.wearable.tizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.ui.activity.WatchHost;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyFactory;
import app.payment.RsaKeyManager;
import java.math.BigInteger;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class SHSmartPayTizenProviderServiceTest {

    /** the Tizen watch's end of the accessory link: keeps what the phone sends */
    static class WatchEnd extends SASocket {
        final List<JSONObject> received = new ArrayList<JSONObject>();

        WatchEnd() {
            super("watch");
        }

        @Override
        public void onReceive(int channelId, byte[] data) {
            try {
                received.add(new JSONObject(new String(data)));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void onError(int channelId, String errorMessage, int errorCode) {
        }

        @Override
        protected void onServiceConnectionLost(int reason) {
        }
    }

    private WatchEnd watch;

    @Before
    public void setUp() throws Exception {
        WatchHost.reset();
        WatchHost.phoneJoined("123456");
        SHSmartPayTizenProviderService provider = Robolectric.buildService(SHSmartPayTizenProviderService.class).create().get();
        watch = new WatchEnd();
        provider.requestServiceConnection(new SAPeerAgent(watch));
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    private void send(JSONObject message) throws Exception {
        int before = watch.received.size();
        watch.send(SHSmartPayTizenProviderService.CHANNEL_ID, message.toString().getBytes());
        WatchHost.runUntil(() -> watch.received.size() > before);
    }

    /** the watch's payment request: each PIN key encrypted with the card server's public key, which the phone hands it */
    private void pay(String pin) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(RsaKeyManager.getPublicModulusHex(), 16), new BigInteger(RsaKeyManager.getPublicExponentHex(), 16))));
        JSONArray keys = new JSONArray();
        for (char c : pin.toCharArray()) {
            keys.put(Base64.getEncoder().encodeToString(cipher.doFinal(String.valueOf(c).getBytes("UTF-8"))));
        }
        send(new JSONObject().put("type", "payment").put("payPwd", keys));
    }

    private JSONObject last() {
        return watch.received.get(watch.received.size() - 1);
    }

    /** the PIN that the watch sends goes through the phone to the card server; the payment code comes back */
    @Test
    public void paymentPinBringsThePaymentCode() throws Exception {
        pay("123456");
        assertEquals("payment", last().getString("type"));
        assertEquals(0, last().getInt("result"));
        assertTrue(last().getString("otcNum").matches("\\d{16}"));
        assertEquals(3, last().getInt("toExp"));
    }

    /**
     * A wrong PIN: below the limit the watch gets the counts of today and in all; at the third
     * wrong PIN of the day it gets the lock of the payment password.
     */
    @Test
    public void wrongPinIsAnsweredWithTheCountsThenTheLock() throws Exception {
        pay("111111");
        assertEquals(3006, last().getInt("result"));
        assertTrue(last().getString("msg"), last().getString("msg").contains("오늘 1회, 누적 1회"));

        pay("222222");
        assertTrue(last().getString("msg"), last().getString("msg").contains("오늘 2회, 누적 2회"));
        pay("333333");
        assertEquals(7101, last().getInt("result"));
    }

    /** the watch's password check: accepted by the card server, or answered with its message */
    @Test
    public void watchLoginIsCheckedByTheCardServer() throws Exception {
        send(new JSONObject().put("type", "login").put("password", "123456"));
        assertEquals("login", last().getString("type"));
        assertEquals(0, last().getInt("result"));

        send(new JSONObject().put("type", "login").put("password", "111111"));
        assertEquals(3004, last().getInt("result"));
        assertEquals("wrong payment password", last().getString("msg"));
    }
}
