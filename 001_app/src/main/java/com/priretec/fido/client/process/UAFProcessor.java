package com.priretec.fido.client.process;

import android.app.Activity;
import android.content.Intent;

import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.client.asm.process.ASMRequester;
import com.priretec.fido.client.asm.ui.AsmListActivity;
import com.priretec.fido.uaf.application.Authenticator;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.auth.assertion.RegAssertion;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.processor.AuthReq;
import com.priretec.fido.uaf.processor.DeregReq;
import com.priretec.fido.uaf.processor.RegReq;
import com.priretec.fido.uaf.protocol.AuthenticationResponse;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.fido.uaf.protocol.AuthenticatorSignAssertion;
import com.priretec.fido.uaf.protocol.DeregisterAuthenticator;
import com.priretec.fido.uaf.protocol.MatchCriteria;
import com.priretec.fido.uaf.protocol.OperationHeader;
import com.priretec.fido.uaf.protocol.RegistrationResponse;
import com.priretec.fido.uaf.protocol.Version;
import com.priretec.fido.uaf.util.Base64URLHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.fido.FingerprintSensorActivity;

/**
 * The UAF client's processing of one FIDO intent: discovery, policy check and UAF operations.
 * Registration and authentication requests are matched against the authenticators, handed to the
 * user (AsmListActivity and the authenticator), and the assertions that the authenticator signs
 * are put together into the UAF response that goes back to the caller.
 */
public class UAFProcessor {
	static final int REQUEST_ASM_LIST = 4100;
	static final short NO_SUITABLE_AUTHENTICATOR = 5;
	static final short PROTOCOL_ERROR = 6;
	static final short UNKNOWN = 255;

	private static String operation;
	private static String appID;
	private static String fcParams;
	private static OperationHeader header;
	private static AuthenticatorInfo[][] authenticatorInfos;
	private static List<String> allowedKeyIds;
	private static final List<String> assertions = new ArrayList<String>();

	public static void clearSession() {
		operation = null;
		appID = null;
		fcParams = null;
		header = null;
		authenticatorInfos = null;
		allowedKeyIds = null;
		assertions.clear();
	}

	public static void clear() {
		clearSession();
	}

	public static AuthenticatorInfo[][] getAuthenticatorInfos() {
		return authenticatorInfos;
	}

	public static void handleIntent(UAFClient client, Intent intent) throws UAFException {
		String type = intent.getStringExtra("UAFIntentType");
		if ("DISCOVER".equals(type)) {
			Intent out = reply(client, "DISCOVER_RESULT");
			out.putExtra("discoveryData", discoveryData().toJson());
			finish(client, out);
			return;
		}
		if ("UAF_OPERATION_COMPLETION_STATUS".equals(type)) {
			finish(client, reply(client, type));
			return;
		}
		String uafRequest = unwrap(intent.getStringExtra("message"));
		String facetID = facetId(client);
		String channelBindings = intent.getStringExtra("channelBindings");
		String op = readOperation(uafRequest);
		if ("CHECK_POLICY".equals(type)) {
			match(op, uafRequest, facetID, channelBindings);
			finish(client, reply(client, "CHECK_POLICY_RESULT"));
		} else if ("UAF_OPERATION".equals(type)) {
			if ("Dereg".equals(op)) {
				deregister(uafRequest, facetID);
				Intent out = reply(client, "UAF_OPERATION_RESULT");
				UAFMessage message = new UAFMessage();
				message.setUafProtocolMessage(uafRequest);
				out.putExtra("message", message.toJson());
				finish(client, out);
				return;
			}
			match(op, uafRequest, facetID, channelBindings);
			Intent list = new Intent(client, AsmListActivity.class);
			list.putExtra(AsmListActivity.uiUAFType, op);
			list.putExtra(AsmListActivity.uiUAFAppID, appID);
			client.startActivityForResult(list, REQUEST_ASM_LIST);
		} else {
			throw new UAFException(PROTOCOL_ERROR);
		}
	}

	/** The answer of AsmListActivity: the UAF response goes to the caller. */
	public static void handleResult(UAFClient client, int requestCode, int resultCode, Intent data) throws UAFException {
		if (requestCode != REQUEST_ASM_LIST || data == null || data.getStringExtra("message") == null) {
			throw new UAFException(UNKNOWN);
		}
		Intent out = reply(client, "UAF_OPERATION_RESULT");
		out.putExtra("message", data.getStringExtra("message"));
		finish(client, out);
	}

	/** The authenticator's answer to one request: the user confirmed, so the key signs its assertion. */
	public static void processActivityResult(AsmListActivity activity, int requestCode, int resultCode, Intent data)
			throws UAFException {
		ASMManager.PendingRequest request = ASMManager.takePending(requestCode);
		if (request == null || data == null
				|| !data.getBooleanExtra(FingerprintSensorActivity.EXTRA_USER_VERIFIED, false)) {
			throw new UAFException(UNKNOWN);
		}
		try {
			byte[] finalChallenge = MessageDigest.getInstance("SHA-256").digest(fcParams.getBytes("UTF-8"));
			if (ASMRequester.OP_REGISTER.equals(request.operation)) {
				assertions.add(register(request.appID, finalChallenge));
			} else {
				assertions.add(authenticate(request.appID, finalChallenge));
			}
		} catch (UAFException e) {
			throw e;
		} catch (Exception e) {
			throw new UAFException(UNKNOWN, e.getMessage());
		}
		if (ASMManager.hasPending()) {
			return;
		}
		UAFMessage message = new UAFMessage();
		message.setUafProtocolMessage(buildResponse());
		Intent out = new Intent();
		out.putExtra("message", message.toJson());
		activity.setResult(Activity.RESULT_OK, out);
		activity.finish();
	}

	private static String register(String appID, byte[] finalChallenge) throws AuthException {
		KeyPair keyPair = CryptoHelper.generateKeyPair(ASMManager.SIGN_ALGORITHM);
		byte[] keyId = new byte[32];
		new SecureRandom().nextBytes(keyId);
		RegAssertion assertion = new RegAssertion();
		assertion.setAAID(ASMManager.AAID.getBytes());
		assertion.setAuthenticatorVersion((short) 1);
		assertion.setAuthenticationMode((byte) 1);
		assertion.setSignatureAlgAndEncoding(ASMManager.SIGN_ALGORITHM);
		assertion.setPublicKeyAlgAndEncoding(ASMManager.PUBLIC_KEY_FORMAT);
		assertion.setFinalChallenge(finalChallenge);
		assertion.setKeyId(keyId);
		assertion.setSignCounter(0);
		assertion.setRegCounter(0);
		assertion.setPublicKey(CryptoHelper.encodePublicKey(keyPair.getPublic(), ASMManager.PUBLIC_KEY_FORMAT,
				ASMManager.SIGN_ALGORITHM));
		assertion.setSignature(CryptoHelper.sign(keyPair.getPrivate(), assertion.encodeRegData(), ASMManager.SIGN_ALGORITHM));
		ASMManager.saveKey(appID, Base64URLHelper.encodeToString(keyId),
				Base64URLHelper.encodeToString(keyPair.getPrivate().getEncoded()));
		return Base64URLHelper.encodeToString(assertion.encode());
	}

	private static String authenticate(String appID, byte[] finalChallenge) throws AuthException, UAFException {
		String keyId = chooseKey(appID);
		PrivateKey key = CryptoHelper.decodePrivateKey(Base64URLHelper.decode(ASMManager.loadKey(appID, keyId)),
				ASMManager.SIGN_ALGORITHM);
		byte[] nonce = new byte[8];
		new SecureRandom().nextBytes(nonce);
		AuthAssertion assertion = new AuthAssertion();
		assertion.setAAID(ASMManager.AAID.getBytes());
		assertion.setAuthenticatorVersion((short) 1);
		assertion.setAuthenticationMode((byte) 1);
		assertion.setSignatureAlgAndEncoding(ASMManager.SIGN_ALGORITHM);
		assertion.setAuthnrNonce(nonce);
		assertion.setFinalChallenge(finalChallenge);
		assertion.setKeyId(Base64URLHelper.decode(keyId));
		assertion.setSignCounter(1);
		assertion.setSignature(CryptoHelper.sign(key, assertion.toTlvBytes(), ASMManager.SIGN_ALGORITHM));
		return Base64URLHelper.encodeToString(assertion.toTlvWithSignature());
	}

	/** A key registered for the app ID that the server's policy allows (any, when it names none). */
	private static String chooseKey(String appID) throws UAFException {
		for (String keyId : ASMManager.keyIds(appID)) {
			if (allowedKeyIds == null || allowedKeyIds.isEmpty() || allowedKeyIds.contains(keyId)) {
				return keyId;
			}
		}
		throw new UAFException(NO_SUITABLE_AUTHENTICATOR);
	}

	private static String buildResponse() {
		if ("Reg".equals(operation)) {
			RegistrationResponse response = new RegistrationResponse();
			response.setHeader(header);
			response.setFcParams(fcParams);
			for (String a : assertions) {
				AuthenticatorRegistrationAssertion assertion = new AuthenticatorRegistrationAssertion();
				assertion.setAssertionScheme(ASMManager.ASSERTION_SCHEME);
				assertion.setAssertion(a);
				response.addAssertion(assertion);
			}
			return response.toJson3();
		}
		AuthenticationResponse response = new AuthenticationResponse();
		response.setHeader(header);
		response.setFcParams(fcParams);
		for (String a : assertions) {
			AuthenticatorSignAssertion assertion = new AuthenticatorSignAssertion();
			assertion.setAssertionScheme(ASMManager.ASSERTION_SCHEME);
			assertion.setAssertion(a);
			response.addAssertion(assertion);
		}
		return response.toJson3();
	}

	/** Matches the request's policy against the authenticators and keeps what the response needs. */
	private static void match(String op, String uafRequest, String facetID, String channelBindings) throws UAFException {
		AuthenticatorInfo[] infos = ASMManager.getAuthenticatorInfos();
		AuthenticatorInfo[][] matched;
		String fcp;
		try {
			if ("Reg".equals(op)) {
				RegReq req = new RegReq();
				req.setAuthInfos(infos);
				req.parseRequest(uafRequest);
				matched = req.matchAuthenticators(facetID, channelBindings);
				fcp = req.getFcp();
				header = req.getRegistrationRequest().getHeader();
				appID = req.getAppId() != null ? req.getAppId() : facetID;
			} else if ("Auth".equals(op)) {
				AuthReq req = new AuthReq();
				req.setAuthInfos(infos);
				req.parseRequest(uafRequest);
				matched = req.matchAuthenticators(facetID, channelBindings);
				fcp = req.getFcp();
				header = req.getAuthenticationRequest().getHeader();
				appID = req.getAppId() != null ? req.getAppId() : facetID;
				allowedKeyIds = new ArrayList<String>();
				if (req.getPolicy().getAccepted() != null) {
					for (MatchCriteria[] combination : req.getPolicy().getAccepted()) {
						for (MatchCriteria criteria : combination) {
							if (criteria.getKeyIDs() != null) {
								allowedKeyIds.addAll(Arrays.asList(criteria.getKeyIDs()));
							}
						}
					}
				}
				if (matched != null && matched.length > 0) {
					chooseKey(appID);
				}
			} else {
				throw new UAFException(PROTOCOL_ERROR);
			}
		} catch (InvalidException e) {
			throw new UAFException(PROTOCOL_ERROR, e.getMessage());
		}
		if (matched == null || matched.length == 0) {
			throw new UAFException(NO_SUITABLE_AUTHENTICATOR);
		}
		operation = op;
		authenticatorInfos = matched;
		fcParams = fcp;
	}

	/** Deletes the keys that the deregistration request names for its app ID. */
	private static void deregister(String uafRequest, String facetID) throws UAFException {
		DeregReq req = new DeregReq();
		req.parseRequest(uafRequest);
		DeregisterAuthenticator[] authenticators;
		try {
			authenticators = req.validateAndGetAuthenticators();
		} catch (InvalidException e) {
			throw new UAFException(PROTOCOL_ERROR, e.getMessage());
		}
		String app = req.getAppId() != null ? req.getAppId() : facetID;
		for (DeregisterAuthenticator a : authenticators) {
			if (ASMManager.AAID.equals(a.getAaid())) {
				ASMManager.deleteKey(app, a.getKeyID());
			}
		}
	}

	private static DiscoveryData discoveryData() {
		DiscoveryData data = new DiscoveryData();
		data.setClientVendor("OnePass");
		data.setClientVersion(new Version(1, 0));
		data.setSupportedUAFVersions(new Version[] {new Version(1, 0)});
		AuthenticatorInfo[] infos = ASMManager.getAuthenticatorInfos();
		Authenticator[] authenticators = new Authenticator[infos.length];
		for (int i = 0; i < infos.length; i++) {
			Authenticator a = new Authenticator();
			a.setTitle(infos[i].getTitle());
			a.setAaid(infos[i].getAaid());
			a.setAssertionScheme(infos[i].getAssertionScheme());
			a.setAuthenticationAlgorithm(infos[i].getAuthenticationAlgorithm());
			a.setAttestationTypes(infos[i].getAttestationTypes());
			a.setUserVerification(infos[i].getUserVerification());
			a.setKeyProtection(infos[i].getKeyProtection());
			a.setMatcherProtection(infos[i].getMatcherProtection());
			a.setSupportedUAFVersions(new Version[] {new Version(1, 0)});
			authenticators[i] = a;
		}
		data.setAvailableAuthenticators(authenticators);
		return data;
	}

	/** The caller may hand the request plain or wrapped in a UAFMessage. */
	private static String unwrap(String message) throws UAFException {
		if (message == null) {
			throw new UAFException(PROTOCOL_ERROR);
		}
		if (message.trim().startsWith("{")) {
			try {
				return UAFMessage.fromJson(message).getUafProtocolMessage();
			} catch (Exception e) {
				throw new UAFException(PROTOCOL_ERROR, e.getMessage());
			}
		}
		return message;
	}

	private static String readOperation(String uafRequest) throws UAFException {
		try {
			return new JSONArray(uafRequest).getJSONObject(0).getJSONObject("header").getString("op");
		} catch (JSONException e) {
			throw new UAFException(PROTOCOL_ERROR, e.getMessage());
		}
	}

	private static String facetId(Activity activity) {
		try {
			return UAFFacetID.D(activity);
		} catch (Exception e) {
			return "android:apk-key-hash:" + activity.getPackageName();
		}
	}

	private static Intent reply(UAFClient client, String type) {
		Intent out = new Intent();
		out.putExtra("UAFIntentType", type);
		out.putExtra("componentName", client.getComponentName().flattenToString());
		out.putExtra("errorCode", (short) 0);
		return out;
	}

	private static void finish(UAFClient client, Intent out) {
		clearSession();
		ASMManager.resetState();
		client.setResult(Activity.RESULT_OK, out);
		client.finish();
	}
}
