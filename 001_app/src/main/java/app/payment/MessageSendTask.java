/*
 * Runnable that blocks until the connected wearable nodes are fetched through the service's Google
 * API client, then sends the message path and payload to each node. Each result goes to a
 * PlayServicesResultCallback built on this task. Because of await, it must run off the main
 * thread.
 */
package app.payment;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.brarelia.smartpay.wearable.SHSmartPayWearableListenerService;

import java.util.Iterator;

public class MessageSendTask implements Runnable {
	public final String message;
	public final byte[] payload;
	public final SHSmartPayWearableListenerService service;

	public MessageSendTask(SHSmartPayWearableListenerService service, String message, byte[] payload) {
		this.service = service;
		this.message = message;
		this.payload = payload;
	}

	@Override
	public void run() {
		NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(SHSmartPayWearableListenerService.getGoogleApiClient(service)).await();
		Iterator<Node> iterator = nodes.getNodes().iterator();

		while (iterator.hasNext()) {
			Node n = iterator.next();

			// Sends are asynchronous and not retried; with no connected nodes, nothing is sent.
			Wearable.MessageApi.sendMessage(
					SHSmartPayWearableListenerService.getGoogleApiClient(service),
					n.getId(),
					message,
					payload).setResultCallback(
					new PlayServicesResultCallback(this));
		}
	}
}
