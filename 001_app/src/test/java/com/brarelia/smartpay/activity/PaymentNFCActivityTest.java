package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNfcAdapter;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentNFCActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        MainScreenCode.userWithCard();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    private Intent fromMainScreen() throws Exception {
        return MainScreenCode.open(R.id.new_main_bottom_btn_nfc);
    }

    @Test
    public void nfcButtonOfMainScreenOpensNfcScreenThatSaysWhenThereIsNoNfc() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(false);
        PaymentNFCActivity_ screen = Robolectric.buildActivity(PaymentNFCActivity_.class, fromMainScreen()).setup().get();
        assertEquals(screen.getString(R.string.payment_nfc_title), screen.tvTitleName.getText().toString());
        assertEquals(screen.getString(R.string.payment_nfc_not_supported), screen.tvContents.getText().toString());
        screen.findViewById(R.id.btn_title_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNfcOnTheCodeIsOfferedToTheTerminalAndWithNfcOffTheScreenSaysSo() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        Shadows.shadowOf(NfcAdapter.getDefaultAdapter(org.robolectric.RuntimeEnvironment.getApplication())).setEnabled(false);
        PaymentNFCActivity_ off = Robolectric.buildActivity(PaymentNFCActivity_.class, fromMainScreen()).setup().get();
        assertEquals(off.getString(R.string.payment_nfc_off), off.tvContents.getText().toString());

        // the code screen's NFC button hands its code on
        Shadows.shadowOf(NfcAdapter.getDefaultAdapter(org.robolectric.RuntimeEnvironment.getApplication())).setEnabled(true);
        PaymentOneTimeCodeActivity_ codeScreen = Robolectric.buildActivity(PaymentOneTimeCodeActivity_.class,
                MainScreenCode.open(R.id.new_main_bottom_btn_bar)).setup().get();
        String code = codeScreen.tv_txt1_put.getText().toString();
        assertEquals(16, code.length());
        codeScreen.findViewById(R.id.btn_nfc_set).performClick();
        Intent intent = Shadows.shadowOf(codeScreen).getNextStartedActivity();
        assertTrue(codeScreen.isFinishing());
        PaymentNFCActivity_ on = Robolectric.buildActivity(PaymentNFCActivity_.class, intent).setup().get();
        assertEquals(on.getString(R.string.payment_nfc_ready), on.tvContents.getText().toString());
        NfcAdapter.CreateNdefMessageCallback callback = Shadows.shadowOf(NfcAdapter.getDefaultAdapter(on)).getNdefPushMessageCallback();
        assertNotNull(callback);
        NdefMessage message = callback.createNdefMessage(null);
        assertEquals(code, new String(message.getRecords()[0].getPayload(), "UTF-8"));
    }
}
