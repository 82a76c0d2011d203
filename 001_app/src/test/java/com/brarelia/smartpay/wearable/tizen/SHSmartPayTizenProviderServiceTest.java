package com.brarelia.smartpay.wearable.tizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.ui.activity.WatchHost;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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

    private JSONObject last() {
        return watch.received.get(watch.received.size() - 1);
    }

    /**
     * the watch's init: the phone's root check calls the rooting engine by a hidden method name, finds
     * none and its thread stops there, so the watch never gets the card server's key, with which it
     * would encrypt its PIN keys for a payment
     */
    @Test
    public void initStopsAtTheRootCheck() throws Exception {
        final Throwable[] stop = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> stop[0] = e);
        try {
            watch.send(SHSmartPayTizenProviderService.CHANNEL_ID, new JSONObject().put("type", "init").toString().getBytes());
            WatchHost.runUntil(() -> stop[0] != null);
            assertTrue(String.valueOf(stop[0]), stop[0] instanceof NoSuchMethodException);
            assertTrue(watch.received.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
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
