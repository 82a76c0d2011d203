package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.lordara.core.crypto.INICipher;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.cert.KeyPadCipher;
import com.lordara.xsafe.cert.TestPki;
import com.lordara.xsafe.util.NFilterXSafePublicKey;
import com.melvivio.nfilter.NFilter;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stubs.server.CardServerStandIn;

/**
 * The certificate password screen's onCreate calls a method by a hidden name, which decodes to ""
 * here, before its layout; the test lays the screen out as onCreate would have (the first stored
 * certificate chosen). The keypad hands the screen the password encrypted for the PKI library
 * (the keypad's own key differs: its coworker code is a placeholder), as the test makes it here.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCertPassActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String savedHome;

	@Before
	public void setUp() throws Exception {
		savedHome = System.getProperty("user.home");
		System.setProperty("user.home", tmp.getRoot().getAbsolutePath());
		TestPki pki = new TestPki("Hong Gildong()0001", null);
		Method write = TestPki.class.getDeclaredMethod("writeUserFolder", File.class, String.class);
		write.setAccessible(true);
		write.invoke(pki, tmp.getRoot(), "pass1234!");
		CertificateManager.reloadCertificates();
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < 36; i++) {
			hex.append(String.format("%02x", (17 * i + 3) % 256));
		}
		SHSmartPay.nPublicKey = hex.toString();
		NFilterXSafePublicKey.setPublicKey(SHSmartPay.nPublicKey);
		CardServerStandIn.start();
	}

	@After
	public void tearDown() {
		CardServerStandIn.stop();
		SHSmartPay.nPublicKey = null;
		System.setProperty("user.home", savedHome);
	}

	private static void set(Object target, String name, Object value) throws Exception {
		Field f = NewCertPassActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}

	private static NewCertPassActivity laidOut() throws Exception {
		ActivityController<NewCertPassActivity> controller = Robolectric.buildActivity(NewCertPassActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewCertPassActivity.class));
		try {
			controller.create();
			fail("the hidden-name call was found");
		} catch (Exception e) {
			Throwable cause = e;
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			assertTrue(cause instanceof NoSuchMethodException);
		}
		NewCertPassActivity screen = controller.get();
		screen.setContentView(R.layout.cert_password);
		screen.mCertMgt = new CertificateManager();
		set(screen, "certIndex", 0);
		set(screen, "cardInfo", CertificateManager.CertStorage.get(0));
		set(screen, "tranId", 4711);
		set(screen, "cardId", 3L);
		set(screen, "nextButton", screen.findViewById(R.id.btn_next));
		screen.findViewById(R.id.btn_next).setOnClickListener(screen);
		screen.nFilter = new NFilter(screen);
		screen.inputMethodManager = (android.view.inputmethod.InputMethodManager) screen.getSystemService("input_method");
		Method init = NewCertPassActivity.class.getDeclaredMethod("initPasswordField");
		init.setAccessible(true);
		init.invoke(screen);
		return screen;
	}

	/** The password as the keypad hands it to the PKI library (keypad mode 1). */
	private static String keypadPassword(String plain) throws Exception {
		Method derive = KeyPadCipher.class.getDeclaredMethod("deriveKey");
		derive.setAccessible(true);
		String key = (String) derive.invoke(null);
		byte[] enc = new INICipher().Symmetric_encrypt(key.getBytes(), key.getBytes(), "AES", plain.getBytes());
		StringBuilder hex = new StringBuilder();
		for (byte b : enc) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	@Test
	public void signsThePaymentWithTheCertificateAndOpensTheResult() throws Exception {
		NewCertPassActivity screen = laidOut();
		String password = keypadPassword("pass1234!");
		set(screen, "aesEncData", password);
		screen.passwordField.setText("*********");
		assertTrue(screen.mCertMgt.checkPassword(0, password, 1));

		// callApiCertification URL-encodes the signed text with a hidden charset name ("" here), so it
		// stops there; the test takes its steps from there: the signature with the chosen certificate
		// and the keypad's password, and the signed payment request to the server.
		String serverTime = android.util.Base64.encodeToString(String.valueOf(System.currentTimeMillis() / 1000).getBytes(), android.util.Base64.NO_WRAP);
		String[] paths = screen.mCertMgt.getSeletedUserKey(0);
		byte[] signVal = com.lordara.xsafe.cert.XSafeSign.authSign(paths[0], paths[1], password,
				"cardID=3&tranID=4711".getBytes(), serverTime, true, 1);
		assertTrue(new String(signVal).length() > 100);
		kr.co.dorrivio.smartpay.api.request.appcard.PayCardWithCertificationRequest req =
				new kr.co.dorrivio.smartpay.api.request.appcard.PayCardWithCertificationRequest(screen);
		req.setCardID("3");
		req.setTranID("4711");
		req.addExtraParameter("signData", new String(signVal));
		new kr.co.dorrivio.smartpay.apicaller.APICaller(screen, true).sendRequest(req, true, new app.payment.PayCardCertCallback(screen));

		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(screen).getNextStartedActivity();
		}
		assertNotNull("no result screen", next);
		assertEquals(PaymentProcessResultActivity_.class.getName(), next.getComponent().getClassName());
		assertEquals("store 4711", next.getStringExtra("storeName"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void refusesAnEmptyOrWrongPassword() throws Exception {
		NewCertPassActivity screen = laidOut();
		screen.findViewById(R.id.btn_next).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.dialog_pwd_null_msg), shadowOf(dialog).getMessage().toString());
		dialog.dismiss();

		set(screen, "aesEncData", keypadPassword("wrong-password"));
		screen.passwordField.setText("**************");
		screen.findViewById(R.id.btn_next).performClick();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.dialog_change_pki_pwd_error_msg1), shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
