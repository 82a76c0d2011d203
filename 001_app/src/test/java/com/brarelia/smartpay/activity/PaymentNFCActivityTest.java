package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNfcAdapter;

@RunWith(RobolectricTestRunner.class)
public class PaymentNFCActivityTest {

    private Intent fromMainScreen() throws Exception {
        NewMainActivity_ main = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        main.findViewById(R.id.new_main_bottom_btn_nfc).performClick();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        return new Intent(started).setClass(main, Class.forName(started.getComponent().getClassName()));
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

        Shadows.shadowOf(NfcAdapter.getDefaultAdapter(org.robolectric.RuntimeEnvironment.getApplication())).setEnabled(true);
        Intent intent = fromMainScreen().putExtra(PaymentNFCActivity.EXTRA_OTC_CODE, "123456789012345678901");
        PaymentNFCActivity_ on = Robolectric.buildActivity(PaymentNFCActivity_.class, intent).setup().get();
        assertEquals(on.getString(R.string.payment_nfc_ready), on.tvContents.getText().toString());
        NfcAdapter.CreateNdefMessageCallback callback = Shadows.shadowOf(NfcAdapter.getDefaultAdapter(on)).getNdefPushMessageCallback();
        assertNotNull(callback);
        NdefMessage message = callback.createNdefMessage(null);
        assertEquals("123456789012345678901", new String(message.getRecords()[0].getPayload(), "UTF-8"));
    }
}
