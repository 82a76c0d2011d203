package com.brarelia.smartpay.wearable.lg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.ui.activity.WatchHost;
import com.lge.qpair.api.r2.IPeerContext;
import com.lge.qpair.api.r2.IPeerIntent;
import com.lge.watch.wman.WmanContants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dorrivio.smartpay.api.request.appcard.AddConvCardRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;


@RunWith(RobolectricTestRunner.class)
public class SHSmartPayWearableLGListenerServiceTest {

    /** the LG watch manager on the phone: keeps the extras of each message that goes to the watch */
    static class WatchManager extends IPeerContext.Stub {
        final List<Map<String, Object>> sent = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
        private final Map<IPeerIntent, Map<String, Object>> made = Collections.synchronizedMap(new java.util.IdentityHashMap<IPeerIntent, Map<String, Object>>());

        @Override
        public IPeerIntent newPeerIntent() {
            final Map<String, Object> extras = new HashMap<String, Object>();
            IPeerIntent peerIntent = (IPeerIntent) Proxy.newProxyInstance(IPeerIntent.class.getClassLoader(), new Class<?>[] {IPeerIntent.class},
                    (proxy, method, args) -> {
                        if (method.getName().startsWith("put")) {
                            extras.put((String) args[0], args[1]);
                        } else if (method.getName().equals("hashCode")) {
                            return System.identityHashCode(extras);
                        } else if (method.getName().equals("toString")) {
                            return extras.toString();
                        }
                        return null;
                    });
            made.put(peerIntent, extras);
            return peerIntent;
        }

        @Override
        public void sendBroadcastOnPeer(IPeerIntent intent, IPeerIntent resultSuccess, IPeerIntent resultFail) {
            sent.add(extrasOf(intent));
        }

        @Override
        public void startServiceOnPeerWithFile(IPeerIntent intent, String destFilePath, IPeerIntent resultSuccess, IPeerIntent resultFail) {
        }

        private Map<String, Object> extrasOf(IPeerIntent intent) {
            return made.get(intent);
        }
    }

    /** the library's link stays activated for the whole run, so one watch manager serves all tests */
    private static final WatchManager WATCH = new WatchManager();

    private Application app;

    @Before
    public void setUp() throws Exception {
        WatchHost.reset();
        WATCH.sent.clear();
        WatchHost.phoneJoined("123456");

        // the LG peer service runs and the watch manager can be bound
        app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo peerService = new ActivityManager.RunningServiceInfo();
        peerService.service = new ComponentName("com.lge.p2p", "com.lge.p2p.PeerServiceR1");
        peerService.started = true;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(peerService));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.lge.wman.api.r1.WmanService").setPackage("com.lge.wman"),
                new ComponentName("com.lge.wman", "com.lge.wman.api.r1.WmanService"), WATCH);
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    /** the watch's message as the LG watch manager starts the service with it */
    private void fromWatch(String type, String password) throws Exception {
        Intent intent = new Intent(WmanContants.WATCH_COMMON_ACTION).putExtra("type", type).putExtra("password", password);
        Robolectric.buildService(SHSmartPayWearableLGListenerService.class, intent).create().startCommand(0, 1);
        WatchHost.runUntil(() -> !WATCH.sent.isEmpty());
    }

    /** the payment password typed on the watch is checked by the card server; the watch is told it may pay */
    @Test
    public void watchLoginIsAnsweredAfterTheCardServerChecksIt() throws Exception {
        fromWatch("login", "123456");
        assertEquals("ready", WATCH.sent.get(0).get(""));
    }

    /** a wrong password: the watch gets the card server's message */
    @Test
    public void wrongPasswordIsAnsweredWithTheServersMessage() throws Exception {
        fromWatch("login", "111111");
        assertEquals("wrong payment password", WATCH.sent.get(0).get(""));
    }

    /** the watch asks for the user's cards: the card server's list goes to the watch as the cards' names */
    @Test
    public void cardListGoesToTheWatch() throws Exception {
        CardServerStandIn.start();
        try {
            // a card of the user, registered the way the app registers one
            AddConvCardRequest add = new AddConvCardRequest(app);
            add.setCardID(4321);
            final boolean[] added = new boolean[1];
            new APICaller(app, false).sendRequest(add, true, new APICaller.Callback() {
                @Override
                public void onComplete(int resultCode, String resultBody) {
                    added[0] = true;
                }

                @Override
                public void onFailure(String message) {
                }
            });
            WatchHost.runUntil(() -> added[0]);

            fromWatch("card_list", null);
            assertArrayEquals(new String[] {"card 4321"}, (String[]) WATCH.sent.get(0).get(""));
        } finally {
            CardServerStandIn.stop();
        }
    }

    /**
     * the watch's init: the phone's root check calls the rooting engine by a hidden method name, finds
     * none and its thread stops there, so the app check with the card server isn't reached and the
     * watch gets no answer
     */
    @Test
    public void initStopsAtTheRootCheck() throws Exception {
        final Throwable[] stop = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> stop[0] = e);
        try {
            Intent intent = new Intent(WmanContants.WATCH_COMMON_ACTION).putExtra("type", "init");
            SHSmartPayWearableLGListenerService service = Robolectric.buildService(SHSmartPayWearableLGListenerService.class, intent)
                    .create().startCommand(0, 1).get();
            WatchHost.runUntil(() -> stop[0] != null);
            assertTrue(String.valueOf(stop[0]), stop[0] instanceof NoSuchMethodException);
            assertNull(service.randomKey);
            assertTrue(WATCH.sent.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
