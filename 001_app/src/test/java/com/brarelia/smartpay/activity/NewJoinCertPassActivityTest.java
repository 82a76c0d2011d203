package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brarelia.smartpay.SHSmartPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class NewJoinCertPassActivityTest {

	@Before
	public void setUp() throws Exception {
		// the keypad's key from the server, as the app keeps it by the time this screen opens
		CardServerStandIn.start();
		MainScreenCode.keypadKey();
	}

	@After
	public void tearDown() {
		CardServerStandIn.stop();
		SHSmartPay.nPublicKey = null;
	}

	@Test
	public void focusOnThePasswordClearsItForTheSecureKeypad() {
		NewJoinCertPassActivity join = Robolectric.buildActivity(NewJoinCertPassActivity.class, new Intent()).setup().get();
		join.etCertPw.setText("typed");

		join.etCertPw.requestFocus();
		ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);

		assertEquals("", join.etCertPw.getText().toString());
	}
}
