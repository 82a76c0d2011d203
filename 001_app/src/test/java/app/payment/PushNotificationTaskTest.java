package app.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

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
     * a message published to the broker reaches the app, which goes to show it as a notification and
     * stops there (the notification service is asked for by a hidden name); a payload that is no
     * message is dropped; nothing is shown
     */
    @Test
    public void arrivingMessageStopsAtTheNotificationServiceName() throws Exception {
        String psid = host.startApp();
        host.runPushService();
        String message = "{\"MESSAGE\":\"Your card was used: 12,000 won\",\"EXT\":\"\",\"MESSAGEID\":\"M-1001\","
                + "\"SEQNO\":\"7\",\"SENDERCODE\":\"pay\",\"SENDDATE\":\"20261217012000\",\"CUID\":\"GUEST\",\"PSID\":\"" + psid + "\"}";
        publisher.publish(psid, "not a message".getBytes(StandardCharsets.UTF_8), 1, false);
        publisher.publish(psid, message.getBytes(StandardCharsets.UTF_8), 1, false);

        PushHost.awaitNotificationStop();
        assertEquals(0, notifications.size());
    }
}
