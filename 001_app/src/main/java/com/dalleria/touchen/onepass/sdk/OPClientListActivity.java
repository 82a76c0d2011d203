/*
 * Forwards a FIDO UAF request to whichever client activity is available. onCreate reads the
 * request type from its launch extras and asks the package manager which activities answer a fixed
 * query intent. If one of them belongs to the external client package checked by name, the request
 * goes there; otherwise it goes to the in-package client class. startClientActivity copies the
 * extras each type needs into a new explicit intent, records the package and intent in static
 * fields, launches it so the client's result returns to this activity's caller, and finishes. A
 * missing required extra becomes RESULT_CANCELED.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.protocol.ServerData;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.exception.ResultCodeException;

import java.util.List;

public class OPClientListActivity extends OPBaseActivity {
	public static final int RESULT_CODE_3500 = 3500;
	public static final int RESULT_CODE_3501 = 3501;
	public static final int RESULT_CODE_3502 = 3502;
	public static final int RESULT_CODE_3503 = 3503;

	public static final int RESULT_CODE_3000 = 3000;

	public final static String KEY_TYPE = "Type";
	public final static String KEY_MESSAGE = "message";
	public final static String KEY_ORIGIN = "origin";
	public final static String KEY_RESPONSE_CODE = "responseCode";
	public final static String KEY_CHANNEL_BINDINGS = "channelBindings";

	/**
	 * Static, so they are shared across instances and overwritten on every forward; both stay null
	 * until startClientActivity first runs.
	 */
	private static String targetPackage = null;
	private static Intent pendingIntent = null;

	public final String SAMSUNG_UAF_CLIENT_PACKAGE = "com.sec.android.fido.uaf.client";
	public final String RAON_UAF_CLIENT_CLASS = "com.priretec.fido.client.process.UAFClient";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger2.logMessage(UAFMessage.xorText(""));
		super.onCreate(savedInstanceState);
		
        Bundle intentExtraData = getIntent().getExtras();
		String intentExtraDataType = intentExtraData.getString(KEY_TYPE);
		
		Intent queryIntent = new Intent(ServerData.xorTransform(""));
		queryIntent.addCategory(UAFMessage.xorText(""));
		queryIntent.setType(ServerData.xorTransform(""));
		
		PackageManager packageManager = getPackageManager();

		// Flag 128 is PackageManager.GET_META_DATA; only package and activity names are used from
		// the results.
		List<ResolveInfo> intentList = packageManager.queryIntentActivities(queryIntent, 128);
		boolean hasSamsungFIDOClient = false;
		String samsungFIDOClientActivityName = null;
		
		String SDKPackageName = getPackageName();
		try {
			Logger2.logMessage(UAFMessage.xorText("") + String.valueOf(intentList.size()));
			// The loop does not break, so if several matching activities share that package, the
			// last one's name is used.
			for (ResolveInfo info : intentList) {
				// The package name is lowercased before comparing with the all-lowercase literal,
				// so matching ignores case.
				if (info.activityInfo.packageName.toLowerCase().equals("com.sec.android.fido.uaf.client")) {
					Logger2.logMessage(ServerData.xorTransform(""));
					hasSamsungFIDOClient = true;
					samsungFIDOClientActivityName = info.activityInfo.name;
				}
			}

			// Both values are set together in the loop, so they are either both set or neither.
			if (hasSamsungFIDOClient == true && samsungFIDOClientActivityName != null) {
				Logger2.logMessage(UAFMessage.xorText(""));
				startClientActivity(intentExtraDataType, "com.sec.android.fido.uaf.client", samsungFIDOClientActivityName);
			}
			else {
				Logger2.logMessage(ServerData.xorTransform(""));
				// The fallback pairs this app's own package name with the fixed client class, so
				// that class must be declared in this app.
				startClientActivity(intentExtraDataType, SDKPackageName, "com.priretec.fido.client.process.UAFClient");
			}
		} catch (ResultCodeException e) {
			setResult(RESULT_CANCELED);
			finish();
			e.printStackTrace();
		}

		Logger2.logMessage(UAFMessage.xorText(""));
	}

	private void startClientActivity(String intentExtraDataType, String clientPackageName, String clientActivity)
			throws ResultCodeException {
		Logger2.logMessage(ServerData.xorTransform(""));
		Intent intent = new Intent(UAFMessage.xorText(""));
		intent.addCategory(ServerData.xorTransform(""));
		intent.setType(UAFMessage.xorText(""));

		intent.putExtra("UAFIntentType", intentExtraDataType);
		Logger2.logMessage(ServerData.xorTransform("") + intentExtraDataType);
		Logger2.logMessage(UAFMessage.xorText("") + clientPackageName);
		Logger2.logMessage(ServerData.xorTransform("") + clientActivity);
		Bundle bundle = null;

		// Three types are recognised; any other type, such as "DISCOVER", skips all branches and
		// the client receives only the UAFIntentType extra.
		if (intentExtraDataType.equals("CHECK_POLICY")) {
			bundle = getIntent().getExtras();
			String message = bundle.getString(KEY_MESSAGE);
			if (message == null) {
				throw new ResultCodeException(UAFMessage.xorText(""));
			}
			intent.putExtra(KEY_MESSAGE, message);

			String origin = bundle.getString(KEY_ORIGIN);
			if (origin != null) {
				intent.putExtra(KEY_ORIGIN, origin);
			}
		} else if (intentExtraDataType.equals("UAF_OPERATION")) {

			bundle = getIntent().getExtras();
			String message = bundle.getString(KEY_MESSAGE);
			if (message == null) {
				throw new ResultCodeException(ServerData.xorTransform(""));
			}
			intent.putExtra(KEY_MESSAGE, message);

			String origin = bundle.getString(KEY_ORIGIN);
			if (origin != null) {
				intent.putExtra(KEY_ORIGIN, origin);
			}

			// Channel bindings are required only for UAF_OPERATION, while origin is optional
			// wherever it is copied.
			String channelBindings = bundle.getString(KEY_CHANNEL_BINDINGS);
			if (channelBindings == null) {
				throw new ResultCodeException(UAFMessage.xorText(""));
			}
			intent.putExtra(KEY_CHANNEL_BINDINGS, channelBindings);
		} else if (intentExtraDataType.equals("UAF_OPERATION_COMPLETION_STATUS")) {
			bundle = getIntent().getExtras();
			String message = bundle.getString(KEY_MESSAGE);
			if (message == null) {
				throw new ResultCodeException(ServerData.xorTransform(""));
			}
			intent.putExtra(KEY_MESSAGE, message);

			// Bundle.getShort returns 0 when the key is absent or not a short, so a missing
			// response code is forwarded as 0 rather than rejected.
			short respCode = bundle.getShort(KEY_RESPONSE_CODE);
			intent.putExtra(KEY_RESPONSE_CODE, Short.valueOf(respCode));
		}

		// An explicit component makes the package chosen in onCreate the target, bypassing intent
		// resolution.
		intent.setComponent(new ComponentName(clientPackageName, clientActivity));
		targetPackage = clientPackageName;
		
		pendingIntent = intent;
		// setFlags replaces any earlier flags. FLAG_ACTIVITY_FORWARD_RESULT hands this activity's
		// result slot to the client, which works because the client is started with plain
		// startActivity and this activity finishes immediately.
		intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(intent);
		finish();
		Logger2.logMessage(UAFMessage.xorText(""));
	}

	// Android 5 and later always count as having the permission
	boolean hasRequestedPermission(String packageName) throws PackageManager.NameNotFoundException {
		boolean hasPermission = false;
		String osVersion = Build.VERSION.RELEASE;
		// A release without a dot, such as "10", becomes "10.0" so the major number can be cut
		// before the first dot: "10" gives 10 and returns true, while "4.4.2" gives 4 and goes on
		// to the permission check.
		if (osVersion.indexOf('.') == -1) {
			osVersion += ".0";
		}
		if (Integer.parseInt(osVersion.substring(0, osVersion.indexOf('.'))) >= 5) {
			return true;
		}
		// Flag 4096 is PackageManager.GET_PERMISSIONS; an uninstalled package throws
		// NameNotFoundException to the caller.
		String permissionsArray[] = getPackageManager().getPackageInfo(packageName, 4096).requestedPermissions;
		if (permissionsArray == null) {
			return hasPermission;
		}

		// String.matches needs the whole entry to match the pattern, and the first match returns
		// true.
		for (String permissionGroup : permissionsArray) {
			if (permissionGroup.matches(ServerData.xorTransform(""))) {
				return true;
			}
		}

		return hasPermission;
	}

	public Handler handler = new OPClientListHandler(this);

	/**
	 * Packs three strings into a Bundle and posts them asynchronously, so the handler processes
	 * them later on its looper, not inside this call.
	 */
	private void sendToHandler(String key, String value) {
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString(ServerData.xorTransform(""), UAFMessage.xorText(""));
		bundle.putString(ServerData.xorTransform(""), key);
		bundle.putString(UAFMessage.xorText(""), value);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	/**
	 * Returns the state of the most recent forward, which may come from an earlier, already
	 * finished instance.
	 */
	public static String getTargetPackage() {
		return targetPackage;
	}

	public static Intent getPendingIntent() {
		return pendingIntent;
	}
}
