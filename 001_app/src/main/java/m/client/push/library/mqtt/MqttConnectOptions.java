package m.client.push.library.mqtt;

/**
 * Paho's connect options plus how long a keep-alive ping waits for the broker's answer.
 */
public class MqttConnectOptions extends org.eclipse.paho.client.mqttv3.MqttConnectOptions {

	private int keepAliveWaitSecs = 10;

	public void setKeepAliveWaitSecs(int keepAliveWaitSecs) {
		this.keepAliveWaitSecs = keepAliveWaitSecs;
	}

	public int getKeepAliveWaitSecs() {
		return keepAliveWaitSecs;
	}
}
