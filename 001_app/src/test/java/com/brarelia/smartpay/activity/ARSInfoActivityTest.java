package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;

/**
 * The ARS (phone) authentication: the payment screen's other way to authenticate asks the card
 * server for an ARS call, which opens ARSInfoActivity; once the call is answered the screen asks
 * for the result and the payment goes to the result screen. ARSInfoActivity's onCreate calls a
 * method by a hidden name (which decodes to "" here) before its layout, so the tests lay the screen
 * out as onCreate does after that call and run its own handlers.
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

    private static void runLooperUntil(Activity screen, Dialog before) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != before || screen.isFinishing()) {
                return;
            }
        }
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    private static void set(ARSInfoActivity screen, String name, Object value) throws Exception {
        Field f = ARSInfoActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(screen, value);
    }

    private static void call(ARSInfoActivity screen, String name) throws Exception {
        Method m = ARSInfoActivity.class.getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(screen);
    }

    /**
     * Builds the ARS screen from its intent: onCreate stops at its hidden-name call, the rest is done
     * as onCreate does it; the card and transaction are read under their hidden names (lines 313, 315),
     * "" here, where the sender's last extra stands.
     */
    private static ARSInfoActivity arsScreen(Intent intent) throws Exception {
        ActivityController<ARSInfoActivity> controller = Robolectric.buildActivity(ARSInfoActivity.class, intent);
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
        ARSInfoActivity screen = controller.get();
        screen.setContentView(R.layout.activity_ars_auth);
        set(screen, "cardId", intent.getLongExtra("", 0));
        set(screen, "tranId", intent.getIntExtra("", 0));
        screen.findViewById(R.id.ib_callconnect).setOnClickListener(screen);
        screen.findViewById(R.id.btn_next).setOnClickListener(screen);
        call(screen, "initTitleBar");
        call(screen, "initTimerViews");
        call(screen, "startAuthTimer");
        return screen;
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
    public void arsAuthenticationFromThePaymentScreenAsksForTheResultOfTransactionZero() throws Exception {
        setPaymentPassword("123456");
        PaymentInfoAuthActivityTest.userCard();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentInfoAuthActivity_.class)
                .putExtra(PaymentInfoAuthActivity.EXTRA_TRAN_ID, "4711")
                .putExtra(PaymentInfoAuthActivity.EXTRA_STORE_NAME, "corner shop")
                .putExtra(PaymentInfoAuthActivity.EXTRA_PAY_AMOUNT, 12000L);
        PaymentInfoAuthActivity_ payment = PaymentInfoAuthActivityTest.openWithCards(open);

        // the other way to authenticate: the ARS centre's call, asked for with the payment password
        payment.findViewById(R.id.btn_auth_other).performClick();
        ((EditText) payment.findViewById(R.id.tv_payment_pw_input)).setText("123456");
        payment.findViewById(R.id.btn_next).performClick();
        runLooperUntil(payment, ShadowDialog.getLatestDialog());
        assertTrue(payment.isFinishing());
        Intent ars = shadowOf(payment).getNextStartedActivity();
        assertEquals(ARSInfoActivity.class.getName(), ars.getComponent().getClassName());

        // the call answered, "next" asks the server for the result; ArsCardCallback puts the payment's
        // detail last (line 46) in the merged extra, so the screen reads transaction 0, which the
        // server refuses, and the screen closes
        ARSInfoActivity screen = arsScreen(ars);
        assertEquals(screen.getString(R.string.activity_title_018),
                ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.isGiftAvailable = true; // what the screen's ARS step (a method by a hidden name) lets through
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.btn_next).performClick();
        runLooperUntil(screen, before);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(refused).startsWith("no ARS authentication for transaction 0"));
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordClosedStepRefusedResultTimeoutAndBack() throws Exception {
        // a wrong payment password: the server refuses the ARS call, the payment screen says so and stays
        setPaymentPassword("123456");
        PaymentInfoAuthActivityTest.userCard();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentInfoAuthActivity_.class)
                .putExtra(PaymentInfoAuthActivity.EXTRA_TRAN_ID, "4712");
        PaymentInfoAuthActivity_ payment = PaymentInfoAuthActivityTest.openWithCards(open);
        payment.findViewById(R.id.btn_auth_other).performClick();
        ((EditText) payment.findViewById(R.id.tv_payment_pw_input)).setText("000000");
        payment.findViewById(R.id.btn_next).performClick();
        runLooperUntil(payment, ShadowDialog.getLatestDialog());
        assertEquals("wrong payment password", message(ShadowDialog.getLatestDialog()));
        assertFalse(payment.isFinishing());
        assertNull(shadowOf(payment).getNextStartedActivity());

        // before the ARS step lets it through, "next" sends nothing
        ShadowDialog.reset();
        ARSInfoActivity closed = arsScreen(new Intent(RuntimeEnvironment.getApplication(), ARSInfoActivity.class));
        closed.findViewById(R.id.btn_next).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(closed.isGiftAvailable);
        assertFalse(closed.isFinishing());

        // a transaction the ARS centre never called for (none handed: 0): the server refuses it (4001) and the screen closes
        ARSInfoActivity refused = arsScreen(new Intent(RuntimeEnvironment.getApplication(), ARSInfoActivity.class));
        refused.isGiftAvailable = true;
        Dialog before = ShadowDialog.getLatestDialog();
        refused.findViewById(R.id.btn_next).performClick();
        runLooperUntil(refused, before);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(dialog).startsWith("no ARS authentication for transaction 0"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // the three minutes run out: the screen says so and closes
        ARSInfoActivity late = arsScreen(new Intent(RuntimeEnvironment.getApplication(), ARSInfoActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3).plusSeconds(1));
        AlertDialog timeout = (AlertDialog) ShadowDialog.getLatestDialog();
        timeout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(late.isFinishing());

        // back asks first; yes closes the screen
        ARSInfoActivity back = arsScreen(new Intent(RuntimeEnvironment.getApplication(), ARSInfoActivity.class));
        back.findViewById(R.id.btn_title_left).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(back.getString(R.string.dialog_payment_cancel_msg), message(ask));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(back.isFinishing());
    }

    @Test
    public void prepaidChargeAfterTheCallAsksForAPaymentResultInstead() throws Exception {
        // opened for a prepaid charge as ArsAuthCallback opens it: every extra's name is a hidden string,
        // so only the last put stands, the prepaid screen's card id (line 58; 0 for the screen started by
        // name), and the charge's 9300 (line 56) is lost
        Intent charge = new Intent(RuntimeEnvironment.getApplication(), ARSInfoActivity.class).putExtra("", 0L);
        ARSInfoActivity screen = arsScreen(charge);
        screen.isGiftAvailable = true;
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.btn_next).performClick();
        runLooperUntil(screen, before);
        // "next" reads the 9300 under its hidden name (ARSInfoActivity line 244), finds none and asks for
        // a payment's ARS result (callAPIArsResult) for transaction 0, which the server refuses
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(dialog).startsWith("no ARS authentication for transaction 0"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
