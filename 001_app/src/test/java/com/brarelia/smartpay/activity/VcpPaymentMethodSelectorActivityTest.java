package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.widget.EditText;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class VcpPaymentMethodSelectorActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        // the device's payment password
        final boolean[] set = {false};
        AddPayPwdRequest setPwd = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        setPwd.setSmartPwd("246810");
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(setPwd, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { set[0] = true; }
            public void onFailure(String message) { set[0] = true; }
        });
        for (int i = 0; i < 1000 && !set[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        ShadowNfcAdapter.setNfcHardwareExists(false);
    }

    private static Dialog awaitNewDialog(Dialog before) throws Exception {
        for (int i = 0; i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)) {
                break;
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog askAuto(VcpPaymentMethodSelectorActivity screen, String password) throws Exception {
        screen.findViewById(R.id.ll_auto).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_vcp_pay_pwd)).setText(password);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return awaitNewDialog(ask);
    }

    @Test
    public void manualIsChosenAtOnceAndPayingAtATouchOnlyWithTheRightPassword() throws Exception {
        // opened by the usable card list once the phone card's account is in
        VcpPaymentMethodSelectorActivity screen = Robolectric.buildActivity(VcpPaymentMethodSelectorActivity.class).setup().get();
        screen.findViewById(R.id.ll_manual).performClick();
        assertTrue(new MyPreferenceData(screen).getIsNFCSafetyPay());
        assertTrue(screen.findViewById(R.id.ll_manual).isSelected());

        // a wrong password: the server's refusal, and the method stays
        Dialog wrong = askAuto(screen, "111111");
        assertTrue(shadowOf((AlertDialog) wrong).getMessage().toString().length() > 0);
        assertTrue(new MyPreferenceData(screen).getIsNFCSafetyPay());

        // the right one: paying at a touch is stored and, NFC being on, the notice closes the screen
        Dialog done = askAuto(screen, "246810");
        assertEquals(screen.getString(R.string.notice_vcp_pay_method5), shadowOf((AlertDialog) done).getMessage().toString());
        assertFalse(new MyPreferenceData(screen).getIsNFCSafetyPay());
        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payingAtATouchOnAPhoneWithoutNfcAsksForNfcInsteadOfCrashing() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(false);
        VcpPaymentMethodSelectorActivity screen = Robolectric.buildActivity(VcpPaymentMethodSelectorActivity.class).setup().get();
        screen.findViewById(R.id.ll_manual).performClick();

        Dialog done = askAuto(screen, "246810");
        assertEquals(screen.getString(R.string.notice_vcp_pay_method6), shadowOf((AlertDialog) done).getMessage().toString());
        assertFalse(new MyPreferenceData(screen).getIsNFCSafetyPay());
    }
}
