package com.brarelia.smartpay.renewal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import java.security.SecureRandom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CardPasswordDialogTest {

    @Before
    public void setUp() {
        // the keypad's key (72 hex digits), which the app has from its server by the time this dialog opens
        byte[] key = new byte[36];
        new SecureRandom().nextBytes(key);
        StringBuilder hex = new StringBuilder();
        for (byte b : key) {
            hex.append(String.format("%02x", b));
        }
        SHSmartPay.nPublicKey = hex.toString();
    }

    @After
    public void tearDown() {
        SHSmartPay.nPublicKey = null;
    }

    /** Opened as the T-money screen opens it, for a result. */
    private static CardPasswordDialog_ open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardPasswordDialog_.class);
        CardPasswordDialog_ dialog = Robolectric.buildActivity(CardPasswordDialog_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** What the number keypad hands the dialog for each key. */
    private static void type(CardPasswordDialog dialog, String typed) {
        for (int n = 1; n <= typed.length(); n++) {
            NFilterTO to = new NFilterTO();
            to.setPlainData(typed.substring(0, n));
            to.setEncData("enc" + typed.substring(0, n));
            dialog.nFilterResult(to);
        }
    }

    private static int dotsOn(Activity dialog) {
        int[] ids = {R.id.iv_pw1, R.id.iv_pw2, R.id.iv_pw3, R.id.iv_pw4, R.id.iv_pw5, R.id.iv_pw6};
        int on = 0;
        for (int id : ids) {
            if (shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.card_pw_dot_on) {
                on++;
            }
        }
        return on;
    }

    @Test
    public void sixDigitsOnTheKeypadAreHandedBackOnOk() {
        CardPasswordDialog_ dialog = open();
        assertEquals(0, dotsOn(dialog));

        type(dialog, "482915");
        assertEquals(6, dotsOn(dialog));
        dialog.findViewById(R.id.btnCardPassOk).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals("482915", result.getStringExtra(CardPasswordDialog.EXTRA_PASSWORD));
        assertEquals("enc482915", result.getStringExtra(CardPasswordDialog.EXTRA_SMART_PWD));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void okWithoutAllSixDigitsAsksForThemAndCancelHandsBackNothing() {
        CardPasswordDialog_ dialog = open();
        dialog.findViewById(R.id.btnCardPassOk).performClick();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(dialog.getString(R.string.card_pw_dialog_need_six), shadowOf(shown).getMessage().toString());
        assertFalse(dialog.isFinishing());

        type(dialog, "4829");
        assertEquals(4, dotsOn(dialog));
        dialog.findViewById(R.id.btnCardPassCencel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertTrue(shadowOf(dialog).getResultIntent() == null);
        assertTrue(dialog.isFinishing());
    }
}
