package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brarelia.smartpay.activity.IntroActivity;
import com.brarelia.smartpay.push.PushReceiver;

import java.nio.charset.StandardCharsets;

import m.client.push.library.PushHost;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTaskTest {

    private final PushHost host = new PushHost();
    private MqttClient publisher;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        host.start();
        publisher = new MqttClient("tcp://127.0.0.1:" + host.broker.getPort(), "test-publisher", new MemoryPersistence());
        publisher.connect();
        notifications = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() throws Exception {
        publisher.disconnect();
        publisher.close();
        host.stop();
    }

    /**
     * a message published to the broker reaches the app and is shown as a notification whose tap
     * opens the app; a payload that is no message is dropped and shows nothing
     */
    @Test
    public void arrivingMessageShowsItsNotification() throws Exception {
        String psid = host.startApp();
        host.runPushService();
        String message = "{\"MESSAGE\":\"Your card was used: 12,000 won\",\"EXT\":\"\",\"MESSAGEID\":\"M-1001\","
                + "\"SEQNO\":\"7\",\"SENDERCODE\":\"pay\",\"SENDDATE\":\"20261217012000\",\"CUID\":\"GUEST\",\"PSID\":\"" + psid + "\"}";
        publisher.publish(psid, "not a message".getBytes(StandardCharsets.UTF_8), 1, false);
        publisher.publish(psid, message.getBytes(StandardCharsets.UTF_8), 1, false);

        PushHost.waitFor("the notification", () -> notifications.size() > 0);
        assertEquals(1, notifications.size());
        Notification shown = notifications.getNotification(7);
        assertNotNull(shown);
        assertEquals("Your card was used: 12,000 won", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // its tap goes to PushReceiver, which opens the app
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PushReceiver.class.getName(), tap.getComponent().getClassName());
        new PushReceiver().onReceive(host.app, tap);
        assertEquals(IntroActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }
}
