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

@RunWith(RobolectricTestRunner.class)
public class NewJoinCertPassActivityTest {

	@Before
	public void setUp() {
		// the keypad's key (72 hex digits), which the app has from its server by the time this screen opens
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < 36; i++) {
			hex.append(String.format("%02x", (17 * i + 3) % 256));
		}
		SHSmartPay.nPublicKey = hex.toString();
	}

	@After
	public void tearDown() {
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
