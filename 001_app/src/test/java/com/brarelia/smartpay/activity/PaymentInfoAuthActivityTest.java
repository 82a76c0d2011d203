package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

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

import kr.co.dorrivio.smartpay.api.request.appcard.AddConvCardRequest;
import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentInfoAuthActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    /** Runs the main looper until the server's reply has shown a dialog or the screen moved on. */
    private Dialog awaitDialog(Dialog before, PaymentInfoAuthActivity_ screen) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog now = ShadowDialog.getLatestDialog();
            if (now != before && !(now instanceof ProgressDialog) || screen.isFinishing()) {
                return now;
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the payment screen and runs the main looper until it lists the cards that the server sent. */
    static PaymentInfoAuthActivity_ openWithCards(Intent open) throws Exception {
        PaymentInfoAuthActivity_ screen = Robolectric.buildActivity(PaymentInfoAuthActivity_.class, open).setup().get();
        ListView cards = (ListView) screen.findViewById(R.id.lv_payment_card);
        for (int i = 0; i < 1000 && cards.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    /** The user's card 7 at the server. */
    static void userCard() throws Exception {
        AddConvCardRequest add = new AddConvCardRequest(RuntimeEnvironment.getApplication());
        add.setCardID(7);
        MainScreenCode.send(add);
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    @Test
    public void paymentPasswordFromTheKeyboardOrTheSecureKeypadIsCheckedByTheServerWhoseAnswerDecidesWhereItGoes() throws Exception {
        // the card server holds the user's card 7 and payment password 123456
        userCard();
        AddPayPwdRequest setPwd = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        setPwd.setSmartPwd("123456");
        MainScreenCode.send(setPwd);
        MainScreenCode.keypadKey();

        // as the QR code and pay code screens open it: the code as its transaction
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentInfoAuthActivity_.class)
                .putExtra(PaymentInfoAuthActivity.EXTRA_TRAN_ID, "T100");
        PaymentInfoAuthActivity_ screen = openWithCards(open);
        assertEquals(screen.getString(R.string.payment_info_auth_title), screen.tvTitleName.getText().toString());
        EditText pwd = (EditText) screen.findViewById(R.id.tv_payment_pw_input);

        // an empty password is refused before anything is sent
        screen.findViewById(R.id.btn_next).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.payment_info_auth_empty_pwd), message(empty));

        // a wrong one is refused by the server (4201): the count is shown and the field emptied
        pwd.setText("000000");
        screen.findViewById(R.id.btn_next).performClick();
        Dialog wrong = awaitDialog(empty, screen);
        assertEquals(screen.getString(R.string.payment_error_4201, "wrong payment password", 1, 1), message(wrong));
        assertEquals("", pwd.getText().toString());

        // the right one on the secure keypad, which a touch on the field opens: the field shows a
        // mark a digit, the payment sends the keypad's encrypted input, and it pays
        pwd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        KeypadInput.type(screen.nFilter, "123456");
        assertEquals(6, pwd.length());
        screen.findViewById(R.id.btn_next).performClick();
        awaitDialog(wrong, screen);
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(PaymentProcessResultActivity_.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void backAsksAndStopsThePayment() throws Exception {
        userCard();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentInfoAuthActivity_.class)
                .putExtra(PaymentInfoAuthActivity.EXTRA_TRAN_ID, "T101");
        PaymentInfoAuthActivity_ screen = openWithCards(open);
        screen.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.payment_info_auth_cancel_msg), message(ask));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
