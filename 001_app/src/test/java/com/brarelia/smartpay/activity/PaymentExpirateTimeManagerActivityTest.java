package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The payment's expiry-time screen, as the settings screen opens it: onCreate lays it out, and
 * onResume calls a method by a hidden name ("" here) and stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentExpirateTimeManagerActivityTest {

    @Test
    public void openedFromTheSettingsItStopsAtTheHiddenNameInOnResume() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_payment_expirate_time).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(PaymentExpirateTimeManagerActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<PaymentExpirateTimeManagerActivity> screen =
                Robolectric.buildActivity(PaymentExpirateTimeManagerActivity.class, open);
        try {
            screen.setup();
            fail("the hidden-name call was found");
        } catch (Exception stopped) {
            Throwable cause = stopped;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof NoSuchMethodException);
        }
        // laid out by onCreate: nothing stored yet, three minutes
        assertTrue(screen.get().findViewById(R.id.ll_3_minute).isSelected());
    }
}
