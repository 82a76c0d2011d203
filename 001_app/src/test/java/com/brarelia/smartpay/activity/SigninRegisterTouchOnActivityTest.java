package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dranerio.samlib.SamAPI;
import com.melvivio.nfilter.KeypadInput;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.dialog.PayOnInputDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;


import app.text.StringDecoder;
import stubs.nfc.MifareCardStandIn;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class SigninRegisterTouchOnActivityTest {

    private static final int MIFARE_CLASSIC = 8;

    private static void card(int cardType) {
        byte[][] blocks = new byte[64][16];
        blocks[1][0] = (byte) cardType;
        for (int i = 0; i < 16; i++) {
            blocks[48][i] = (byte) (0x30 + i % 10);
            blocks[49][i] = (byte) (0x40 + i);
        }
        MifareCardStandIn.present(blocks, new byte[] {(byte) 0xA0, (byte) 0xA1, (byte) 0xA2, (byte) 0xA3, (byte) 0xA4, (byte) 0xA5});
    }

    private static Intent tapped() {
        Tag tag = Tag.createMockTag(new byte[] {0x04, 0x1a, 0x2b, 0x3c}, new int[] {MIFARE_CLASSIC}, new Bundle[] {new Bundle()}, 0);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        // the keypad's key from the server, as the app's start keeps it (the details form's keypad)
        MainScreenCode.keypadKey();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        // the payment screen has the reader registered before it opens the TouchOn screen
        final boolean[] registered = {false};
        Activity payment = Robolectric.buildActivity(Activity.class).setup().get();
        SamAPI api = SamAPI.getInstance();
        api.Lib_setFilter(payment);
        api.Lib_setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                registered[0] |= msg.what == 1 && msg.arg1 == 3;
            }
        });
        api.Lib_authorize(payment);
        for (int i = 0; i < 500 && !registered[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        SamAPI.getInstance().Lib_stopRead();
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
        ShadowNfcAdapter.setNfcHardwareExists(false);
    }

    /** Opened as the payment screen's reader handler opens it: the TouchOn card check of a payment (115). */
    private static ActivityController<SigninRegisterTouchOnActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigninRegisterTouchOnActivity.class);
        intent.putExtra(StringDecoder.transformInterned("", '\u00a9', '\u0004'), 115);
        return Robolectric.buildActivity(SigninRegisterTouchOnActivity.class, intent).setup();
    }

    private static Object field(SigninRegisterTouchOnActivity screen, String name) throws Exception {
        java.lang.reflect.Field f = SigninRegisterTouchOnActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    private static void touch(View field) {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) throws Exception {
        for (long i = 0; i < millis / 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aTappedTouchOnCardWithItsDetailsPaysAndOpensTheResult() throws Exception {
        ActivityController<SigninRegisterTouchOnActivity> controller = open();
        SigninRegisterTouchOnActivity screen = controller.get();
        TextView title = (TextView) screen.findViewById(R.id.ic_title_bar).findViewById(R.id.tv_title);
        assertEquals(screen.getString(R.string.activity_title_029), title.getText().toString());
        assertEquals(61, screen.timeProgressBar.getMax());

        // the card is read: its details are asked for
        card(51);
        controller.newIntent(tapped());
        Intent form = null;
        for (int i = 0; i < 500 && form == null; i++) {
            idleFor(10);
            form = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(PayOnInputDialog.class.getName(), form.getComponent().getClassName());
        assertTrue(screen.encCardInfo.length() > 0);
        assertTrue(screen.trandId.matches("[0-9]{12}"));

        // the form: the CVC and the card password on its secure keypad, then OK. It answers them under its
        // own names (lines 153-154); the screen reads both under a hidden name (lines 275-276), "" here,
        // and finds neither, so the payment goes to the server without them; the stand-in doesn't check
        // a card's details on a payment, so the result opens
        PayOnInputDialog details = Robolectric.buildActivity(PayOnInputDialog.class, form).setup().get();
        touch(details.findViewById(R.id.et_payon_cvc));
        KeypadInput.type(details, "123");
        touch(details.findViewById(R.id.et_payon_pw));
        KeypadInput.type(details, "1234");
        assertTrue(details.findViewById(R.id.dialog_btn_ok2).isEnabled());
        details.findViewById(R.id.dialog_btn_ok2).performClick();
        shadowOf(screen).receiveResult(form, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertNull(field(screen, "cvcCode"));
        assertNull(field(screen, "cardPwd"));
        Intent result = null;
        for (int i = 0; i < 500 && result == null; i++) {
            idleFor(10);
            result = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(PaymentProcessResultActivity_.class.getName(), result.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedCardOrACancelledFormOffersTheReaderAgain() throws Exception {
        ActivityController<SigninRegisterTouchOnActivity> controller = open();
        SigninRegisterTouchOnActivity screen = controller.get();

        // another company's card: the reader's message, and the reset button
        card(49);
        controller.newIntent(tapped());
        for (int i = 0; i < 500 && screen.resetButton.getVisibility() != View.VISIBLE; i++) {
            idleFor(10);
        }
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf((AlertDialog) refused).getMessage().toString().contains("MM80"));
        assertEquals(View.VISIBLE, screen.resetButton.getVisibility());

        // reset: reading starts again
        screen.resetButton.performClick();
        assertEquals(View.GONE, screen.resetButton.getVisibility());

        // a TouchOn card, but its details form cancelled: the reset button again
        card(51);
        controller.newIntent(tapped());
        Intent form = null;
        for (int i = 0; i < 500 && form == null; i++) {
            idleFor(10);
            form = shadowOf(screen).getNextStartedActivity();
        }
        PayOnInputDialog details = Robolectric.buildActivity(PayOnInputDialog.class, form).setup().get();
        details.findViewById(R.id.dialog_btn_close2).performClick();
        shadowOf(screen).receiveResult(form, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals(View.VISIBLE, screen.resetButton.getVisibility());
    }
}
