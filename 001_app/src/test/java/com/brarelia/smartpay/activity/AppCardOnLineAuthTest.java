package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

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
    public void transactionIsConfirmedWithThePaymentPasswordOnlyWhenTheServerTakesIt() throws Exception {
        final boolean[] set = {false};
        AddPayPwdRequest setPwd = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        setPwd.setSmartPwd("654321");
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(setPwd, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { set[0] = true; }
            public void onFailure(String message) { set[0] = true; }
        });
        for (int i = 0; i < 1000 && !set[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppCardOnLineAuth_.class)
                .putExtra(AppCardOnLineAuth.EXTRA_TRAN_ID, "OCT1");
        AppCardOnLineAuth_ screen = Robolectric.buildActivity(AppCardOnLineAuth_.class, open).setup().get();

        screen.etPaymentPwd.setText("111111");
        screen.findViewById(R.id.btn_confirm).performClick();
        Dialog wrong = null;
        for (int i = 0; i < 1000 && wrong == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            wrong = ShadowDialog.getLatestDialog();
        }
        assertEquals(screen.getString(R.string.payment_error_4201, "wrong payment password", 1, 1), message(wrong));
        assertEquals("", screen.etPaymentPwd.getText().toString());
        assertEquals(View.VISIBLE, screen.ll_login_auth.getVisibility());

        // the right one on the secure keypad that a touch on the field opens
        MainScreenCode.keypadKey();
        screen.etPaymentPwd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the keypad opens a moment later
        KeypadInput.type(screen.nFilter, "654321");
        assertEquals(6, screen.etPaymentPwd.length());
        screen.findViewById(R.id.btn_confirm).performClick();
        for (int i = 0; i < 1000 && screen.ll_login_success.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, screen.ll_login_success.getVisibility());
        assertEquals(View.GONE, screen.ll_login_auth.getVisibility());
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
