package m.client.push.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.Map;

import com.brarelia.smartpay.activity.IntroActivity;

import m.client.push.library.service.UPNSService;
import m.client.push.library.utils.PushUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private final PushHost host = new PushHost();

    @Before
    public void setUp() throws Exception {
        host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void appStartRegistersDeviceAndConnectsToBroker() throws Exception {
        String psid = host.startApp();

        Map<String, String> service = host.server.services().get(psid);
        assertNotNull(service);
        assertEquals(host.app.getPackageName(), service.get("APP_ID"));
        assertEquals("UPNS", service.get("PNSID"));
        assertEquals(PushUtils.getDeviceId(host.app), service.get("DEVICE_ID"));

        host.runPushService();
        assertEquals("tcp://127.0.0.1:" + host.broker.getPort(), PushUtils.getStringFromStorage("UPNS_SERVER_URL", host.app));
        assertEquals(psid, UPNSService.mMqttClientId);
        PushHost.waitFor("the configuration request",
                () -> host.server.requests().stream().anyMatch(r -> "rcv_comm_configuration.ctl".equals(r.get("ENDPOINT"))));

        host.stopPushService();
        assertFalse(UPNSService.mConnection != null && UPNSService.mConnection.isConnected());
    }

    @Test
    public void aSecondStartWithinTheIntervalSendsNoRegistrationCheck() throws Exception {
        host.startApp();
        PushHost.waitFor("the registration's end", () -> !PushUtils.getStringFromStorage("CUID", host.app).isEmpty());

        // the registered app starts again: the check is due only two days after the registration
        Robolectric.buildActivity(IntroActivity.class).setup();
        PushHost.waitFor("the app-alive request",
                () -> host.server.requests().stream().anyMatch(r -> "rcv_appAlive.ctl".equals(r.get("ENDPOINT"))));
        assertFalse(host.server.requests().stream().anyMatch(r -> "rcv_get_service.ctl".equals(r.get("ENDPOINT"))));
    }
}
