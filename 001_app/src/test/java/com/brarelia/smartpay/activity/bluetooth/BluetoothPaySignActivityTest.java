package com.brarelia.smartpay.activity.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPaySignActivityTest {

    @Test
    public void signingNeedsTheTermsAgreedThenOffersTheControlApp() {
        BluetoothPaySignActivity screen = Robolectric.buildActivity(BluetoothPaySignActivity.class).setup().get();

        screen.findViewById(R.id.btn_next).performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.bluetooth_pay_check_agree01), shadowOf(refused).getMessage().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.cb_accept_bluetooth_terms1).performClick();
        assertTrue(screen.selectState);
        screen.findViewById(R.id.btn_next).performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.bluetooth_pay_controlapp_noinstall), shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent controlApp = shadowOf(screen).getNextStartedActivity();
        assertNotNull(controlApp);
        assertTrue((controlApp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(screen.isFinishing());
    }
}
