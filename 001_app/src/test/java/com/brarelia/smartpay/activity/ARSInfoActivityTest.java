package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
 * The ARS (phone) authentication: the payment screen's other way to authenticate asks the card
 * server for an ARS call with the payment password, and its answer opens ARSInfoActivity
 * (ArsCardCallback). ARSInfoActivity's onCreate calls a method by a hidden name (which decodes to ""
 * here) before its layout, so the screen stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class ARSInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    private static void runLooperUntil(PaymentInfoAuthActivity_ screen, Dialog before) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || screen.isFinishing()) {
                return;
            }
        }
    }

    private static void setPaymentPassword(String pwd) throws Exception {
        final boolean[] set = {false};
        AddPayPwdRequest request = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        request.setSmartPwd(pwd);
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(request, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { set[0] = true; }
            public void onFailure(String message) { set[0] = true; }
        });
        for (int i = 0; i < 1000 && !set[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void arsAuthenticationFromThePaymentScreenOpensTheArsScreenWhichStopsAtItsHiddenNameCall() throws Exception {
        setPaymentPassword("123456");
        PaymentInfoAuthActivityTest.userCard();
        // the payment screen as the pay code screen opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentInfoAuthActivity_.class)
                .putExtra(PaymentInfoAuthActivity.EXTRA_TRAN_ID, "4711");
        PaymentInfoAuthActivity_ payment = PaymentInfoAuthActivityTest.openWithCards(open);
        payment.findViewById(R.id.btn_auth_other).performClick();
        EditText pwd = (EditText) payment.findViewById(R.id.tv_payment_pw_input);

        // a wrong payment password: the server refuses the ARS call, the payment screen says so and stays
        pwd.setText("000000");
        payment.findViewById(R.id.btn_next).performClick();
        runLooperUntil(payment, ShadowDialog.getLatestDialog());
        assertEquals("wrong payment password",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(payment.isFinishing());
        assertNull(shadowOf(payment).getNextStartedActivity());

        // the right one: the server asks the ARS centre for the call and the payment screen opens the ARS screen
        pwd.setText("123456");
        payment.findViewById(R.id.btn_next).performClick();
        runLooperUntil(payment, ShadowDialog.getLatestDialog());
        assertTrue(payment.isFinishing());
        Intent ars = shadowOf(payment).getNextStartedActivity();
        assertEquals(ARSInfoActivity.class.getName(), ars.getComponent().getClassName());

        // the ARS screen's onCreate stops at the method that it calls by a hidden name, before its layout
        ActivityController<ARSInfoActivity> controller = Robolectric.buildActivity(ARSInfoActivity.class, ars);
        try {
            controller.create();
            fail("the hidden-name call was found");
        } catch (Exception e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof NoSuchMethodException);
        }
        assertNull(controller.get().findViewById(R.id.btn_next));
        assertNull(controller.get().findViewById(R.id.tv_title));
    }
}
