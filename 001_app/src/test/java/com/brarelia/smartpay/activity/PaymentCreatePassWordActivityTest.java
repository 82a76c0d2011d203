package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Nothing in the first commit opens the password creation screen, so it is started by name. Its
 * onCreate calls a method by a hidden name, which decodes to "" here, before its layout and its PIN
 * request, and stops there: nothing is laid out.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCreatePassWordActivityTest {

    @Test
    public void stopsAtTheHiddenNameBeforeItsLayout() {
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
        assertNull(controller.get().findViewById(R.id.tv_password));
    }
}
