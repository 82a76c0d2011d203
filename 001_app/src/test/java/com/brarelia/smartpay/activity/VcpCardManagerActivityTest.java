package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;

@RunWith(RobolectricTestRunner.class)
public class VcpCardManagerActivityTest {

    @After
    public void tearDown() {
        ShadowNfcAdapter.setNfcHardwareExists(false);
    }

    private static AlertDialog clickSwitch(VcpCardManagerActivity_ screen) {
        screen.findViewById(R.id.btn_vcp_function_use).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePhoneCardIsTurnedOnThroughTheAgreementAndOffAtOnce() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ActivityController<VcpCardManagerActivity_> controller = Robolectric.buildActivity(VcpCardManagerActivity_.class,
                VcpCardManagerActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        VcpCardManagerActivity_ screen = controller.get();
        assertFalse(screen.btnVcpOnOff.isSelected());

        // on: after the confirmation the agreement screen opens, told who opened it
        AlertDialog confirm = clickSwitch(screen);
        assertEquals(screen.getString(R.string.vcp_turn_on_confirm), shadowOf(confirm).getMessage().toString());
        ok(confirm);
        Intent agree = shadowOf(screen).getNextStartedActivity();
        assertEquals(VcpUserAgreeActivity_.class.getName(), agree.getComponent().getClassName());
        assertEquals(VcpCardManagerActivity.class.getSimpleName(), agree.getStringExtra(StringDecoder.decode("", '\u00c7', '\u00d2', '\u0002')));

        // the agreement stores it (VcpUserAgreeActivity) and the user comes back to the manager; off: stored at once
        MyPreferenceData stored = new MyPreferenceData(screen);
        stored.setIsNFCUseAgree(true);
        stored.commit();
        controller.pause().resume();
        assertTrue(screen.btnVcpOnOff.isSelected());
        AlertDialog off = clickSwitch(screen);
        assertEquals(screen.getString(R.string.vcp_turn_off_confirm), shadowOf(off).getMessage().toString());
        ok(off);
        assertFalse(new MyPreferenceData(screen).getIsNFCUseAgree());
        assertFalse(screen.btnVcpOnOff.isSelected());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }

    @Test
    public void aPhoneWithoutNfcCantTurnThePhoneCardOn() {
        ShadowNfcAdapter.setNfcHardwareExists(false);
        VcpCardManagerActivity_ screen = Robolectric.buildActivity(VcpCardManagerActivity_.class).setup().get();
        AlertDialog dialog = clickSwitch(screen);
        assertEquals(screen.getString(R.string.vcp_nfc_not_supported), shadowOf(dialog).getMessage().toString());
        ok(dialog);
        assertTrue(screen.isFinishing());
    }
}
