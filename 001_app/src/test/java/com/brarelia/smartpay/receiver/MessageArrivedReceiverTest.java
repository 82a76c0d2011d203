package com.brarelia.smartpay.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import m.client.push.library.PushHost;
import m.client.push.library.PushManager;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageArrivedReceiverTest {

    private final PushHost host = new PushHost();
    private MqttClient publisher;

    @Before
    public void setUp() throws Exception {
        host.start();
        publisher = new MqttClient("tcp://127.0.0.1:" + host.broker.getPort(), "test-publisher", new MemoryPersistence());
        publisher.connect();
    }

    @After
    public void tearDown() throws Exception {
        publisher.disconnect();
        publisher.close();
        host.stop();
    }

    private void publish(String topic, String payload) throws Exception {
        publisher.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
    }

    @Test
    public void publishedMessageIsReadConfirmedAndStored() throws Exception {
        String psid = host.startApp();
        host.runPushService();

        // a payload that is no JSON is dropped on arrival; the message after it comes through
        publish(psid, "not json");
        String message = "{\"MESSAGE\":\"Your card was used: 12,000 won\",\"EXT\":\"\",\"MESSAGEID\":\"M-1001\","
                + "\"SEQNO\":\"7\",\"SENDERCODE\":\"pay\",\"SENDDATE\":\"20261217012000\",\"CUID\":\"GUEST\",\"PSID\":\"" + psid + "\"}";
        publish(psid, message);

        // its notification stops at the notification service's hidden name
        PushHost.awaitNotificationStop();
        PushHost.waitFor("the receipt confirmation at the push server", () -> host.server.requests().stream()
                .anyMatch(r -> "rcv_register_sent_ack.ctl".equals(r.get("ENDPOINT"))));
        Map<String, String> ack = host.server.requests().stream()
                .filter(r -> "rcv_register_sent_ack.ctl".equals(r.get("ENDPOINT"))).findFirst().get();
        assertEquals("M-1001", ack.get("MESSAGEUNIQUEKEY"));
        assertEquals(psid, ack.get("PSID"));
        assertEquals("2", ack.get("STATUS_KIND"));
        assertEquals(1, host.server.requests().stream().filter(r -> "rcv_register_sent_ack.ctl".equals(r.get("ENDPOINT"))).count());

        String stored = PushManager.getInstance().getPushJsonData(host.app);
        assertTrue(stored, stored.contains("M-1001"));
        assertTrue(stored.contains("Your card was used"));
    }
}
