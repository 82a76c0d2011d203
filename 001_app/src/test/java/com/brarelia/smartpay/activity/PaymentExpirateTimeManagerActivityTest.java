package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import kr.co.dorrivio.smartpay.common.MyPreferenceData;

/**
 * The payment's expiry-time screen. Nothing in the app starts it yet (the settings screen that
 * would is missing), so it is started by name; only onCreate runs: onResume looks up a method
 * by a hidden name, which decodes to nothing here.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentExpirateTimeManagerActivityTest {

    @Test
    public void chosenTimeIsStoredAndTheScreenGoesBackToTheSettings() {
        PaymentExpirateTimeManagerActivity screen = Robolectric.buildActivity(PaymentExpirateTimeManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentExpirateTimeManagerActivity.class)).create().get();
        // nothing stored yet: three minutes
        assertTrue(screen.findViewById(R.id.ll_3_minute).isSelected());
        assertFalse(screen.findViewById(R.id.ll_1_minute).isSelected());

        screen.findViewById(R.id.ll_1_minute).performClick();
        assertTrue(screen.findViewById(R.id.ll_1_minute).isSelected());
        assertFalse(screen.findViewById(R.id.ll_3_minute).isSelected());

        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(1, new MyPreferenceData(RuntimeEnvironment.getApplication()).getPaymentExpirateTime());

        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
