package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SamsungPayPaymentInfoAuthActivityTest {

    /** Samsung Pay hands the payment over; the screen shows it and sends the user back once agreed. */
    @Test
    public void agreedPaymentReturnsToSamsungPayAndLeavingAsksFirst() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SamsungPayPaymentInfoAuthActivity.class)
                .putExtra(SamsungPayPaymentInfoAuthActivity.EXTRA_STORE_NAME, "store 9")
                .putExtra(SamsungPayPaymentInfoAuthActivity.EXTRA_PAY_AMOUNT, 12000L)
                .putExtra(SamsungPayPaymentInfoAuthActivity.EXTRA_RETURN_URI, "spay://payment/result?tr=9");
        SamsungPayPaymentInfoAuthActivity screen = Robolectric.buildActivity(SamsungPayPaymentInfoAuthActivity.class, open).setup().get();
        assertEquals("store 9", ((TextView) screen.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("12000", ((TextView) screen.findViewById(R.id.tv_pay_amount)).getText().toString());

        screen.findViewById(R.id.btn_title_left).performClick();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.payment_info_auth_cancel_msg), shadowOf(leave).getMessage().toString());
        leave.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.btn_confirm).performClick();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse("spay://payment/result?tr=9"), back.getData());
        assertTrue(screen.isFinishing());
    }
}
