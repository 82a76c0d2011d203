package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentInfoAuthActivity2Test {

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    @Test
    public void secondFormShowsThePaymentRefusesAnEmptyPasswordAndStopsOnRequest() throws Exception {
        CardServerStandIn.start();
        PaymentInfoAuthActivityTest.userCard();
        // nothing in the program opens this screen: started by name, with no extras; it lists the
        // user's cards from the server first
        PaymentInfoAuthActivity2_ screen = Robolectric.buildActivity(PaymentInfoAuthActivity2_.class).setup().get();
        ListView cards = (ListView) screen.findViewById(R.id.lv_payment_card);
        for (int i = 0; i < 1000 && cards.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("card 7 ****-****-****-0007", cards.getAdapter().getItem(0));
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
