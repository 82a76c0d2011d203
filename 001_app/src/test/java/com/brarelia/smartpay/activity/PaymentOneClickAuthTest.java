package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.brarelia.smartpay.R;
import com.melvivio.nfilter.KeypadInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentOneClickAuthTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    private static Dialog awaitNewDialog(Dialog before) throws Exception {
        for (int i = 0; i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != before) {
                break;
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    @Test
    public void oneClickPaymentIsRefusedWithAWrongPasswordAndDoneWithTheRightOne() throws Exception {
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

        // nothing in the program opens this screen: started by name, with the transaction and card
        // that the server's payment needs (no screen hands them)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentOneClickAuth_.class)
                .putExtra(PaymentOneClickAuth.EXTRA_TRAN_ID, "T200")
                .putExtra(PaymentOneClickAuth.EXTRA_CARD_ID, "5");
        PaymentOneClickAuth_ screen = Robolectric.buildActivity(PaymentOneClickAuth_.class, open).setup().get();

        screen.et_password.setText("000000");
        screen.findViewById(R.id.btn_confirm).performClick();
        Dialog wrong = awaitNewDialog(null);
        assertEquals(screen.getString(R.string.payment_error_4201, "wrong payment password", 1, 1), message(wrong));
        assertEquals("", screen.et_password.getText().toString());

        // the right one on the secure keypad that a touch on the field opens
        MainScreenCode.keypadKey();
        screen.et_password.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the keypad opens a moment later
        KeypadInput.type(screen.nFilter, "246810");
        assertEquals(6, screen.et_password.length());
        screen.findViewById(R.id.btn_confirm).performClick();
        AlertDialog done = (AlertDialog) awaitNewDialog(wrong);
        assertEquals(screen.getString(R.string.dialog_oneclick_success), message(done));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
