/*
 * Turns start intents and in-process broadcasts into calls on the inherited callbacks onConnected,
 * onDisconnected, onPropertyChange and onReceiveMessage. onCreate activates Peer.Link and then
 * registers a local receiver for file and property results. onDestroy unregisters that receiver
 * before the superclass tears down. Message intents are flattened into a Bundle by
 * PeerIntentBundle.makeBundleFromIntent, whereas file results arrive with a ready Bundle stored
 * under KEY_EXTRA_BUNDLE.
 */
package com.lge.watch.wman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.lge.watch.impl.PeerListenerServiceImplForOtherPlatform;
import com.lge.watch.r1.Peer;

public abstract class PeerListenerServiceForWman extends
		PeerListenerServiceImplForOtherPlatform {

	private static final String T = "PeerListenerService";

	public static final String KEY_ACTION_FILE_BR_RESULT = "com.lge.wman.KEY_ACTION_BR_FILE_RESULT";

	public static final String KEY_ACTION_PROPERTY_BR_RESULT = "com.lge.wman.KEY_ACTION_PROPERTY_BR_RESULT";

	public static final String KEY_EXTRA_BUNDLE = "com.lge.wman.KEY_EXTRA_BUNDLE";

	public static final String KEY_EXTRA_IS_LOCAL_PROPERTY = "com.lge.wman.KEY_EXTRA_IS_LOCAL_PROPERTY";
	public static final String KEY_EXTRA_PROPERTY_KEY = "com.lge.wman.KEY_EXTRA_PROPERTY_KEY";

	public static final String KEY_EXTRA_RESULT_CODE = "com.lge.wman.KEY_EXTRA_RESULT_CODE";

	/**
	 * Registered through LocalBroadcastManager, so it only sees broadcasts sent within this
	 * process; a null intent is ignored.
	 */
	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle;

			if (intent != null) {
				Log.d(T, "onReceive :" + intent.getAction());
				if (KEY_ACTION_FILE_BR_RESULT.equals(intent.getAction())) {
					// getBundleExtra yields null when the sender stored no bundle, and that null
					// is passed straight to onReceiveMessage.
					bundle = intent.getBundleExtra(KEY_EXTRA_BUNDLE);
					onReceiveMessage(bundle);

					Log.d(T, "onReceiveMessage for file");
				} else if (KEY_ACTION_PROPERTY_BR_RESULT.equals(intent
						.getAction())) {
					// A missing flag counts as a non-local change.
					boolean isLocalProperty = intent.getBooleanExtra(
							KEY_EXTRA_IS_LOCAL_PROPERTY, false);
					String propertyKey = intent
							.getStringExtra(KEY_EXTRA_PROPERTY_KEY);

					onPropertyChange(isLocalProperty, propertyKey);

					Log.d(T, "onReceiveMessage for property changed");
				} else {
					Log.d(T, "other action");
				}

			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		Peer.Link.activate(getApplicationContext(), null);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(KEY_ACTION_FILE_BR_RESULT);
		filter.addAction(KEY_ACTION_PROPERTY_BR_RESULT);
		LocalBroadcastManager.getInstance(getApplication()).registerReceiver(
				mBroadcastReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy mirrors onCreate, where registration follows
		// super.onCreate.
		LocalBroadcastManager.getInstance(getApplication())
				.unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(T, "onStartCommand(intent=" + intent + ")");
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				// Actions are compared without regard to case, except for the BUILT_IN prefix
				// test, which uses case-sensitive startsWith. An intent with no action, or with an
				// action matching none of these, is ignored.
				if (action.equalsIgnoreCase(WmanContants.ACTION_CONNECTED)) {
					onConnected();
				} else if (action
						.equalsIgnoreCase(WmanContants.ACTION_DISCONNECTED)) {
					onDisconnected();
				} else if (action
						.equalsIgnoreCase(WmanContants.ACTION_PROP_CHANGED)) {
					String key = intent
							.getStringExtra(WmanContants.EXTRA_PROP_KEY);
					boolean isLocal = intent.getBooleanExtra(
							WmanContants.EXTRA_PROP_IS_LOCAL, false);
					onPropertyChange(isLocal, key);
				} else if (action.equalsIgnoreCase(WmanContants.WATCH_COMMON_ACTION)
				|| action.startsWith(WmanContants.WATCH_COMMON_ACTION_BUILT_IN)
				|| action.equalsIgnoreCase("com.lge.watch.luna.send.message")) {
					// A fresh Bundle for each start, so extras from earlier messages never carry
					// over.
					Bundle bundle = new Bundle();
					PeerIntentBundle.makeBundleFromIntent(bundle, intent);
					onReceiveMessage(bundle);
				}
			}
		}
		// START_NOT_STICKY: if the process is killed, the system does not restart the service
		// until a new start request arrives.
		return START_NOT_STICKY;
	}
}
