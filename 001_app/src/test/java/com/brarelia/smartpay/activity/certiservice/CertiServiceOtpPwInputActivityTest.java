package com.brarelia.smartpay.activity.certiservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melvivio.nfilter.KeypadInput;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.MainScreenCode;
import com.brarelia.smartpay.activity.fido.FidoBase;
import com.dalleria.touchen.onepass.sdk.OPMainActivity;
import com.dalleria.touchen.onepass.sdk.OnePassHost;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.co.dorrivio.smartpay.common.MyPreferenceData;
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

	private CertiServiceOtpPwInputActivity open() {
		CSDataVO data = new CSDataVO();
		data.setTranReqCode(7);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertiServiceOtpPwInputActivity.class);
		intent.putExtra(CertiServiceBaseActivity.EXTRA_CS_DATA, data);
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

	/** What the number keypad hands the screen for its done or close key. */
	private static NFilterTO key(long focus) {
		NFilterTO to = new NFilterTO();
		to.setFocus(focus);
		return to;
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
		type(activity, "1357");
		activity.nFilterResult(key(NFilter.DONEFOCUS));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(activity.getString(R.string.sc_toast_msg_01_01), ShadowToast.getTextOfLatestToast());
		assertEquals("****", ((EditText) activity.findViewById(R.id.sc_pw_input_password)).getText().toString());
		assertNull(ShadowDialog.getLatestDialog());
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

	/** A cancelled fingerprint turns this screen to its keypad, and the next tap opens the keypad at once. */
	@Test
	public void cancelledFingerprintFallsBackToTheKeypad() throws Exception {
		OnePassHost fido = new OnePassHost();
		fido.start();
		try {
			FidoBase.mFidoProcChangePwdList.clear();
			// the fingerprint is registered (on the FIDO screen) and this device pays with it
			OPMainActivity registration = OnePassHost.launch(fido.screen(), FidoBase.FIDO_REGISTRATION);
			OnePassHost.runJob(registration, "Reg");
			OnePassHost.runClient(registration, true);
			OnePassHost.awaitFinish(registration);
			MyPreferenceData mpd = new MyPreferenceData(RuntimeEnvironment.getApplication());
			mpd.setFidoSupportDevice(FidoBase.mFideSupDeviceTrue);
			mpd.setmFidoIsSetted(FidoBase.mFideSupDeviceTrue);
			mpd.commit();

			CertiServiceOtpPwInputActivity activity = open();
			final EditText field = (EditText) activity.findViewById(R.id.sc_pw_input_password);
			field.performClick();
			Intent toFido = shadowOf(activity).getNextStartedActivity();
			assertEquals(OPMainActivity.class.getName(), toFido.getComponent().getClassName());
			final OPMainActivity main = Robolectric.buildActivity(OPMainActivity.class, toFido).setup().get();
			OnePassHost.runJob(main, "Auth");
			OnePassHost.runClient(main, false);
			// the cancel turns the screen to its keypad, whose view (found by hidden resource names)
			// can't be built here: opening it stops there
			assertTrue(stopsOpeningTheKeypad(new Runnable() {
				public void run() {
					try {
						OnePassHost.awaitFinish(main);
					} catch (RuntimeException e) {
						throw e;
					} catch (Exception e) {
						throw new AssertionError(e);
					}
				}
			}));
			assertEquals(3, activity.lastResultCode);

			// the keypad is closed and the field tapped again: the keypad, no fingerprint this time
			activity.nFilterResult(key(NFilter.CLOSEFOCUS));
			assertTrue(stopsOpeningTheKeypad(new Runnable() {
				public void run() {
					field.performClick();
				}
			}));
		} finally {
			fido.stop();
		}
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
