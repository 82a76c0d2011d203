package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentInfoAuthActivity2Test {

    @Test
    public void secondFormShowsThePaymentRefusesAnEmptyPasswordAndStopsOnRequest() {
        // nothing in the program opens this screen: started by name, with no extras
        PaymentInfoAuthActivity2_ screen = Robolectric.buildActivity(PaymentInfoAuthActivity2_.class).setup().get();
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
