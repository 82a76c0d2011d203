package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

@RunWith(RobolectricTestRunner.class)
public class TMoneyServiceActivityTest {

    /**
     * Opened as the T-money manager's password check opens it. The carrier's T-money service is
     * looked up by a hidden action (TMoneyServiceActivity line 72), which no service answers here, so
     * its start is refused (an implicit service intent, line 77) and nothing is bound: the screen
     * gets no service and shows no balance; a charge, once confirmed, tells that the service
     * can't be used; cancel, once confirmed, closes the screen.
     */
    @Test
    public void withoutTheServiceOfItsHiddenActionTheScreenShowsNoBalanceAndRefusesACharge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TMoneyServiceActivity.class);
        TMoneyServiceActivity screen = Robolectric.buildActivity(TMoneyServiceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.service);
        assertFalse(screen.initResult);
        assertNull(screen.balanceView.getNumbers());

        screen.findViewById(R.id.tmoney_service_btn_gain).performClick();
        AlertDialog gain = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.tmoney_service_gain_msg), shadowOf(gain).getMessage().toString());
        gain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.tmoney_service_init_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        screen.findViewById(R.id.tmoney_service_btn_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
