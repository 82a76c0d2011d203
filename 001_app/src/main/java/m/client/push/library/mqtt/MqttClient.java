package m.client.push.library.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Paho's blocking client as the UPNS service uses it: with manual receive confirmation a
 * message is acknowledged to the broker only by pubAck with its message id (the MESSAGEID of its
 * JSON payload, else the MQTT id), and ping sends a keep-alive at once.
 */
public class MqttClient extends org.eclipse.paho.client.mqttv3.MqttClient {

	/** Message id -> {MQTT id, QoS} of messages waiting for pubAck. */
	private final Map<String, int[]> pendingAcks = new ConcurrentHashMap<String, int[]>();

	private int keepAliveWaitSecs = 10;

	public MqttClient(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
		super(serverURI, clientId, persistence);
	}

	public MqttClient(String serverURI, String clientId, MqttClientPersistence persistence, boolean manualAck) throws MqttException {
		super(serverURI, clientId, persistence);
		setManualAcks(manualAck);
	}

	@Override
	public void connect(org.eclipse.paho.client.mqttv3.MqttConnectOptions options) throws MqttException {
		if (options instanceof MqttConnectOptions) {
			keepAliveWaitSecs = ((MqttConnectOptions) options).getKeepAliveWaitSecs();
		}
		super.connect(options);
	}

	@Override
	public void setCallback(final MqttCallback callback) {
		super.setCallback(new MqttCallback() {
			@Override
			public void connectionLost(Throwable cause) {
				callback.connectionLost(cause);
			}

			@Override
			public void messageArrived(String topic, MqttMessage message) throws Exception {
				pendingAcks.put(messageKey(message), new int[] { message.getId(), message.getQos() });
				callback.messageArrived(topic, message);
			}

			@Override
			public void deliveryComplete(IMqttDeliveryToken token) {
				callback.deliveryComplete(token);
			}
		});
	}

	private static String messageKey(MqttMessage message) {
		try {
			JSONObject json = new JSONObject(new String(message.getPayload(), "UTF-8"));
			if (json.has("MESSAGEID")) {
				return json.getString("MESSAGEID");
			}
		} catch (Exception e) {
			// not JSON: the MQTT id names it
		}
		return String.valueOf(message.getId());
	}

	/** Acknowledges a received message to the broker (manual receive confirmation). */
	public void pubAck(String msgId) throws MqttException {
		int[] pending = pendingAcks.remove(msgId);
		if (pending != null) {
			messageArrivedComplete(pending[0], pending[1]);
		}
	}

	/** Sends a keep-alive ping and waits for the broker's answer. */
	public void ping() throws MqttException {
		IMqttToken token = aClient.checkPing(null, null);
		if (token != null) {
			token.waitForCompletion(keepAliveWaitSecs * 1000L);
		}
		UPNSCallback.touch();
	}
}
