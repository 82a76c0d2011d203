package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.view.NumbersView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.tmoney.TmoneyServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class TMoneyServiceActivityTest {

    private static Bundle balance(int won) {
        Bundle purse = new Bundle();
        // the balance is read under a hidden name, "" in this build
        purse.putInt("", won);
        return purse;
    }

    /**
     * Opened as the T-money manager opens it after the payment password check: the screen registers
     * with the carrier's T-money service (its stand-in), shows the balance, charges on confirmation
     * (showing the new balance) and on cancel closes, dropping its registration.
     */
    @Test
    public void theServiceScreenShowsTheBalanceChargesAndCloses() {
        ComponentName service = new ComponentName("stubs.tmoney", TmoneyServiceStandIn.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(service, new IntentFilter(""));
        TmoneyServiceStandIn tmoney = new TmoneyServiceStandIn();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("").setComponent(service), service, tmoney);
        tmoney.setPurseInfo(balance(12345));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TMoneyServiceActivity.class);
        ActivityController<TMoneyServiceActivity> controller = Robolectric.buildActivity(TMoneyServiceActivity.class, intent).setup();
        TMoneyServiceActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tmoney.hasCallback());
        NumbersView shown = screen.findViewById(R.id.tmoney_service_balance);
        assertEquals("12,345", shown.getNumbers());

        // charge: confirmed, the service's new balance is shown
        tmoney.setPurseInfo(balance(22345));
        screen.findViewById(R.id.tmoney_service_btn_gain).performClick();
        AlertDialog gain = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.tmoney_service_gain_msg), shadowOf(gain).getMessage().toString());
        gain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("22,345", shown.getNumbers());
        assertEquals(screen.getString(R.string.tmoney_toast_msg_04), ShadowToast.getTextOfLatestToast());

        // cancel: confirmed, the screen closes and leaves the service
        screen.findViewById(R.id.tmoney_service_btn_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(tmoney.hasCallback());
    }
}
