package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.cert.TestPki;
import com.brarelia.smartpay.R;

import app.text.StringDecoder;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewCertListActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String savedHome;
	private File userDir;

	@Before
	public void setUp() throws Exception {
		// CertificateManager looks for NPKI/<CA>/USER/<name> under the user's home.
		savedHome = System.getProperty("user.home");
		System.setProperty("user.home", tmp.getRoot().getAbsolutePath());
		TestPki pki = new TestPki("Hong Gildong()0001", null);
		Method write = TestPki.class.getDeclaredMethod("writeUserFolder", File.class, String.class);
		write.setAccessible(true);
		userDir = (File) write.invoke(pki, tmp.getRoot(), "pass1234!");
		CertificateManager.reloadCertificates();
	}

	@After
	public void tearDown() {
		System.setProperty("user.home", savedHome);
	}

	@Test
	public void listsTheStoredCertificatesAndOpensOne() {
		NewCertListActivity list = Robolectric.buildActivity(NewCertListActivity.class, new Intent()).setup().get();

		ListView listView = (ListView) list.findViewById(R.id.lv_cert_list);
		assertEquals(1, listView.getAdapter().getCount());
		assertEquals("Hong Gildong()0001", listView.getAdapter().getItem(0));
		assertEquals(1, list.certificates.size());
		assertEquals("yessign", list.certificates.get(0).getIssuer());

		shadowOf(listView).performItemClick(0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(NewCertDetailActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void detailOpenedFromTheListGetsNoIndexSoYesDeletesNothing() {
		// as the list opens it (CertListItemClickListener lines 38-55): the extras' names are hidden
		// strings, so they merge into one, where the certificate's date, put last, stands; the detail
		// reads the index under that name (NewCertDetailActivity line 95) and gets -1
		NewCertListActivity list = Robolectric.buildActivity(NewCertListActivity.class, new Intent()).setup().get();
		shadowOf((ListView) list.findViewById(R.id.lv_cert_list)).performItemClick(0);
		Intent open = shadowOf(list).getNextStartedActivity();
		NewCertDetailActivity detail = Robolectric.buildActivity(NewCertDetailActivity.class, open).setup().get();
		assertEquals(-1, detail.selectedIndex);
		assertEquals(list.certificates.get(0).getDate(), ((TextView) detail.findViewById(R.id.name)).getText().toString());

		detail.findViewById(R.id.btn_next).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(detail.getString(R.string.dialog_certi_del_request_msg), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes" stands second
		try {
			ShadowLooper.idleMainLooper();
			fail("the detail had an index");
		} catch (IndexOutOfBoundsException stopped) {
			// CertDetailClickListener deletes certificate -1
		}

		assertTrue(new File(userDir, "signCert.der").exists());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void paymentListHandsThePaymentOnToThePasswordScreenWhichStopsAtItsHiddenName() {
		// its opener (the prepaid screen) puts the payment's extras under hidden names, which the list hands on
		Intent payment = new Intent(RuntimeEnvironment.getApplication(), NewCertPaymentListActivity.class);
		NewCertPaymentListActivity list = Robolectric.buildActivity(NewCertPaymentListActivity.class, payment).setup().get();

		shadowOf((ListView) list.findViewById(R.id.lv_cert_list)).performItemClick(0);
		Intent pass = shadowOf(list).getNextStartedActivity();
		assertEquals("com.brarelia.smartpay.activity.NewCertPassActivity", pass.getComponent().getClassName());
		assertEquals(0, pass.getIntExtra(StringDecoder.transformInterned("", '$', '\u0005'), -1));

		// the password screen's onCreate calls a method by a hidden name ("" here) before its layout
		ActivityController<NewCertPassActivity> screen = Robolectric.buildActivity(NewCertPassActivity.class, pass);
		try {
			screen.create();
			fail("the hidden-name call was found");
		} catch (RuntimeException stopped) {
			Throwable cause = stopped;
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			assertTrue(cause instanceof NoSuchMethodException);
		}
		assertNull(screen.get().findViewById(R.id.btn_next));
	}
}
