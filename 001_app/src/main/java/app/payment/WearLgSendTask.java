/*
 * Runnable that packs the message string and the string-array payload into a Bundle under two
 * fixed keys and hands it to Peer.App.sendMessage.
 */
package app.payment;

import app.text.StringDecoder;
import android.os.Bundle;

import com.lge.watch.r1.Peer;
import com.brarelia.smartpay.wearable.lg.SHSmartPayWearableLGListenerService;

public class WearLgSendTask implements Runnable {
	public final String message;
	public final String[] payload;
	public final SHSmartPayWearableLGListenerService service;

	public WearLgSendTask(SHSmartPayWearableLGListenerService service, String message, String[] payload) {
		this.service = service;
		this.message = message;
		this.payload = payload;
	}

	@Override
	public void run() {
		Bundle bundle = new Bundle();
		bundle.putString(StringDecoder.decode("", 'Ö','È','\0'), message);
		bundle.putStringArray(StringDecoder.decode("", '.','\u0097','\0'), payload);
		// Sent once per run, with no target peer chosen here.
		Peer.App.sendMessage(bundle);
	}
}
