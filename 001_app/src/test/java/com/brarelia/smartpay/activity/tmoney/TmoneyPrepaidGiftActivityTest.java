package com.brarelia.smartpay.activity.tmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.MainScreenCode;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity_;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;
import com.brarelia.smartpay.activity.TMoneyManagerActivity;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.dorrivio.smartpay.api.request.appcard.AddConvCardRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.TmoneySendGiftCompRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.TmoneySendGiftInitRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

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

		// an amount within the limit is shown with separators and totalled with its fee (a rate that
		// nothing sets, so none)
		EditText amount = (EditText) activity.findViewById(R.id.et_tmoney_amount);
		amount.setText("50000");
		assertEquals("50,000", amount.getText().toString());
		assertEquals("0", ((TextView) activity.findViewById(R.id.tv_tmoney_fee)).getText().toString());
		assertEquals("50,000", ((TextView) activity.findViewById(R.id.tv_tmoney_total)).getText().toString());

		// over 90,000 the amount goes back to what it was
		amount.setText("95000");
		assertEquals("50,000", amount.getText().toString());
	}

	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	/** The T-money manager of a joined user (the card's flag shares the join's hidden key); its charge button opens the gift screen. */
	private static TmoneyPrepaidGiftActivity openFromManager() throws Exception {
		TMoneyManagerActivity manager = Robolectric.buildActivity(TMoneyManagerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(manager).clearNextStartedActivities();
		SHSmartPay.mpd.setshRegisteredSmartPay(true);
		SHSmartPay.mpd.commit();
		manager.findViewById(R.id.tmoney_tv_charge).performClick();
		Intent gift = shadowOf(manager).getNextStartedActivity();
		TmoneyPrepaidGiftActivity screen = Robolectric.buildActivity(TmoneyPrepaidGiftActivity.class, gift).setup().get();
		awaitCards((ListView) screen.findViewById(R.id.lv_tmoney_card));
		return screen;
	}

	private static String message(Dialog dialog) {
		return shadowOf((AlertDialog) dialog).getMessage().toString();
	}

	@Test
	public void theGiftIsBegunWithTheCardAndAmountAndPaidOnThePaymentScreen() throws Exception {
		// the user's app cards 1 and 2, which the payment screen lists
		for (int id = 1; id <= 2; id++) {
			AddConvCardRequest add = new AddConvCardRequest(RuntimeEnvironment.getApplication());
			add.setCardID(id);
			MainScreenCode.send(add);
		}
		TmoneyPrepaidGiftActivity screen = openFromManager();
		ListView cards = (ListView) screen.findViewById(R.id.lv_tmoney_card);
		cards.performItemClick(null, 1, 1);
		((EditText) screen.findViewById(R.id.et_tmoney_amount)).setText("30000");
		((EditText) screen.findViewById(R.id.et_tmoney_gift_phone)).setText("01012345678");
		screen.findViewById(R.id.btn_tmoney_gift_send).performClick();
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(PaymentInfoAuthActivity_.class.getName(), pay.getComponent().getClassName());

		// the payment screen begins the gift at the server (card 2, 30,000 to the receiver), which names its transaction
		final PaymentInfoAuthActivity_ payment = Robolectric.buildActivity(PaymentInfoAuthActivity_.class, pay).setup().get();
		await(() -> payment.tranId != null);
		assertTrue(payment.tranId.startsWith("ECR"));

		// a tap on another card in the payment screen's list: the gift is paid with the card it began with
		final ListView payCards = (ListView) payment.findViewById(R.id.lv_payment_card);
		await(() -> payCards.getAdapter() != null);
		shadowOf(payCards).performItemClick(0);

		// the payment password pays the gift begun: the result screen opens
		((EditText) payment.findViewById(R.id.tv_payment_pw_input)).setText("123456");
		payment.findViewById(R.id.btn_next).performClick();
		await(() -> payment.isFinishing());
		assertEquals(PaymentProcessResultActivity_.class.getName(),
				shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theGiftScreenRefusesAGiftWithoutAnAmount() throws Exception {
		TmoneyPrepaidGiftActivity screen = openFromManager();
		((EditText) screen.findViewById(R.id.et_tmoney_gift_phone)).setText("01012345678");
		screen.findViewById(R.id.btn_tmoney_gift_send).performClick();
		assertEquals(screen.getString(R.string.tmoney_gift_wrong_amount), message(ShadowDialog.getLatestDialog()));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** A gift of the given amount with card 1, begun and paid at the server as the payment screen does it. */
	private static void giftPaid(int amount, String phone) throws Exception {
		final String[] answer = {null};
		APICaller.Callback keep = new APICaller.Callback() {
			public void onComplete(int code, String body) { answer[0] = body; }
			public void onFailure(String message) { answer[0] = message; }
		};
		TmoneySendGiftInitRequest init = new TmoneySendGiftInitRequest(RuntimeEnvironment.getApplication());
		init.setCardID(1);
		init.setGiftAmt(amount);
		init.setGiftHpNum(phone);
		new APICaller(RuntimeEnvironment.getApplication()).sendRequest(init, true, keep);
		await(() -> answer[0] != null);
		TmoneySendGiftCompRequest comp = new TmoneySendGiftCompRequest(RuntimeEnvironment.getApplication());
		comp.setEcrTranId(new org.json.JSONObject(answer[0]).getString("ecrTranId"));
		comp.setCardID(1);
		comp.setGiftAmt(amount);
		comp.setGiftHpNum(phone);
		answer[0] = null;
		new APICaller(RuntimeEnvironment.getApplication()).sendRequest(comp, true, keep);
		await(() -> answer[0] != null);
	}

	private static void pickDate(TmoneyPrepaidGiftActivity screen, int id, Calendar day) {
		Dialog before = ShadowDialog.getLatestDialog();
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker != before);
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void theHistoryShowsTheGiftsSentBetweenTheTwoDatesPicked() throws Exception {
		giftPaid(20000, "01055556666");
		final TmoneyPrepaidGiftActivity screen = openFromManager();
		final ExpandableListView history = (ExpandableListView) screen.findViewById(R.id.elv_tmoney_gift_history);
		Calendar twoDaysAgo = Calendar.getInstance();
		twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);

		// from two days ago to today: today's gift, its receiver and fee under it
		pickDate(screen, R.id.tv_tmoney_from_date, twoDaysAgo);
		await(() -> history.getExpandableListAdapter() != null);
		assertEquals(1, history.getExpandableListAdapter().getGroupCount());
		assertTrue(history.getExpandableListAdapter().getGroup(0).toString().contains("20,000"));
		history.expandGroup(0);
		assertTrue(history.getExpandableListAdapter().getChild(0, 0).toString().contains("01055556666"));

		// from two days ago to yesterday: none
		pickDate(screen, R.id.tv_tmoney_to_date, yesterday);
		await(() -> history.getExpandableListAdapter().getGroupCount() == 0);
	}
}
