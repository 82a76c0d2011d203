package com.brarelia.smartpay.activity.tmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class TmoneyPrepaidGiftActivityTest {

	@Before
	public void setUp() throws Exception {
		CardServerStandIn.start();
	}

	@After
	public void tearDown() {
		CardServerStandIn.stop();
	}

	private static void awaitCards(ListView list) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (list.getAdapter() != null) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no card list");
	}

	@Test
	public void theGiftScreenListsTheCardsAndTotalsTheAmountUpToItsLimit() throws Exception {
		// the T-money manager starts the gift screen by its class
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TmoneyPrepaidGiftActivity.class);
		TmoneyPrepaidGiftActivity activity = Robolectric.buildActivity(TmoneyPrepaidGiftActivity.class, intent).setup().get();

		ListView cards = (ListView) activity.findViewById(R.id.lv_tmoney_card);
		awaitCards(cards);
		assertEquals(2, cards.getAdapter().getCount());
		assertTrue(cards.getAdapter().getItem(0).toString().startsWith("card 1 "));
		assertEquals(0, cards.getCheckedItemPosition());

		// an amount within the limit is shown with separators and totalled with its fee
		activity.tvtmoneysubfee = 10;
		EditText amount = (EditText) activity.findViewById(R.id.et_tmoney_amount);
		amount.setText("50000");
		assertEquals("50,000", amount.getText().toString());
		assertEquals("5,000", ((TextView) activity.findViewById(R.id.tv_tmoney_fee)).getText().toString());
		assertEquals("55,000", ((TextView) activity.findViewById(R.id.tv_tmoney_total)).getText().toString());

		// over 90,000 the amount goes back to what it was
		amount.setText("95000");
		assertEquals("50,000", amount.getText().toString());
	}
}
