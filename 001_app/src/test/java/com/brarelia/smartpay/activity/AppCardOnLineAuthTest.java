package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.MotionEvent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.melvivio.nfilter.KeypadInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppCardOnLineAuthTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    @Test
    public void thePasswordFromTheKeypadGoesToTheServerWhichRefusesTheMissingTransaction() throws Exception {
        // nothing in the program opens this screen: started by name, with no extras, so it has no
        // transaction; the keypad's key is the one that the launcher keeps from the server
        SHSmartPay.nPublicKey = null;
        MainScreenCode.keypadKey();
        AppCardOnLineAuth_ screen = Robolectric.buildActivity(AppCardOnLineAuth_.class).setup().get();

        screen.findViewById(R.id.btn_confirm).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.payment_info_auth_empty_pwd), message(empty));

        // the password on the secure keypad that a touch on the field opens
        screen.etPaymentPwd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the keypad opens a moment later
        KeypadInput.type(screen.nFilter, "654321");
        assertEquals(6, screen.etPaymentPwd.length());
        screen.findViewById(R.id.btn_confirm).performClick();
        Dialog refused = empty;
        for (int i = 0; i < 1000 && (refused == empty || refused instanceof ProgressDialog); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            refused = ShadowDialog.getLatestDialog();
        }
        assertEquals("no transaction id", message(refused));
        ((AlertDialog) refused).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
