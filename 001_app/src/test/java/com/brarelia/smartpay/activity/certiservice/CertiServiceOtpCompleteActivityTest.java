package com.brarelia.smartpay.activity.certiservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.certiservice.view.NumberRollingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CertiServiceOtpCompleteActivityTest {

	/**
	 * Opened as the OTP password screen opens it (startPOCompleteAct) once the server has checked the
	 * OTP: with the data that screen holds (it is started by name, so a fresh one) and the OTP. That
	 * check isn't reached here (the OTP's issuing stops first), so the OTP is the test's.
	 */
	private CertiServiceOtpCompleteActivity open(String otp) {
		CSDataVO data = new CSDataVO();
		data.setOtp(otp);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertiServiceOtpCompleteActivity.class);
		intent.putExtra(CertiServiceBaseActivity.EXTRA_CS_DATA, data);
		return Robolectric.buildActivity(CertiServiceOtpCompleteActivity.class, intent).setup().get();
	}

	@Test
	public void rollsTheOtpThenShowsCompletionAndReturnsTheDataOnMain() {
		CertiServiceOtpCompleteActivity activity = open("804215");
		View loading = activity.findViewById(R.id.sc_po_complete_msg);
		Button main = (Button) activity.findViewById(R.id.sc_po_complete_btn_main);
		assertEquals(View.VISIBLE, loading.getVisibility());

		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);

		NumberRollingView rolling = (NumberRollingView) activity.findViewById(R.id.sc_po_complete_num_rolling);
		assertEquals("804215", rolling.getShownText());
		assertEquals(activity.getString(R.string.sc_toast_msg_03), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals(View.VISIBLE, ((View) main.getParent()).getVisibility());

		main.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		android.os.Bundle extras = shadowOf(activity).getResultIntent().getExtras();
		CSDataVO back = (CSDataVO) extras.getSerializable(extras.keySet().iterator().next());
		assertEquals("804215", back.getOtp());
		assertEquals(false, CertiServiceBaseActivity.isCertMode);
	}
}
