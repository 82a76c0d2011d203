/*
 * Subclass of SecureActivity whose create, save-state, activity-result, pause, resume and destroy
 * callbacks each only forward to the superclass. It therefore behaves exactly like SecureActivity.
 */
package kr.co.dorrivio.smartpay.common;

import android.content.Intent;
import android.os.Bundle;

public class ShareActivity extends SecureActivity {
	private boolean pendingPublishReauthorization = false;
	private static final String PENDING_PUBLISH_KEY = "";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
