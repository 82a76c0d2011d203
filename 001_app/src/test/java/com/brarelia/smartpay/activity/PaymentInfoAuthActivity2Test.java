package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentInfoAuthActivity2Test {

    @Test
    public void secondFormShowsThePaymentRefusesAnEmptyPasswordAndStopsOnRequest() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentInfoAuthActivity2_.class)
                .putExtra(PaymentInfoAuthActivity.EXTRA_TRAN_ID, "T300")
                .putExtra(PaymentInfoAuthActivity.EXTRA_STORE_NAME, "book store")
                .putExtra(PaymentInfoAuthActivity.EXTRA_PAY_AMOUNT, 8000L);
        PaymentInfoAuthActivity2_ screen = Robolectric.buildActivity(PaymentInfoAuthActivity2_.class, open).setup().get();
        assertEquals("book store", ((android.widget.TextView) screen.findViewById(R.id.tv_store_name)).getText().toString());
        screen.otherAuthButton.performClick();
        screen.authButton.performClick();
        assertTrue(screen.authButton.isSelected());
        assertTrue(!screen.otherAuthButton.isSelected());

        screen.findViewById(R.id.btn_next).performClick();
        AlertDialog empty = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.payment_info_auth_empty_pwd), shadowOf(empty).getMessage().toString());

        screen.btnTitleRight.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.payment_info_auth_cancel_msg), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
