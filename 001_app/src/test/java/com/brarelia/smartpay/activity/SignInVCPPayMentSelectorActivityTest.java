package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


@RunWith(RobolectricTestRunner.class)
public class SignInVCPPayMentSelectorActivityTest {

    @Test
    public void choosingManualPaymentSelectsItAndBackCancelsTheStep() {
        SignInVCPPayMentSelectorActivity activity = Robolectric.buildActivity(SignInVCPPayMentSelectorActivity.class).setup().get();
        // nothing stored yet: automatic payment is chosen
        assertTrue(activity.findViewById(R.id.ll_auto).isSelected());
        assertFalse(activity.findViewById(R.id.ll_manual).isSelected());

        activity.findViewById(R.id.ll_manual).performClick();
        assertTrue(activity.findViewById(R.id.ll_manual).isSelected());
        assertFalse(activity.findViewById(R.id.ll_auto).isSelected());

        activity.findViewById(R.id.btn_title_left).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(Shadows.shadowOf(activity).getResultCode() == Activity.RESULT_CANCELED);
    }
}
