package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.brarelia.smartpay.SHSmartPay;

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
     * Nothing in the first commit opens the prepaid screen, so it is started by name, with no
     * payment handed in: onCreate reads the pay kind (null) and stops on it while it binds the
     * payment (bindPaymentInfo, line 333), before its views and the password field are set up.
     */
    @Test
    public void startedByNameThePrepaidScreenStopsAtThePayKindThatNothingHandsIn() {
        ActivityController<PaymentInfoPrepaidActivity_> controller = Robolectric.buildActivity(PaymentInfoPrepaidActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentInfoPrepaidActivity_.class));
        try {
            controller.create();
            fail("the screen had a pay kind");
        } catch (NullPointerException stopped) {
            StackTraceElement at = stopped.getStackTrace()[0];
            assertEquals("bindPaymentInfo", at.getMethodName());
            assertEquals(333, at.getLineNumber());
        }
    }
}
