/*
 * Receives messages from a paired device through the Wearable listener service and turns each
 * recognized path into a broadcast intent for the app's screens. onMessageReceived is the single
 * dispatch point: it matches the message path against the PATH_* constants, stores key material
 * through the static Rsa helper where the path carries it, then sends an intent whose action is
 * the matching ACTION_* constant. Private key parts arrive either as two messages (modulus, then
 * exponent) or as one JSON payload, and in both cases the key is built only after the exponent is
 * stored. The lifecycle, peer and connection callbacks only log.
 */
package com.brarelia.smartpay.service;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.common.Constants;
import com.brarelia.smartpay.common.L;
import com.brarelia.smartpay.util.Rsa;

import java.security.PublicKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GoogleApiClient callback interfaces are implemented only to log; no client is created or
 * connected in this class.
 */
public class SHSmartPayMainListenerService extends WearableListenerService
		implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	
	private static final String TAG = SHSmartPayMainListenerService.class.getSimpleName();


	@Override
	public void onCreate() {
		super.onCreate();
		L.e(TAG, "Wearable >>> onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        L.e(TAG, "Wearable >>> onDestroy");
	}

	@Override
	public void onDataChanged(DataEventBuffer dataEvents) {
		// Data item changes are logged but not handled; only messages drive the app's flow.
		super.onDataChanged(dataEvents);
        L.e(TAG, "Wearable >>> onDataChanged");
	}

	@Override
	public void onMessageReceived(MessageEvent messageEvent) {
		super.onMessageReceived(messageEvent);
		L.e(TAG, "Wearable >>> onMessageReceived > Path : " + messageEvent.getPath());
		L.e(TAG, "Wearable >>> onMessageReceived > Data length : " + messageEvent.getData().length);
		
		// Paths are compared by exact equality; a path matching no branch produces no broadcast
		// and is silently dropped.
		if (Constants.PATH_INIT_SUCCESS.equals(messageEvent.getPath())) {
	        // The payload bytes are decoded with the platform default charset before parsing. The
	        // key is stored before the broadcast is sent, so the screen reacting to
	        // ACTION_INTRO_ACTIVITY_INPUT_PIN can use it.
	        PublicKey publicKey = Rsa.getPublicKey(new String(messageEvent.getData()));
	        L.e(TAG, "Wearable >>> publicKey :"+publicKey);
	        Rsa.setPublicKey(publicKey);
            Intent i = new Intent(Constants.ACTION_INTRO_ACTIVITY_INPUT_PIN);
            sendBroadcast(i);
        } else if (Constants.PATH_INIT_FAIL.equals(messageEvent.getPath())) {
            Intent i = new Intent(Constants.ACTION_INTRO_ACTIVITY_FAIL);
            // The extra is the raw byte array, not a String, so the receiver must read it with
            // getByteArrayExtra.
            i.putExtra(Constants.INTENT_INIT_ERROR_STRING, messageEvent.getData());
            sendBroadcast(i);
        } else if (Constants.PATH_PAYMENT_PASSWORD_SUCCESS.equals(messageEvent.getPath())) {
			Intent i = new Intent(Constants.ACTION_PIN_INPUT_ACTIVITY_SUCCESS);
			// Unlike the error extras, the OTC number is decoded into a String here, so it is read
			// with getStringExtra.
			i.putExtra(Constants.INTENT_OTC_NUMBER, new String(messageEvent.getData()));
			sendBroadcast(i);
		} else if (Constants.PATH_PAYMENT_PASSWORD_FAIL.equals(messageEvent.getPath())) {
			Intent i = new Intent(Constants.ACTION_PIN_INPUT_ACTIVITY_FAIL);
			// The PIN failure reuses the INTENT_INIT_ERROR_STRING extra name and also carries raw
			// bytes.
			i.putExtra(Constants.INTENT_INIT_ERROR_STRING, messageEvent.getData());
			sendBroadcast(i);
		} else if (Constants.PATH_PASS_PRIVATE_KEY_MOD.equals(messageEvent.getPath())) {
	        String privateKeyMod = new String(messageEvent.getData());
	        L.e(TAG, "Wearable >>> privateKeyMod received");
	        // Only the modulus is stored here; no key is built until the exponent message arrives,
	        // so the modulus message must be delivered first.
	        Rsa.setBtPriKeyMod(privateKeyMod);
			Intent i = new Intent(Constants.ACTION_PASS_PRIVATE_KEY_MOD);
			sendBroadcast(i);
		} else if (Constants.PATH_PASS_PRIVATE_KEY_EXP.equals(messageEvent.getPath())) {
	        String privateKeyExp = new String(messageEvent.getData());
	        L.e(TAG, "Wearable >>> privateKeyExp received");
	        // The key is built from whichever modulus the MOD branch last stored, together with
	        // this exponent.
	        Rsa.setBtPriKeyExp(privateKeyExp);
	        // Builds the private key from the received modulus and exponent
	        Rsa.setBtPrivateKey();
			Intent i = new Intent(Constants.ACTION_PASS_PRIVATE_KEY_EXP);
			sendBroadcast(i);
		} else if (Constants.PATH_PASS_PRIVATE_KEY.equals(messageEvent.getPath())) {
			JSONObject jsonData;
			try {
				// The payload must be a JSON object holding both parts under PRIVATEKEY_MOD_KEY
				// and PRIVATEKEY_EXP_KEY; getString throws JSONException if either field is
				// missing. If only the exponent is missing, the modulus has already been stored
				// when the exception is thrown.
				jsonData = new JSONObject(new String(messageEvent.getData()));
				Rsa.setBtPriKeyMod(jsonData.getString(Constants.PRIVATEKEY_MOD_KEY));
				Rsa.setBtPriKeyExp(jsonData.getString(Constants.PRIVATEKEY_EXP_KEY));

                Rsa.setBtPrivateKey();
				
			} catch (JSONException e) {
				// After a parse failure the stack trace is printed and setBtPrivateKey is skipped,
				// yet the ACTION_PASS_PRIVATE_KEY broadcast below is still sent.
				e.printStackTrace();
			}
			Intent i = new Intent(Constants.ACTION_PASS_PRIVATE_KEY);
			sendBroadcast(i);
		} else if (Constants.PATH_PAYMENT_INFO_FAIL.equals(messageEvent.getPath())) {
			 Intent i = new Intent(Constants.ACTION_PAYMENT_ACTIVITY_FAIL);
	            // The payment error is passed as raw bytes under INTENT_PAYMENT_ERROR_STRING.
	            i.putExtra(Constants.INTENT_PAYMENT_ERROR_STRING,  messageEvent.getData());
	            sendBroadcast(i);
		}
	}

	@Override
	public void onPeerConnected(Node peer) {
		super.onPeerConnected(peer);
        L.e(TAG, "Wearable >>> onPeerConnected");
	}

	@Override
	public void onPeerDisconnected(Node peer) {
		super.onPeerDisconnected(peer);
        L.e(TAG, "Wearable >>> onPeerDisconnected");
	}

	@Override
	public void onConnected(Bundle bundle) {
        L.e(TAG, "Wearable >>> onConnected");
	}

	@Override
	public void onConnectionSuspended(int i) {
        L.e(TAG, "Wearable >>> onConnectionSuspended");
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
        L.e(TAG, "Wearable >>> onConnectionFailed : "+connectionResult);
	}
	
	/**
	 * Decodes the bytes and maps each recognized ERROR_CODE string to a localized resource
	 * message. Any other text, including ERROR_CODE_0019, 0020 and 0100, is returned unchanged.
	 * ERROR_CODE_0016 returns early and skips the final log line.
	 */
	private String getErrorString(byte[] data)
	{
		String message = new String(data);
		String returnMsg = message;
		L.e(TAG, "Wearable >>> message " + message);
		if (Constants.ERROR_CODE_0000.equals(message)) 
			returnMsg = getString(R.string.dialog_check_rooting_failed_msg3);
		else if (Constants.ERROR_CODE_0001.equals(message))
			returnMsg = getString(R.string.dialog_check_rooting_failed_msg1);
		else if (Constants.ERROR_CODE_0002.equals(message))
			returnMsg = getString(R.string.dialog_check_rooting_failed_msg2);
		else if (Constants.ERROR_CODE_0003.equals(message))
			returnMsg = getString(R.string.dialog_check_os_version_msg);
		else if (Constants.ERROR_CODE_0004.equals(message))
			returnMsg = getString(R.string.dialog_common_network_error_message2);
		else if (Constants.ERROR_CODE_0005.equals(message))
			returnMsg = getString(R.string.dialog_fail_to_save_security_data);
		else if (Constants.ERROR_CODE_0006.equals(message))
			returnMsg = getString(R.string.dialog_check_update_mandatory_message);
		else if (Constants.ERROR_CODE_0007.equals(message))
			returnMsg = getString(R.string.dialog_fail_to_get_info_for_starting_app);
		else if (Constants.ERROR_CODE_0008.equals(message))
			returnMsg = getString(R.string.dialog_check_integrity_message2);
		else if (Constants.ERROR_CODE_0009.equals(message))
			returnMsg = getString(R.string.dialog_need_to_join_service);
		else if (Constants.ERROR_CODE_0010.equals(message))
			returnMsg = getString(R.string.dialog_msg_no_resister_card);
		else if (Constants.ERROR_CODE_0011.equals(message))
			returnMsg = getString(R.string.dialog_common_network_error_message);
		else if (Constants.ERROR_CODE_0012.equals(message))
			returnMsg = getString(R.string.dialog_check_integrity_message3);
		else if (Constants.ERROR_CODE_0013.equals(message))
			returnMsg = getString(R.string.dialog_check_integrity_message4);
		
		else if (Constants.ERROR_CODE_0014.equals(message))
			returnMsg = getString(R.string.dialog_err_payment_pwd);
		else if (Constants.ERROR_CODE_0015.equals(message))
			returnMsg = getString(R.string.paypwd_noti_001);
		else if (Constants.ERROR_CODE_0016.equals(message)) {
			returnMsg = getString(R.string.dialog_invalid_card);
			return returnMsg;
		}
		else if (Constants.ERROR_CODE_0017.equals(message))
            returnMsg = getString(R.string.dialog_msg_3g_4g_001);
		else if (Constants.ERROR_CODE_0018.equals(message))
            returnMsg = getString(R.string.dialog_fail_to_get_card_list);
            
        
        L.e(TAG, "Wearable >>> returnMsg " + returnMsg);
		return returnMsg;
	}
}
