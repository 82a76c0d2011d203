package com.brarelia.smartpay.activity.tmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.payment.TaxiPayInterface;

@RunWith(RobolectricTestRunner.class)
public class TmoneyTaxiPayActivityTest {

	private final List<ActivityController<TmoneyTaxiPayActivity_>> screens = new ArrayList<>();

	@After
	public void tearDown() {
		// each screen stops its listening as it goes (the engine's running state is shared)
		for (ActivityController<TmoneyTaxiPayActivity_> screen : screens) {
			screen.destroy();
		}
	}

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

	/**
	 * The taxi screen as the T-money manager starts it, with the microphone allowed: it listens for the
	 * meter. This host's recorder gives no sound (the engine's stand-in hears nothing), so the engine
	 * reports its error at once: the screen pauses the listening and shows the network error message
	 * (its button: see the next case). No meter code is heard, so the taxi's payment isn't asked for.
	 */
	@Test
	public void withTheMicrophoneAllowedTheScreenListensAndTheSilentRecorderEndsInTheErrorMessage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		ShadowDialog.reset();
		ActivityController<TmoneyTaxiPayActivity_> controller = Robolectric.buildActivity(TmoneyTaxiPayActivity_.class,
				TmoneyTaxiPayActivity_.intent(RuntimeEnvironment.getApplication()).get()).create();
		screens.add(controller);
		TmoneyTaxiPayActivity_ activity = controller.get();
		assertTrue(activity.taxiPayHost instanceof TaxiPayInterface);
		AlertDialog error = awaitMessage();
		assertEquals(activity.getString(R.string.dialog_common_network_error_message), shadowOf(error).getMessage().toString());
		assertTrue(activity.taxiPayHost.getPause());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runUntil(() -> !error.isShowing());
		assertFalse(activity.isFinishing());
	}

	/**
	 * The network error message's button (request code 20) stops the listening and closes the app:
	 * the home screen is started.
	 */
	@Test
	public void theNetworkErrorMessagesButtonStopsTheListeningAndClosesTheApp() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		ShadowDialog.reset();
		ActivityController<TmoneyTaxiPayActivity_> controller = Robolectric.buildActivity(TmoneyTaxiPayActivity_.class,
				TmoneyTaxiPayActivity_.intent(RuntimeEnvironment.getApplication()).get()).create();
		screens.add(controller);
		TmoneyTaxiPayActivity_ activity = controller.get();
		AlertDialog error = awaitMessage();
		assertEquals(activity.getString(R.string.dialog_common_network_error_message), shadowOf(error).getMessage().toString());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runUntil(() -> !error.isShowing());
		assertNull(activity.taxiPayHost);
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(home);
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	/** Waits (other threads post to the screen) for a new message dialog other than the progress dialog. */
	private static AlertDialog awaitMessage() {
		Dialog before = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 1000; i++) {
			Dialog latest = ShadowDialog.getLatestDialog();
			if (latest != before && latest instanceof AlertDialog && !(latest instanceof ProgressDialog) && latest.isShowing()) {
				return (AlertDialog) latest;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		throw new AssertionError("no message");
	}

	/** Task by task, with a little real time for the server's answers (other threads post to the screen). */
	private static void runUntil(java.util.function.BooleanSupplier done) {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}
}
