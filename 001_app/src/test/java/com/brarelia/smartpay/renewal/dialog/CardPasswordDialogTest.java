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

import com.melvivio.nfilter.KeypadInput;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.MainScreenCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class CardPasswordDialogTest {

    @Before
    public void setUp() throws Exception {
        // the keypad's key from the server, as the app keeps it by the time this screen opens
        CardServerStandIn.start();
        MainScreenCode.keypadKey();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    /** Opened as the main screen's code buttons open it, for a result; its keypad opens a moment later. */
    private static CardPasswordDialog_ open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardPasswordDialog_.class);
        CardPasswordDialog_ dialog = Robolectric.buildActivity(CardPasswordDialog_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return dialog;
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
    public void sixDigitsOnTheKeypadAreHandedBackOnOk() throws Exception {
        CardPasswordDialog_ dialog = open();
        assertEquals(0, dotsOn(dialog));

        KeypadInput.type(dialog, "482915");
        assertEquals(6, dotsOn(dialog));
        dialog.findViewById(R.id.btnCardPassOk).performClick();

        // the keypad's marks, a mark a digit, and its encrypted input after its key text
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals(6, result.getStringExtra(CardPasswordDialog.EXTRA_PASSWORD).length());
        assertTrue(result.getStringExtra(CardPasswordDialog.EXTRA_SMART_PWD).matches("[0-9a-f]{72}[0-9a-f]+"));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void okWithoutAllSixDigitsAsksForThemAndCancelHandsBackNothing() throws Exception {
        CardPasswordDialog_ dialog = open();
        dialog.findViewById(R.id.btnCardPassOk).performClick();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(dialog.getString(R.string.card_pw_dialog_need_six), shadowOf(shown).getMessage().toString());
        assertFalse(dialog.isFinishing());

        KeypadInput.type(dialog, "4829");
        assertEquals(4, dotsOn(dialog));
        // the keypad's delete key takes the last digit back; the keys after it go on
        KeypadInput.type(dialog, "4829<<3");
        assertEquals(3, dotsOn(dialog));
        dialog.findViewById(R.id.btnCardPassCencel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertTrue(shadowOf(dialog).getResultIntent() == null);
        assertTrue(dialog.isFinishing());
    }
}
