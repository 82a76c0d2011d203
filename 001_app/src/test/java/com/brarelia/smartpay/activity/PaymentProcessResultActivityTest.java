package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.CardServerStandIn;

/**
 * The result screen as a paid payment opens it. Its onCreate calls a method by a hidden name (it
 * decodes to "" here) before its layout and before it reads the payment, so the screen stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentProcessResultActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        MainScreenCode.userWithCard();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    @Test
    public void aPaidPaymentOpensTheResultScreenWhichStopsAtItsHiddenNameCallBeforeItsLayout() throws Exception {
        // a pay code typed on the pay code screen (opened as the QR screen opens it), paid with the payment password
        PaymentPayCodeActivity_ payCode = Robolectric.buildActivity(PaymentPayCodeActivity_.class).setup().get();
        payCode.etPayCode.setText("1234567");
        payCode.findViewById(R.id.btn_confirm).performClick();
        PaymentInfoAuthActivity_ payment = PaymentInfoAuthActivityTest.openWithCards(shadowOf(payCode).getNextStartedActivity());
        ((EditText) payment.findViewById(R.id.tv_payment_pw_input)).setText(MainScreenCode.PASSWORD);
        payment.findViewById(R.id.btn_next).performClick();
        for (int i = 0; i < 1000 && !payment.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent result = shadowOf(payment).getNextStartedActivity();
        assertEquals(PaymentProcessResultActivity_.class.getName(), result.getComponent().getClassName());

        ActivityController<PaymentProcessResultActivity_> controller = Robolectric.buildActivity(PaymentProcessResultActivity_.class, result);
        try {
            controller.create();
            fail("the hidden-name method was found");
        } catch (Exception e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof NoSuchMethodException);
        }
        // nothing is laid out: no title bar, payment or "next" button
        assertNull(controller.get().findViewById(R.id.btn_next));
    }
}
