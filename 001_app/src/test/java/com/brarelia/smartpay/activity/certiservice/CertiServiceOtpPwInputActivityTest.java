package com.brarelia.smartpay.activity.certiservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melvivio.nfilter.KeypadInput;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.MainScreenCode;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class CertiServiceOtpPwInputActivityTest {

	@Before
	public void setUp() throws Exception {
		CardServerStandIn.start();
		// the keypad's key from the server, as the app keeps it by the time this screen opens
		MainScreenCode.keypadKey();
	}

	@After
	public void tearDown() {
		CardServerStandIn.stop();
		System.clearProperty(CardServerStandIn.SETTING);
		SHSmartPay.nPublicKey = null;
	}

	/** Nothing in the first commit starts the screen: it is started by name, with nothing handed in. */
	private CertiServiceOtpPwInputActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertiServiceOtpPwInputActivity.class);
		return Robolectric.buildActivity(CertiServiceOtpPwInputActivity.class, intent).setup().get();
	}

	/** The field tapped (the keypad opens, and stops at its view) and the digits typed on it. */
	private static void type(final CertiServiceOtpPwInputActivity activity, String digits) throws Exception {
		assertTrue(stopsOpeningTheKeypad(new Runnable() {
			public void run() {
				activity.findViewById(R.id.sc_pw_input_password).performClick();
			}
		}));
		KeypadInput.type(activity.nFilter, digits);
	}

	private static AlertDialog awaitDialog() throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
					&& ShadowDialog.getLatestDialog().isShowing()) {
				return (AlertDialog) ShadowDialog.getLatestDialog();
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog");
	}

	@Test
	public void sixDigitsAskTheServerForTheOtpPinAndTheIssuingStops() throws Exception {
		CertiServiceOtpPwInputActivity activity = open();
		EditText field = (EditText) activity.findViewById(R.id.sc_pw_input_password);
		assertEquals(activity.getString(R.string.cs_title_tzotp_pw_input),
				((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());

		// the secure keypad (security-sdks) hands each key to the screen's listener, which passes it on
		type(activity, "135790");
		assertEquals("******", field.getText().toString());

		// The OTP PIN comes from the loopback server and the TrustZone OTP is issued with it on a
		// worker (IssueOtpTask), which dies on its hidden UPIN (empty here, uncaught): no outcome
		// comes back and the screen's progress stays.
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void fewerThanSixDigitsAreNotSentOn() throws Exception {
		CertiServiceOtpPwInputActivity activity = open();
		// four digits and the keypad's done key
		type(activity, "1357>");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(activity.getString(R.string.sc_toast_msg_01_01), ShadowToast.getTextOfLatestToast());
		assertEquals("****", ((EditText) activity.findViewById(R.id.sc_pw_input_password)).getText().toString());
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}
	@Test
	public void anUnreachableServerShowsTheNetworkError() throws Exception {
		CertiServiceOtpPwInputActivity activity = open();
		CardServerStandIn.stop();
		// the server's address still set, nothing listens there any more
		System.setProperty(CardServerStandIn.SETTING, "http://127.0.0.1:1");
		type(activity, "135790");
		AlertDialog shown = awaitDialog();
		assertEquals(activity.getString(R.string.dialog_common_network_error_message), shadowOf(shown).getMessage().toString());
		assertFalse(activity.isFinishing());
	}

	/** Whether the step ends in the screen's openKeypad, stopped where the keypad looks up its view. */
	private static boolean stopsOpeningTheKeypad(Runnable step) {
		try {
			step.run();
		} catch (NullPointerException stop) {
			for (StackTraceElement frame : stop.getStackTrace()) {
				if (frame.getClassName().equals(CertiServiceOtpPwInputActivity.class.getName())
						&& frame.getMethodName().equals("openKeypad")) {
					return true;
				}
			}
			throw stop;
		}
		return false;
	}
}
