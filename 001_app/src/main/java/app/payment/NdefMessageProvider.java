/*
 * Supplies a fixed NDEF message to Android Beam whenever the NFC adapter asks for one to push.
 */
package app.payment;

import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import com.brarelia.smartpay.activity.PaymentNFCActivity;

public class NdefMessageProvider implements NfcAdapter.CreateNdefMessageCallback {

	public final PaymentNFCActivity activity;
	public final NdefMessage message;

	public NdefMessageProvider(PaymentNFCActivity payenActivity, NdefMessage message) {
		this.activity = payenActivity;
		this.message = message;

	}

	@Override
	public NdefMessage createNdefMessage(NfcEvent event) {
		// The same message instance is returned for every push event, no matter what the event
		// holds.
		return message;
	}
}
