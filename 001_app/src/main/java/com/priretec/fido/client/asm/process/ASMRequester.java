package com.priretec.fido.client.asm.process;

import android.app.Activity;
import android.content.Intent;

import com.priretec.fido.uaf.protocol.AuthenticatorInfo;

import stubs.fido.FingerprintSensorActivity;

/**
 * Sends a registration or authentication request to the authenticator: the user confirms with
 * the fingerprint sensor, whose answer comes back to the calling activity under the request code
 * (0x4000 + index for registrations, 0x2000 + index for authentications).
 */
public class ASMRequester {
	public static final String OP_REGISTER = "Register";
	public static final String OP_AUTHENTICATE = "Authenticate";

	public static void requestRegistration(Activity activity, String appID, AuthenticatorInfo info) {
		send(activity, 0x4000, OP_REGISTER, appID, info);
	}

	public static void requestAuthentication(Activity activity, String appID, AuthenticatorInfo info) {
		send(activity, 0x2000, OP_AUTHENTICATE, appID, info);
	}

	private static void send(Activity activity, int base, String operation, String appID, AuthenticatorInfo info) {
		int requestCode = ASMManager.addPending(base, operation, appID, info);
		Intent intent = new Intent(activity, FingerprintSensorActivity.class);
		intent.putExtra(FingerprintSensorActivity.EXTRA_TITLE, info.getTitle());
		activity.startActivityForResult(intent, requestCode);
	}
}
