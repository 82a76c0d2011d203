/*
 * Activity that runs one UAF request. onCreate resets ASMManager and the UAFProcessor session and
 * then initializes ASMManager with this activity. onResume passes the launching intent to
 * UAFProcessor.handleIntent, guarded by the static clientstate flag, and onActivityResult forwards
 * RESULT_OK results to UAFProcessor.handleResult. Every failure path resets both components,
 * returns RESULT_CANCELED carrying the intent type, component name and a short error code, and
 * finishes.
 */
package com.priretec.fido.client.process;

import com.dalleria.touchen.onepass.sdk.BuildConfig;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.exception.UAFException;
import com.dalleria.touchen.onepass.sdk.OPBaseActivity;
import com.dalleria.touchen.onepass.sdk.RegTask;
import com.dalleria.touchen.onepass.sdk.common.DeviceUtils;
import com.dalleria.touchen.onepass.sdk.common.Logger2;

public class UAFClient extends OPBaseActivity {
	/**
	 * Points at the most recently created instance, assigned in onCreate.
	 */
	public static Activity procAct;
	/**
	 * Static, so it is shared across instances: it is set in onCreate and cleared just before
	 * dispatch.
	 */
	private static boolean clientstate = false;
	/**
	 * Read on each onResume and echoed back in every error result.
	 */
	private String uafType;

	public void legacyInit() {
	}

	/**
	 * The positive button has no listener, so pressing it only dismisses the dialog.
	 */
	public static void showAlertDialog(Context context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setCancelable(true);
		builder.setPositiveButton(AuthAssertion.xorText(""), null);
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger2.logMessage(AuthAssertion.xorText(""));
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which comes next.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT <= 19) {
			legacyInit();
		}

		int layout = DeviceUtils.getResourceId(BuildConfig.decodeXor(""), AuthAssertion.xorText(""), UAFClient.this);
		// A lookup result of 0 means no resource was found, and the activity then runs with no
		// layout.
		if (layout != 0) setContentView(layout);
		procAct = this;

		enableClientState();

		// State is cleared before initialize so that a previous run's leftovers don't carry into
		// this one.
		ASMManager.resetState();
		UAFProcessor.clearSession();
		ASMManager.initialize(this);

		Logger2.logMessage(BuildConfig.decodeXor(""));
	}

	@Override
	protected void onDestroy() {
		Logger2.logMessage(BuildConfig.decodeXor(""));
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public static void enableClientState() {
		clientstate = true;
	}

	public static void disableClientState() {
		clientstate = false;
	}

	public static boolean isClientState() {
		return clientstate;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		uafType = (String) intent.getExtras().getString("UAFIntentType");
		Logger2.logMessage(AuthAssertion.xorText("") + uafType);

		try {
			// If ASMManager is not yet ready or initialized, this resume does nothing and the flag
			// stays set for a later one.
			if(isClientState() && ASMManager.isReady() && ASMManager.isInitialized()) {
				// Clearing the flag first keeps later resumes, such as after a child activity
				// returns, from dispatching the same intent again.
				UAFClient.disableClientState();

				UAFProcessor.handleIntent(UAFClient.this, intent);
			}
		} catch (UAFException ue) {
			ue.printStackTrace();
			ASMManager.resetState();
			UAFProcessor.clearSession();
			Intent out = new Intent();
			out.putExtra("UAFIntentType", uafType);
			out.putExtra("componentName", getComponentName().flattenToString());
			out.putExtra("errorCode", (short) ue.getErrorCode());
			setResult(Activity.RESULT_CANCELED, out);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			ASMManager.resetState();
			UAFProcessor.clearSession();
			Intent out = new Intent();
			out.putExtra("UAFIntentType", uafType);
			out.putExtra("componentName", getComponentName().flattenToString());
			// Any failure other than a UAFException is reported as the generic code 255.
			out.putExtra("errorCode", (short) 255);
			setResult(Activity.RESULT_CANCELED, out);
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is passed on, and any other result code ends the request as cancelled.
		if (resultCode == Activity.RESULT_OK) {
			try {
				UAFProcessor.handleResult(this, requestCode, resultCode, data);
			} catch (UAFException we) {
				ASMManager.resetState();
				UAFProcessor.clearSession();
				Intent intent = new Intent();
				intent.putExtra("UAFIntentType", uafType);
				intent.putExtra("componentName", getComponentName().flattenToString());
				intent.putExtra("errorCode", (short) we.getErrorCode());
				setResult(Activity.RESULT_CANCELED, intent);
				finish();
				we.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				ASMManager.resetState();
				UAFProcessor.clearSession();
				Intent intent = new Intent();
				intent.putExtra("UAFIntentType", uafType);
				intent.putExtra("componentName", getComponentName().flattenToString());
				intent.putExtra("errorCode", (short) 255);
				setResult(Activity.RESULT_CANCELED, intent);
				finish();
			}
		} else {
			ASMManager.resetState();
			UAFProcessor.clearSession();

			Intent intent = new Intent();
			intent.putExtra("UAFIntentType", uafType);
			intent.putExtra("componentName", getComponentName().flattenToString());
			// With data null, the constant 0xFF fits in short, so the ternary is of type short and
			// the extra is stored as short 255, just like the getShortExtra default.
			intent.putExtra("errorCode", data != null ? data.getShortExtra("errorCode", (short) 0xFF) : 0xFF);
			// Return Failure Intent
			setResult(Activity.RESULT_CANCELED, intent);
			finish();
		}
	}

}
