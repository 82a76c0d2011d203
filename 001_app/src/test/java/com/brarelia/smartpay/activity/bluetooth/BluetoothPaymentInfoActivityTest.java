package com.brarelia.smartpay.activity.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.MainScreenCode;
import com.melvivio.nfilter.KeypadInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.dorrivio.smartpay.api.request.appcard.AddConvCardRequest;
import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPaymentInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        // the control app starts the screen in a process where the launcher hasn't run: no keypad key
        SHSmartPay.nPublicKey = null;
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    private static Dialog awaitNewDialog(Dialog before) throws Exception {
        for (int i = 0; i < 1000 && (ShadowDialog.getLatestDialog() == before || ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    /** The control app opens the screen for a result; the code for the terminal needs the payment password. */
    @Test
    public void terminalGetsItsCodeOnlyWithTheRightPaymentPassword() throws Exception {
        final boolean[] set = {false};
        AddPayPwdRequest pwd = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        pwd.setSmartPwd("202020");
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(pwd, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { set[0] = true; }
            public void onFailure(String message) { set[0] = true; }
        });
        for (int i = 0; i < 1000 && !set[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the user's card, whose code goes to the terminal
        AddConvCardRequest card = new AddConvCardRequest(RuntimeEnvironment.getApplication());
        card.setCardID(4);
        MainScreenCode.send(card);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), BluetoothPaymentInfoActivity.class)
                .putExtra(BluetoothPaymentInfoActivity.EXTRA_TERMINAL, "terminal-1");
        BluetoothPaymentInfoActivity screen = Robolectric.buildActivity(BluetoothPaymentInfoActivity.class, open).setup().get();

        screen.findViewById(R.id.btn_confirm).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.payment_info_auth_empty_pwd), message(empty));

        screen.inputView.setText("111111");
        screen.findViewById(R.id.btn_confirm).performClick();
        Dialog wrong = awaitNewDialog(empty);
        assertEquals(screen.getString(R.string.payment_error_4201, "wrong payment password", 1, 1), message(wrong));
        assertEquals("", screen.inputView.getText().toString());

        screen.inputView.setText("202020");
        screen.findViewById(R.id.btn_confirm).performClick();
        AlertDialog sent = (AlertDialog) awaitNewDialog(wrong);
        assertEquals(screen.getString(R.string.bluetooth_payment_sent), message(sent));
        sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /**
     * The payment password on the secure keypad that a touch on the field opens (with the server's
     * key, which the screen asks for first): the field shows a mark a digit, and the server opens the keypad's
     * encrypted input, refusing a wrong password and sending the terminal its code for the right one.
     */
    @Test
    public void thePasswordOnTheSecureKeypadIsCheckedByTheServer() throws Exception {
        AddPayPwdRequest pwd = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        pwd.setSmartPwd("202020");
        MainScreenCode.send(pwd);
        AddConvCardRequest card = new AddConvCardRequest(RuntimeEnvironment.getApplication());
        card.setCardID(4);
        MainScreenCode.send(card);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), BluetoothPaymentInfoActivity.class)
                .putExtra(BluetoothPaymentInfoActivity.EXTRA_TERMINAL, "terminal-1");
        BluetoothPaymentInfoActivity screen = Robolectric.buildActivity(BluetoothPaymentInfoActivity.class, open).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        for (String typed : new String[] {"111111", "202020"}) {
            screen.inputView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            for (int i = 0; i < 1000 && SHSmartPay.nPublicKey == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            KeypadInput.type(BluetoothPaymentInfoActivity.getNFilter(screen), typed);
            assertEquals(6, screen.inputView.length());
            screen.findViewById(R.id.btn_confirm).performClick();
            before = awaitNewDialog(before);
            if (typed.equals("111111")) {
                assertEquals(screen.getString(R.string.payment_error_4201, "wrong payment password", 1, 1), message(before));
            }
        }
        assertEquals(screen.getString(R.string.bluetooth_payment_sent), message(before));
    }
}
