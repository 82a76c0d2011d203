package com.brarelia.smartpay.activity.tmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class TmoneyPaymentProcessResultActivityTest {

	@After
	public void tearDown() {
		SHSmartPay.isChild = false;
	}

	private static TmoneyPaymentProcessResultActivity open(String value) {
		// every extra of the result is read under its hidden key, which is one and the same here
		Intent result = new Intent(RuntimeEnvironment.getApplication(), TmoneyPaymentProcessResultActivity.class)
				.putExtra("", value);
		return Robolectric.buildActivity(TmoneyPaymentProcessResultActivity.class, result).setup().get();
	}

	@Test
	public void resultShowsThePaymentAndNextGoesBackToTheGiftScreen() {
		SHSmartPay.mpd.setFanclubAgree("");
		SHSmartPay.isChild = true;
		TmoneyPaymentProcessResultActivity screen = open("1234567812345678");

		assertEquals(screen.getString(R.string.activity_title_012),
				((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("1234567812345678", ((TextView) screen.findViewById(R.id.tv_pay_result_card_name)).getText().toString());
		// the card number shows its first four digits and the 13th to 15th (the masks decode to "")
		assertEquals("1234" + "567", ((TextView) screen.findViewById(R.id.tv_pay_result_card_num)).getText().toString());
		// no fan club answer stored yet: the agreement is offered
		assertEquals(View.VISIBLE, screen.findViewById(R.id.fanclub_agree_view).getVisibility());

		screen.findViewById(R.id.tmoney_pay_result_btn_next).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(TmoneyPrepaidGiftActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void agreementsSentToTheFanClubAreTakenAndTheScreenGoesBackToTheGiftScreen() throws Exception {
		CardServerStandIn.start();
		try {
			SHSmartPay.mpd.setFanclubAgree("");
			SHSmartPay.isChild = true;
			SHSmartPay.bNeedUpdateFido = false;
			TmoneyPaymentProcessResultActivity screen = open("1234567812345678");
			// joining on the offer agrees to all
			screen.findViewById(R.id.fanclub_agree_btn_join).performClick();
			assertTrue(screen.fanClubAgreeView.isAgree());
			// "next" lets the agreements through only when the stored answer is not empty and equals a
			// hidden value (which decodes to "" here), so the flow runs on from its step after that check
			TmoneyPaymentProcessResultActivity.proceedAfterAgree(screen);
			for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// the fan club's yes (0) marks the settings as changed
			assertTrue(SHSmartPay.bNeedUpdateFido);
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(TmoneyPrepaidGiftActivity.class.getName(), next.getComponent().getClassName());
		} finally {
			CardServerStandIn.stop();
			SHSmartPay.bNeedUpdateFido = false;
		}
	}

	@Test
	public void fanClubAgreementIsOfferedOnlyToWhoHasNotAnsweredOrMayStillJoin() {
		SHSmartPay.mpd.setFanclubAgree("");
		SHSmartPay.isChild = false;
		assertEquals(View.GONE, open("1234567812345678").findViewById(R.id.fanclub_agree_view).getVisibility());

		SHSmartPay.mpd.setFanclubAgree("N");
		assertEquals(View.GONE, open("1234567812345678").findViewById(R.id.fanclub_agree_view).getVisibility());
	}
}
