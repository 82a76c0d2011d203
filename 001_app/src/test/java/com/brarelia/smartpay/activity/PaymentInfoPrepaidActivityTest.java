package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.payment.PrepaidNFilterListener;
import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentInfoPrepaidActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        // the keypad's key from the server, as the app keeps it by the time this screen opens
        MainScreenCode.keypadKey();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    private static Dialog awaitDialog(Dialog before, PaymentInfoPrepaidActivity_ screen) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog now = ShadowDialog.getLatestDialog();
            if (now != before || screen.isFinishing()) {
                return now;
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    /** What the secure keypad hands the screen once six digits are typed. */
    private static void typeOnKeypad(PaymentInfoPrepaidActivity_ screen, String digits) {
        NFilterTO to = new NFilterTO();
        to.setFieldName("".getBytes());
        to.setEncData(digits);
        to.setDummyData("******");
        new PrepaidNFilterListener(screen).onNFilterClick(to);
        // the field's six dots are a hidden string (empty here): put them as the keypad shows them
        ((EditText) screen.findViewById(R.id.tv_payment_pw_input)).setText("******");
    }

    @Test
    public void prepaidChargeChecksThePasswordThenPaysAtTheServerAndOpensTheResult() throws Exception {
        // the card server holds payment password 123456
        final boolean[] set = {false};
        AddPayPwdRequest setPwd = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        setPwd.setSmartPwd("123456");
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(setPwd, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { set[0] = true; }
            public void onFailure(String message) { set[0] = true; }
        });
        for (int i = 0; i < 1000 && !set[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // every extra's name is a hidden string (empty here), so one value stands for all of them;
        // an empty one is the charge's pay type
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentInfoPrepaidActivity_.class).putExtra("", "");
        PaymentInfoPrepaidActivity_ screen = Robolectric.buildActivity(PaymentInfoPrepaidActivity_.class, open).setup().get();
        assertEquals(screen.getString(R.string.activity_title_012), screen.tvTitleName.getText().toString());
        EditText pwd = (EditText) screen.findViewById(R.id.tv_payment_pw_input);
        // the payment password is still within its period: every preference has the same hidden key
        // (empty here), so it is stored once the screen has read its own
        MyPreferenceData prefs = new MyPreferenceData(RuntimeEnvironment.getApplication());
        prefs.setReSetPaymentPwdDate(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        prefs.commit();

        // no password: refused before anything is sent
        screen.findViewById(R.id.btn_next).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.payment_pwd_input_check), message(empty));

        // a wrong one is refused by the server (4201): the count is shown and the field emptied
        Thread.sleep(600); // the pay buttons take one click in half a second
        typeOnKeypad(screen, "000000");
        screen.btnTitleRight.performClick();
        Dialog wrong = awaitDialog(empty, screen);
        assertEquals(screen.getString(R.string.payment_error_4201, "wrong payment password", 1, 1), message(wrong));
        assertEquals("", pwd.getText().toString());

        // the right one pays: the screen closes and the result screen opens
        Thread.sleep(600);
        typeOnKeypad(screen, "123456");
        screen.btnTitleRight.performClick();
        awaitDialog(wrong, screen);
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(PaymentProcessResultActivity_.class.getName(), result.getComponent().getClassName());
    }
}
