package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentInfoPrepaidActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        // the keypad's key from the server, as the app's start keeps it
        MainScreenCode.keypadKey();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    /**
     * The prepaid charge stops at the password field: a touch hides the soft keyboard through the
     * input method service that PaymentInfoPrepaidActivity_ looked up by a hidden name (none here,
     * line 41), so the touch fails before the secure keypad opens, and nothing goes to the server.
     */
    @Test
    public void aTouchOnThePasswordFieldStopsAtTheInputMethodServicesHiddenName() throws Exception {
        // every extra's name is a hidden string (empty here), so one value stands for all of them;
        // an empty one is the charge's pay type
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentInfoPrepaidActivity_.class).putExtra("", "");
        PaymentInfoPrepaidActivity_ screen = Robolectric.buildActivity(PaymentInfoPrepaidActivity_.class, open).setup().get();
        assertEquals(screen.getString(R.string.activity_title_012), screen.tvTitleName.getText().toString());

        EditText pwd = (EditText) screen.findViewById(R.id.tv_payment_pw_input);
        try {
            pwd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            fail("the touch went on without the input method service");
        } catch (NullPointerException expected) {
            assertEquals("hideAllSoftInputKeyPad", expected.getStackTrace()[0].getMethodName());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }
}
