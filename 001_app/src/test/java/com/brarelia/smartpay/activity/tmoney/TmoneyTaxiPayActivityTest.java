package com.brarelia.smartpay.activity.tmoney;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TmoneyTaxiPayActivityTest {

	@Test
	public void taxiPayAsksForTheMicrophoneAndLeavesWhenItIsRefused() {
		// the T-money manager starts the generated screen by its class; the screen is only created
		// here, not drawn: its taxi background animates without end (each run starts the next), so the
		// looper runs task by task until each click has been handled, never to idle
		TmoneyTaxiPayActivity_ activity = Robolectric.buildActivity(TmoneyTaxiPayActivity_.class,
				TmoneyTaxiPayActivity_.intent(RuntimeEnvironment.getApplication()).get()).create().get();
		assertEquals(activity.getString(R.string.tmoney_taxi_title), activity.tv_title.getText().toString());
		assertTrue(activity.numbersView != null && activity.iv_taxi != null && activity.iv_taxi_bg != null);

		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.tmoney_taxi_permission), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runUntil(() -> !ask.isShowing());
		ShadowActivity.PermissionsRequest request = shadowOf((Activity) activity).getLastRequestedPermission();
		assertEquals(235, request.requestCode);
		assertEquals(1, request.requestedPermissions.length);

		// refused: the message's button closes the screen (request code 10)
		activity.onRequestPermissionsResult(235, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
		refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runUntil(activity::isFinishing);
		assertTrue(activity.isFinishing());
	}

	private static void runUntil(java.util.function.BooleanSupplier done) {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}
}
