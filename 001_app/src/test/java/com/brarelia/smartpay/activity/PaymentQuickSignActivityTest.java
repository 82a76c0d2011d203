package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;

/**
 * The quick sign screen's onCreate and onResume call its package check by a hidden name, which
 * decodes to "" here, so the screen stops there; the test lays the screen out by hand after that
 * and runs its password check and its submission to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentQuickSignActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    private static Dialog awaitNewDialog(Dialog before) throws Exception {
        for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    /** Starts the screen, which stops at the hidden-name check, and lays it out as onCreate would have. */
    private static PaymentQuickSignActivity_ laidOut() {
        ActivityController<PaymentQuickSignActivity_> controller = Robolectric.buildActivity(PaymentQuickSignActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentQuickSignActivity_.class));
        try {
            controller.create();
            fail("the hidden-name check was found");
        } catch (Exception e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof NoSuchMethodException);
        }
        PaymentQuickSignActivity_ screen = controller.get();
        screen.setContentView(R.layout.activity_naver_payment_pay_code);
        return screen;
    }

    @Test
    public void quickSignChecksThePasswordLengthAndTheServerRefusesAWrongOne() throws Exception {
        final boolean[] set = {false};
        AddPayPwdRequest pwd = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        pwd.setSmartPwd("135790");
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(pwd, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { set[0] = true; }
            public void onFailure(String message) { set[0] = true; }
        });
        for (int i = 0; i < 1000 && !set[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        PaymentQuickSignActivity_ screen = laidOut();
        assertEquals(screen.getString(R.string.menu_001_004), screen.tvTitleName.getText().toString());
        screen.apiCaller = new APICaller(screen);
        screen.tranId = 4711;

        // the password pad's answer must have six digits
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("", "1234"));
        Dialog short4 = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.dialog_pament_pw_check_failed_msg), message(short4));

        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("", "000000"));
        assertTrue(ShadowDialog.getLatestDialog() == short4);
        // the secure keypad is set up after the check, so the field's watcher must not see six characters
        screen.paycode.setText("*");
        screen.btnok.performClick();
        AlertDialog refused = (AlertDialog) awaitNewDialog(short4);
        assertEquals("wrong payment password", message(refused));
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentInfoAuthActivity_.class.getName(), full.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(screen.isSubmitted);

        PaymentQuickSignActivity_ again = laidOut();
        again.apiCaller = new APICaller(again);
        again.tranId = 4711;
        again.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("", "135790"));
        again.paycode.setText("*");
        again.btnok.performClick();
        AlertDialog done = (AlertDialog) awaitNewDialog(refused);
        assertEquals(again.getString(R.string.payment_quick_sign_done), message(done));
        assertTrue(again.isSubmitted);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
