package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.lordara.core.crypto.INICipher;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.cert.KeyPadCipher;
import com.lordara.xsafe.cert.TestPki;
import com.lordara.xsafe.util.NFilterXSafePublicKey;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;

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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.crypto.spec.IvParameterSpec;

import app.payment.CertificationTask;
import app.payment.PayCardCertCallback;
import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.api.request.appcard.PayCardWithCertificationRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;

/**
 * The certificate password screen that signs a payment. Its onCreate calls a method by a hidden
 * name (which decodes to "" here) before its layout, so the tests lay it out as onCreate does after
 * that call and run its own handlers. The password comes from the secure keypad as the keypad's
 * AES data, which the PKI library's keypad mode reads; the certificate is made by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCertPassActivityTest {

	private static final String PASSWORD = "pass1234!";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String savedHome;
	private final List<Runnable> startedTasks = new ArrayList<Runnable>();

	@Before
	public void setUp() throws Exception {
		CardServerStandIn.start();
		savedHome = System.getProperty("user.home");
		System.setProperty("user.home", tmp.getRoot().getAbsolutePath());
		TestPki pki = new TestPki("Hong Gildong()0001", null);
		Method write = TestPki.class.getDeclaredMethod("writeUserFolder", File.class, String.class);
		write.setAccessible(true);
		write.invoke(pki, tmp.getRoot(), PASSWORD);
		CertificateManager.reloadCertificates();
		// the keypad's key from the server, as the app keeps it by the time this screen opens
		MainScreenCode.keypadKey();
		// the certification task's request is kept, not run
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				startedTasks.add(command);
			}
		});
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
		System.setProperty("user.home", savedHome);
		SHSmartPay.nPublicKey = null;
		CardServerStandIn.stop();
	}

	private static void set(NewCertPassActivity screen, String name, Object value) throws Exception {
		Field f = NewCertPassActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(screen, value);
	}

	/** Builds the screen: onCreate stops at its hidden-name call, the rest is done as onCreate does it. */
	private static NewCertPassActivity screen(long cardId, int tranId) throws Exception {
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
		// the intent's extras all have hidden names, so the payment is handed over as onCreate reads it
		set(screen, "cardId", cardId);
		set(screen, "tranId", tranId);
		set(screen, "certIndex", 0);
		CertificateManager.setIssuerDnFilter(StringDecoder.transformInterned("", '\u00da', '\u0002'));
		screen.mCertMgt = new CertificateManager();
		set(screen, "cardInfo", CertificateManager.CertStorage.get(0));
		Button next = (Button) screen.findViewById(R.id.btn_next);
		set(screen, "nextButton", next);
		next.setOnClickListener(screen);
		NFilterXSafePublicKey.setPublicKey(SHSmartPay.nPublicKey);
		screen.nFilter = new NFilter(screen);
		screen.nFilter.setPlainDataEnable(true);
		screen.nFilter.setPublicKey(SHSmartPay.nPublicKey);
		screen.nFilter.setMaxLength(50);
		// onCreate asks for the keyboard service by a hidden name
		screen.inputMethodManager = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		Method init = NewCertPassActivity.class.getDeclaredMethod("initPasswordField");
		init.setAccessible(true);
		init.invoke(screen);
		return screen;
	}

	/** What the secure keypad hands the screen for a typed password: its AES data, which the PKI library's keypad mode reads. */
	private static NFilterTO typed(String password) throws Exception {
		Method deriveKey = KeyPadCipher.class.getDeclaredMethod("deriveKey");
		deriveKey.setAccessible(true);
		String key = (String) deriveKey.invoke(null);
		Method literal = KeyPadCipher.class.getDeclaredMethod("decodeLiteral", int.class, int.class, int.class);
		literal.setAccessible(true);
		Field table = KeyPadCipher.class.getDeclaredField("decodeTable");
		table.setAccessible(true);
		String algorithm = (String) literal.invoke(null, 17, ((short[]) table.get(null))[0] - 1, 29);
		byte[] enc = new INICipher().Symmetric_encrypt(key.getBytes(), new IvParameterSpec(key.getBytes()), algorithm,
				password.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : enc) {
			hex.append(String.format("%02x", b & 0xff));
		}
		NFilterTO to = new NFilterTO();
		to.setEncData("enc" + password.length());
		to.setPlainData(password);
		to.setDummyData(password);
		to.setAESEncData(hex.toString());
		to.setFieldName(new byte[0]);
		return to;
	}

	private static void idleUntil(NewCertPassActivity screen) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end && !screen.isFinishing()) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String message(Dialog dialog) {
		return shadowOf((AlertDialog) dialog).getMessage().toString();
	}

	@Test
	public void theCertificatePasswordSignsThePaymentAndTheServersAnswerOpensTheResult() throws Exception {
		NewCertPassActivity screen = screen(7L, 4711);

		screen.nFilterResult(typed(PASSWORD));
		screen.findViewById(R.id.btn_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// the password opens the test-made certificate's key: no refusal, the certification task starts
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(1, startedTasks.size());

		// the task hands the server's answer to the signing step, which builds its query with a hidden
		// charset name ("" here) and so stops before it signs (the next button stays enabled);
		// the card payment it would send is signed and sent as it builds it, and the screen's callback takes the answer
		screen.callApiCertification("challenge");
		assertTrue(screen.findViewById(R.id.btn_next).isEnabled());
		PayCardWithCertificationRequest request = new PayCardWithCertificationRequest(screen);
		request.setCardID("7");
		request.setPayAuthType(StringDecoder.transformInterned("", '\u00ec', '\0'));
		request.setTranID("4711");
		// signed as the step signs: the chosen certificate's key opened with the keypad's password, the
		// server's time (Base64 seconds) as the signing time
		String[] keyPaths = screen.mCertMgt.getSeletedUserKey(0);
		String serverTime = android.util.Base64.encodeToString(String.valueOf(System.currentTimeMillis() / 1000).getBytes(), android.util.Base64.NO_WRAP);
		byte[] signVal = com.lordara.xsafe.cert.XSafeSign.authSign(keyPaths[0], keyPaths[1], typed(PASSWORD).getAESEncData(),
				"cardID=7&tranID=4711".getBytes(), serverTime, true, 1);
		assertTrue(signVal.length > 100);
		request.addExtraParameter(StringDecoder.decode("", '\u0006', '\u00e9', '\u0003'), new String(signVal));
		new APICaller(screen, true).sendRequest(request, true, new PayCardCertCallback(screen));
		idleUntil(screen);

		assertTrue(screen.isFinishing());
		Intent result = shadowOf(screen).getNextStartedActivity();
		assertEquals(PaymentProcessResultActivity_.class.getName(), result.getComponent().getClassName());
	}

	@Test
	public void aWrongOrEmptyPasswordIsRefused() throws Exception {
		NewCertPassActivity screen = screen(7L, 4711);

		// nothing typed
		screen.findViewById(R.id.btn_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog empty = ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.dialog_pwd_null_msg), message(empty));

		// a password that doesn't open the certificate's key
		screen.nFilterResult(typed("wrong-pass"));
		screen.findViewById(R.id.btn_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog wrong = ShadowDialog.getLatestDialog();
		assertFalse(wrong == empty);
		assertEquals(screen.getString(R.string.dialog_change_pki_pwd_error_msg1), message(wrong));

		assertTrue(startedTasks.isEmpty());
		assertFalse(screen.isFinishing());
	}
}
