package com.brarelia.smartpay.renewal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.MainScreenCode;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void payOnInputAnswersCancelOrOkToTheScreenThatAskedForIt() throws Exception {
        // the keypad's key from the server, as the app keeps it by the time this screen opens
        CardServerStandIn.start();
        MainScreenCode.keypadKey();

        PayOnInputDialog cancelled = Robolectric.buildActivity(PayOnInputDialog.class).setup().get();
        cancelled.findViewById(R.id.dialog_btn_close2).performClick();
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());

        // without a full CVC and password the answer carries no values
        PayOnInputDialog confirmed = Robolectric.buildActivity(PayOnInputDialog.class).setup().get();
        confirmed.findViewById(R.id.dialog_btn_ok2).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(confirmed).getResultCode());
        assertTrue(Shadows.shadowOf(confirmed).getResultIntent().getExtras() == null);
        assertTrue(confirmed.isFinishing());
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }
}
