package com.priretec.fido.client.asm.process;

import android.content.Context;
import android.content.SharedPreferences;

import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.Version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ASM of the phone's fingerprint authenticator: describes the authenticator, keeps its
 * registered keys (per app ID, in the app's private preferences) and the requests that wait for
 * the user's fingerprint.
 */
public class ASMManager {
	/** AAID of the on-device fingerprint authenticator. */
	public static final String AAID = "4F50#0001";
	public static final String ASSERTION_SCHEME = "UAFV1TLV";
	/** ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW, with the raw public key encoding (ALG_KEY_ECC_X962_RAW). */
	public static final short SIGN_ALGORITHM = 1;
	public static final short PUBLIC_KEY_FORMAT = 256;
	/** TAG_ATTESTATION_BASIC_SURROGATE. */
	public static final short ATTESTATION_SURROGATE = 15880;
	/** USER_VERIFY_FINGERPRINT. */
	public static final int USER_VERIFY_FINGERPRINT = 2;

	private static final String PREFS = "fido_asm_keys";

	private static boolean initialized = false;
	private static boolean ready = false;
	private static Context appContext;
	private static final Map<Integer, PendingRequest> pending = new HashMap<Integer, PendingRequest>();
	private static int requestIndex = 0;

	/** A request to the authenticator that waits for the user's fingerprint. */
	public static class PendingRequest {
		public final String operation;
		public final String appID;
		public final AuthenticatorInfo info;

		PendingRequest(String operation, String appID, AuthenticatorInfo info) {
			this.operation = operation;
			this.appID = appID;
			this.info = info;
		}
	}

	public static void initialize(Context context) {
		appContext = context.getApplicationContext();
		initialized = true;
		ready = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static boolean isReady() {
		return ready && appContext != null;
	}

	public static void resetState() {
		pending.clear();
		requestIndex = 0;
	}

	public static void clear() {
		resetState();
	}

	public static AuthenticatorInfo[] getAuthenticatorInfos() {
		AuthenticatorInfo info = new AuthenticatorInfo();
		info.setAaid(AAID);
		info.setTitle("Fingerprint");
		info.setAssertionScheme(ASSERTION_SCHEME);
		info.setAuthenticationAlgorithm(SIGN_ALGORITHM);
		info.setAttestationTypes(new Short[] {ATTESTATION_SURROGATE});
		info.setUserVerification(USER_VERIFY_FINGERPRINT);
		info.setKeyProtection((short) 2);
		info.setMatcherProtection((short) 1);
		info.setAuthenticatorIndex((short) 0);
		info.setAsmVersions(new Version[] {new Version(1, 0)});
		info.setKeyID(keyIds(null));
		return new AuthenticatorInfo[] {info};
	}

	static int addPending(int base, String operation, String appID, AuthenticatorInfo info) {
		int requestCode = base + requestIndex++;
		pending.put(requestCode, new PendingRequest(operation, appID, info));
		return requestCode;
	}

	public static PendingRequest takePending(int requestCode) {
		return pending.remove(requestCode);
	}

	public static boolean hasPending() {
		return !pending.isEmpty();
	}

	private static SharedPreferences prefs() {
		return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Stores a new key (PKCS#8, base64url) under its key ID for the app ID. */
	public static void saveKey(String appID, String keyID, String privateKey) {
		prefs().edit().putString(keyID, appID + " " + privateKey).commit();
	}

	/** The private key stored under the key ID for the app ID, or null. */
	public static String loadKey(String appID, String keyID) {
		String entry = prefs().getString(keyID, null);
		if (entry == null || !entry.startsWith(appID + " ")) {
			return null;
		}
		return entry.substring(appID.length() + 1);
	}

	/** Key IDs registered for the app ID (every app ID when null). */
	public static String[] keyIds(String appID) {
		if (appContext == null) {
			return new String[0];
		}
		List<String> ids = new ArrayList<String>();
		for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
			if (appID == null || String.valueOf(e.getValue()).startsWith(appID + " ")) {
				ids.add(e.getKey());
			}
		}
		return ids.toArray(new String[ids.size()]);
	}

	public static boolean deleteKey(String appID, String keyID) {
		if (loadKey(appID, keyID) == null) {
			return false;
		}
		prefs().edit().remove(keyID).commit();
		return true;
	}
}
