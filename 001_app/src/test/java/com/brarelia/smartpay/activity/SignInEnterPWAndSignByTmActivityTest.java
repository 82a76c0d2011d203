package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.melvivio.nfilter.KeypadInput;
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

import app.payment.JoinDialogHolder;
import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignInEnterPWAndSignByTmActivityTest {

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

    /** Opened as the password change opens it after a change from outside (ChangePasswordCallback: its names all merge into one). */
    private static SignInEnterPWAndSignByTmActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInEnterPWAndSignByTmActivity.class);
        intent.putExtra(StringDecoder.decodeAlternate("", '\u001e', '2', '\u0001'), 112);
        intent.putExtra(StringDecoder.decode("", '-', '\u0004'), NewMainActivity.class.getSimpleName());
        SignInEnterPWAndSignByTmActivity screen = Robolectric.buildActivity(SignInEnterPWAndSignByTmActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void typePasswords(SignInEnterPWAndSignByTmActivity screen, String first, String second) throws Exception {
        SignInEnterPWAndSignByTmActivity.getPasswordEdit(screen).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        KeypadInput.type(screen.nFilter, first);
        if (second != null) {
            SignInEnterPWAndSignByTmActivity.getNextEdit(screen).requestFocus();
            KeypadInput.type(screen.nFilter, second);
        }
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    /**
     * The join as the program runs it: CompJoin is answered, and JoinDialogHolder asks whether the
     * device check has run (a flag) under the hidden preference key "", where the screen stored the
     * expiry spinner's number as it laid out: the read fails (ClassCastException, line 31), so the
     * device check, the notice and the usable cards aren't reached.
     */
    @Test
    public void signingInWithThePasswordTwiceCompletesTheJoinAndStopsAtTheDeviceChecksFlag() throws Exception {
        SignInEnterPWAndSignByTmActivity screen = open();
        // the payment code's valid time is chosen on the way (its third entry: one minute) and stored
        screen.payment_expirate_time.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new MyPreferenceData(screen).getPaymentExpirateTime());
        typePasswords(screen, "135790", null);
        // six digits move the keypad on to the second field
        assertTrue(SignInEnterPWAndSignByTmActivity.getNextEdit(screen).isFocused());
        KeypadInput.type(screen.nFilter, "135790");

        screen.findViewById(R.id.btn_next).performClick();
        try {
            for (int i = 0; i < 1000; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            fail("the join went past the device check's flag");
        } catch (ClassCastException stop) {
            boolean atTheFlag = false;
            for (StackTraceElement frame : stop.getStackTrace()) {
                atTheFlag |= frame.getClassName().equals(JoinDialogHolder.class.getName()) && frame.getLineNumber() == 31;
            }
            assertTrue(atTheFlag);
        }
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }

    @Test
    public void passwordsThatAreMissingShortOrDifferentAreRefused() throws Exception {
        int[] expected = {R.string.signin_pw_empty, R.string.signin_pw_short, R.string.signin_pw_confirm_empty, R.string.signin_pw_mismatch};
        String[][] inputs = {{null, null}, {"1357", null}, {"135790", null}, {"135790", "135791"}};
        for (int i = 0; i < expected.length; i++) {
            SignInEnterPWAndSignByTmActivity screen = open();
            if (inputs[i][0] != null) {
                typePasswords(screen, inputs[i][0], inputs[i][1]);
            }
            screen.findViewById(R.id.btn_next).performClick();
            assertEquals(screen.getString(expected[i]), message(ShadowDialog.getLatestDialog()));
            assertTrue(shadowOf(screen).getNextStartedActivity() == null);
        }
    }
}
