package m.client.push.library.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import m.client.push.library.PushHost;
import m.client.push.library.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    private static Bundle message(String json) {
        Bundle data = new Bundle();
        data.putString("message", json);
        return data;
    }

    @Test
    public void onlyMessagesWithApsMpsAndAppIdReachTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();

        // rejected forms: no "mps", no appid, not JSON, the doze keep-alive
        service.onMessageReceived("sender", message("{\"aps\":{\"alert\":\"no mps\"}}"));
        service.onMessageReceived("sender", message("{\"aps\":{\"alert\":\"no appid\"},\"mps\":{\"messageuniquekey\":\"G-1\"}}"));
        service.onMessageReceived("sender", message("gcm_deleted"));
        service.onMessageReceived("sender", message("DOZ_DUMMY"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FAIL", PushManager.getInstance().hasPushJsonData(app));

        service.onMessageReceived("sender", message(
                "{\"aps\":{\"alert\":\"Payment approved\"},\"mps\":{\"appid\":\"com.brarelia.smartpay\",\"messageuniquekey\":\"G-2\",\"sender\":\"pay\"}}"));
        PushHost.awaitNotificationStop();
        String stored = PushManager.getInstance().getPushJsonData(app);
        assertTrue(stored, stored.contains("G-2") && stored.contains("Payment approved"));
    }
}
