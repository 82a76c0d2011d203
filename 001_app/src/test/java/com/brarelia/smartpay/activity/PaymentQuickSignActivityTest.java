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

@RunWith(RobolectricTestRunner.class)
public class PaymentQuickSignActivityTest {

    /**
     * Nothing in the first commit starts the quick sign screen, so it is started by name with no
     * extras: its onCreate calls its package check by a hidden name (line 280), which decodes to ""
     * here, finds no such method and stops there, before its layout; so no field, keypad or
     * confirm button shows, and its password check and submission are never reached.
     */
    @Test
    public void startedByNameTheQuickSignStopsAtItsPackageCheckBeforeItsLayout() {
        ActivityController<PaymentQuickSignActivity_> controller = Robolectric.buildActivity(PaymentQuickSignActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentQuickSignActivity_.class));
        try {
            controller.create();
            fail("the hidden-name check was found");
        } catch (Exception e) {
            Throwable stopped = e;
            while (stopped.getCause() != null) {
                stopped = stopped.getCause();
            }
            assertTrue(stopped instanceof NoSuchMethodException);
            boolean inOnCreate = false;
            for (StackTraceElement at : stopped.getStackTrace()) {
                inOnCreate |= at.getClassName().equals(PaymentQuickSignActivity.class.getName())
                        && at.getMethodName().equals("onCreate") && at.getLineNumber() == 280;
            }
            assertTrue(inOnCreate);
        }
        PaymentQuickSignActivity_ screen = controller.get();
        assertNull(screen.findViewById(R.id.tv_title));
        assertNull(screen.findViewById(R.id.btn_confirm));
    }
}
