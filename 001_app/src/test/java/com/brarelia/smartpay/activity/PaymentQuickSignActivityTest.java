package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.dialog.CardPasswordDialog_;
import com.melvivio.nfilter.KeypadInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;

/**
 * The quick sign screen's onCreate and onResume call its package check by a hidden name, which
 * decodes to "" here, so the screen stops there; the test lays the screen out by hand after that
 * and runs its password check (with the answer of the app's card password dialog) and its
 * submission to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentQuickSignActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        // the keypad's key from the server, as the app keeps it (the card password dialog's keypad needs it)
        MainScreenCode.keypadKey();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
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

    /** The answer of the app's card password dialog, as it puts it: the keypad's encrypted input stands last under the merged hidden name. */
    private static Intent dialogAnswer(String typed) throws Exception {
        CardPasswordDialog_ dialog = Robolectric.buildActivity(CardPasswordDialog_.class,
                new Intent(RuntimeEnvironment.getApplication(), CardPasswordDialog_.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // its keypad opens a moment later
        KeypadInput.type(dialog, typed);
        dialog.findViewById(R.id.btnCardPassOk).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        return shadowOf(dialog).getResultIntent();
    }

    /**
     * Nothing in the first commit starts the quick sign screen, so it is started by name with no
     * extras: its transaction (read under a hidden name, line 294) is 0, and the server refuses the
     * submission for it, so the screen hands the payment on to the full payment screen.
     */
    @Test
    public void quickSignWithoutATransactionIsRefusedAndGoesOnToTheFullPayment() throws Exception {
        PaymentQuickSignActivity_ screen = laidOut();
        assertEquals(screen.getString(R.string.menu_001_004), screen.tvTitleName.getText().toString());
        screen.apiCaller = new APICaller(screen);

        // the screen reads the smart password and the six-character password under one merged
        // name, where the keypad's encrypted input stands: its length check refuses that
        screen.onActivityResult(1, Activity.RESULT_OK, dialogAnswer("135790"));
        Dialog before = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.dialog_pament_pw_check_failed_msg), message(before));
        // the secure keypad is set up after the check, so the field's watcher must not see six characters
        screen.paycode.setText("*");
        screen.btnok.performClick();
        AlertDialog refused = (AlertDialog) awaitNewDialog(before);
        assertEquals("no transaction id", message(refused));
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentInfoAuthActivity_.class.getName(), full.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(screen.isSubmitted);
    }
}
