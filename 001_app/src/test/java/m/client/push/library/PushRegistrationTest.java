package m.client.push.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.activity.IntroActivity;

import java.util.Map;
import java.util.concurrent.Callable;

import m.client.push.library.service.UPNSService;
import m.client.push.library.utils.PushUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import stubs.push.MosquittoBroker;
import stubs.push.PushReceiverServer;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private final MosquittoBroker broker = new MosquittoBroker();
    private PushReceiverServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        int brokerPort = broker.start();
        server = new PushReceiverServer("127.0.0.1", brokerPort);
        // the library's own setting for the receiver server's address
        PushUtils.setStringToStorage("CUSTOM_RECEIVER_SERVER_URL", server.start(), app);
    }

    @After
    public void tearDown() {
        if (UPNSService.mConnection != null) {
            try {
                UPNSService.mConnection.disconnect(0);
            } catch (Exception ignored) {
            }
            UPNSService.mConnection = null;
        }
        server.stop();
        broker.stop();
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    @Test
    public void appStartRegistersDeviceAndConnectsToBroker() throws Exception {
        Robolectric.buildActivity(IntroActivity.class).setup();

        waitFor("the PSID from the receiver server", () -> !PushUtils.getStringFromStorage("UPNS_PSID", app).isEmpty());
        String psid = PushUtils.getStringFromStorage("UPNS_PSID", app);
        Map<String, String> service = server.services().get(psid);
        assertNotNull(service);
        assertEquals(app.getPackageName(), service.get("APP_ID"));
        assertEquals("UPNS", service.get("PNSID"));
        assertEquals("tcp://127.0.0.1:" + broker.getPort(), PushUtils.getStringFromStorage("UPNS_SERVER_URL", app));

        // the registration starts the push service (after the server's configuration)
        Intent start = null;
        long deadline = System.currentTimeMillis() + 15000;
        while (start == null && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(app).getNextStartedService();
            if (next != null && "ACTION_UPNS_START".equals(next.getAction())) {
                start = next;
            }
            Thread.sleep(20);
        }
        assertNotNull("UPNSService was not started", start);
        ServiceController<UPNSService> controller = Robolectric.buildService(UPNSService.class, start).create().startCommand(0, 1);
        waitFor("the broker connection", () -> UPNSService.mConnection != null && UPNSService.mConnection.isConnected());
        assertEquals(psid, UPNSService.mMqttClientId);
        controller.destroy();
        assertFalse(UPNSService.mConnection != null && UPNSService.mConnection.isConnected());
        assertTrue(server.requests().stream().anyMatch(r -> "rcv_comm_configuration.ctl".equals(r.get("ENDPOINT"))));
    }
}
