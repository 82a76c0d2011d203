/*
 * Flattens each incoming intent's extras into a Bundle and hands it to one of three callbacks, for
 * a plain message, a failure result or a success result. The callback is chosen by an exact action
 * match or by the matching BUILT_IN prefix.
 */
package com.lge.watch.wman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class WatchReceiver extends BroadcastReceiver {

	private static final String T = WatchReceiver.class.getSimpleName();

	/**
	 * Must be set through setICbWatchReceiver before a matching broadcast arrives, because
	 * onReceive calls it without a null check.
	 */
	private ICbWatchReceiver mICbWatchReceiver = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		Log.i(T, "action : " + action);

		if (action == null) {
			return;
		}

		// The bundle is built for any non-null action, even one that then matches no branch and is
		// discarded.
		Bundle bundle = new Bundle();
		PeerIntentBundle.makeBundleFromIntent(bundle, intent);

		if (WmanContants.WATCH_COMMON_ACTION.equals(action)
				|| action.startsWith(WmanContants.WATCH_COMMON_ACTION_BUILT_IN)) {
			mICbWatchReceiver.receiveMessage(bundle);

		} else if (WmanContants.WATCH_RESULT_FAIL_CALLBACK_ACTION
				.equals(action)
				|| action.startsWith(WmanContants.WATCH_RESULT_FAIL_CALLBACK_ACTION_BUILT_IN)) {
			mICbWatchReceiver.receiveFailMessage(bundle);

		} else if (WmanContants.WATCH_RESULT_SUCCESS_CALLBACK_ACTION
				.equals(action)
				|| action.startsWith(WmanContants.WATCH_RESULT_SUCCESS_CALLBACK_ACTION_BUILT_IN)) {
			mICbWatchReceiver.receiveSuccessMessage(bundle);
		}
	}

	interface ICbWatchReceiver {
		public void receiveMessage(Bundle message);

		public void receiveFailMessage(Bundle message);

		public void receiveSuccessMessage(Bundle message);

	}

	public void setICbWatchReceiver(ICbWatchReceiver callBack) {
		mICbWatchReceiver = callBack;
	}
}
