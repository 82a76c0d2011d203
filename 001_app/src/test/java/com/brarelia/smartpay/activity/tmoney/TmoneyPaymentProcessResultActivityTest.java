package com.brarelia.smartpay.activity.tmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TmoneyPaymentProcessResultActivityTest {

	/**
	 * Nothing in the first commit starts the T-money result screen, so it is started by name, with
	 * no extras: it reads the card number under a hidden name, gets none and stops on it while it
	 * binds the payment (bindResultViews, line 122), after its title bar; so "next" and the fan club
	 * offer are never bound. The title bar's right button goes back to the gift screen.
	 */
	@Test
	public void startedByNameTheResultStopsAtTheCardNumberAndTheTitleBarGoesBackToTheGiftScreen() {
		ActivityController<TmoneyPaymentProcessResultActivity> controller = Robolectric.buildActivity(
				TmoneyPaymentProcessResultActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TmoneyPaymentProcessResultActivity.class));
		try {
			controller.create();
			fail("the result had a card number");
		} catch (NullPointerException stopped) {
			StackTraceElement at = stopped.getStackTrace()[0];
			assertEquals("bindResultViews", at.getMethodName());
			assertEquals(122, at.getLineNumber());
		}
		TmoneyPaymentProcessResultActivity screen = controller.get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_title).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.fanclub_agree_view).getVisibility());

		screen.findViewById(R.id.btn_title_right).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(TmoneyPrepaidGiftActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
