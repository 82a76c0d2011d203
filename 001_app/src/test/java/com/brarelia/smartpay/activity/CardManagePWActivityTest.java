package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import org.junit.After;
import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class CardManagePWActivityTest {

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
    public void cardPasswordScreenChecksBothPasswordsBeforeGoingOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardManagePWActivity.class);
        CardManagePWActivity screen = Robolectric.buildActivity(CardManagePWActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.ic_title_bar).findViewById(R.id.tv_title);
        assertEquals(screen.getString(R.string.activity_title_010), title.getText().toString());

        // no payment password: an error dialog
        screen.findViewById(R.id.ib_ok).performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // payment password given, card password too short: a second error dialog
        screen.paymentPwInput.setText("123456");
        screen.cardPwInput.setText("12");
        assertFalse(screen.checkValue());
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // both given in full: passes, no further dialog
        screen.cardPwInput.setText("1234");
        assertTrue(screen.checkValue());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
