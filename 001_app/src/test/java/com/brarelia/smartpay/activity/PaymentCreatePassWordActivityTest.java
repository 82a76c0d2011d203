package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import app.payment.PinNumberCallback;

/**
 * The password creation screen's onCreate calls a method by a hidden name, which decodes to ""
 * here, before its layout; the test lays the screen out as onCreate would have and hands the
 * server's answers to the screen's PIN callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCreatePassWordActivityTest {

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
        Method init = PaymentCreatePassWordActivity.class.getDeclaredMethod("initPhoneViews");
        init.setAccessible(true);
        init.invoke(screen);
        return screen;
    }

    @Test
    public void showsTheServersPinAndReportsItsRefusal() throws Exception {
        PaymentCreatePassWordActivity screen = laidOut();
        new PinNumberCallback(screen).onComplete(200,
                "{\"resultCode\":0,\"pinVl\":\"4821\",\"psnQst1\":\"\",\"psnQst2\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4821", screen.passwordText.getText().toString());

        PaymentCreatePassWordActivity refused = laidOut();
        new PinNumberCallback(refused).onComplete(200, "{\"resultCode\":9001,\"resultMsg\":\"card not found\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("card not found", shadowOf(dialog).getMessage().toString());
    }
}
