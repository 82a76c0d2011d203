package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;

/**
 * The password creation screen's onCreate calls a method by a hidden name, which decodes to ""
 * here, before its layout; the test lays the screen out as onCreate would have and sends the
 * screen's own PIN request to the card server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCreatePassWordActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    private static PaymentCreatePassWordActivity laidOut() throws Exception {
        ActivityController<PaymentCreatePassWordActivity> controller = Robolectric.buildActivity(PaymentCreatePassWordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentCreatePassWordActivity.class));
        try {
            controller.create();
            fail("the hidden-name call was found");
        } catch (Exception e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof NoSuchMethodException);
        }
        PaymentCreatePassWordActivity screen = controller.get();
        screen.setContentView(R.layout.activity_payment_password_create);
        Field caller = PaymentCreatePassWordActivity.class.getDeclaredField("apiCaller");
        caller.setAccessible(true);
        caller.set(screen, new APICaller(screen));
        Method init = PaymentCreatePassWordActivity.class.getDeclaredMethod("initPhoneViews");
        init.setAccessible(true);
        init.invoke(screen);
        return screen;
    }

    /**
     * The server's four digits and the two places of the user's own answers are shown (the places
     * are compared with hidden names, "" here, so none is marked and the screen's error dialog follows).
     */
    @Test
    public void showsTheServersPinAndTheQuestions() throws Exception {
        PaymentCreatePassWordActivity screen = laidOut();
        screen.requestGetSimPinNumber();
        long end = System.currentTimeMillis() + 15000;
        while (screen.passwordText.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(screen.passwordText.getText().toString().matches("\\d{4}"));
        assertTrue(screen.psn1Text.getText().toString().matches("[1-6]"));
        assertTrue(screen.psn2Text.getText().toString().matches("[1-6]"));
        assertNotEquals(screen.psn1Text.getText().toString(), screen.psn2Text.getText().toString());
        assertEquals(180, screen.timeProgressBar.getMax());
    }
}
