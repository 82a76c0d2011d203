package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The HomePlus one-time code screen (the code beside the shop's membership card). Nothing in the
 * first commit starts it, so it is started by name, with no extras. Its views read the shop and the
 * membership number from SHSmartPay.strReceiveHost and strReceiveData, which no code sets, so
 * onCreate stops at the shop's read (line 162) after the layout and its listeners are in place.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentOneTimeCodeForHomePlusActivityTest {

    @Test
    public void stopsAtTheShopThatNoCodeSetsAfterItsLayout() {
        ActivityController<PaymentOneTimeCodeForHomePlusActivity_> controller = Robolectric.buildActivity(
                PaymentOneTimeCodeForHomePlusActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentOneTimeCodeForHomePlusActivity_.class));
        try {
            controller.create();
            fail("the shop was set");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof NullPointerException);
            StackTraceElement at = cause.getStackTrace()[0].getMethodName().equals("setupViews")
                    ? cause.getStackTrace()[0] : cause.getStackTrace()[1];
            assertEquals("setupViews", at.getMethodName());
            assertEquals(162, at.getLineNumber());
        }
        PaymentOneTimeCodeForHomePlusActivity_ screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_homeplus_container).getVisibility());
        assertEquals(View.VISIBLE, ((Button) screen.findViewById(R.id.btn_title_left)).getVisibility());
    }
}
