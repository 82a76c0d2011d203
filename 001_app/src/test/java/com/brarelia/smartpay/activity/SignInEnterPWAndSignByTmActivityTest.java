package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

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
        SHSmartPay.isrcmcode = 0;
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
        SHSmartPay.isrcmcode = 0;
    }

    /** Opened as the password change screen opens it after a change in the sign-in flow. */
    private static SignInEnterPWAndSignByTmActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInEnterPWAndSignByTmActivity.class);
        intent.putExtra(StringDecoder.decodeAlternate("", '\u001e', '2', '\u0001'), 112);
        intent.putExtra(StringDecoder.decode("", '-', '\u0004'), NewMainActivity.class.getSimpleName());
        SignInEnterPWAndSignByTmActivity screen = Robolectric.buildActivity(SignInEnterPWAndSignByTmActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        forgetPreferences(screen);
        return screen;
    }

    /**
     * Every preference key is the hidden "" here: the expiry spinner's number (stored as the screen
     * lays out and as it is chosen) would stand where the join reads its booleans (the device
     * check's flag), so the join starts from none.
     */
    private static void forgetPreferences(SignInEnterPWAndSignByTmActivity screen) {
        PreferenceManager.getDefaultSharedPreferences(screen).edit().clear().commit();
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

    /** Waits for the shown notice that says the given text (the device check's and the requests' progress dialogs come and go around it). */
    private static AlertDialog awaitNotice(SignInEnterPWAndSignByTmActivity screen, int text) throws Exception {
        for (int i = 0; i < 1000; i++) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing() && screen.getString(text).equals(message(dialog))) {
                    return (AlertDialog) dialog;
                }
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no notice: " + screen.getString(text));
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    @Test
    public void signingInWithThePasswordTwiceCompletesTheJoinAndOpensTheUsableCards() throws Exception {
        SignInEnterPWAndSignByTmActivity screen = open();
        // the payment code's valid time is chosen on the way (its third entry: one minute) and stored
        screen.payment_expirate_time.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new MyPreferenceData(screen).getPaymentExpirateTime());
        forgetPreferences(screen);
        typePasswords(screen, "135790", null);
        // six digits move the keypad on to the second field
        assertTrue(SignInEnterPWAndSignByTmActivity.getNextEdit(screen).isFocused());
        KeypadInput.type(screen.nFilter, "135790");

        // the first join on this phone runs CertiManager's device check, whose end shows the notice
        screen.findViewById(R.id.btn_next).performClick();
        AlertDialog done = awaitNotice(screen, R.string.complete_signin_txt);
        MyPreferenceData preferences = new MyPreferenceData(screen);
        assertTrue(preferences.isFirstCheckDevices());
        assertTrue(preferences.isDeviceOtp());

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignInUsableCardListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NewMainActivity.class.getSimpleName(), next.getStringExtra(StringDecoder.decode("", '-', '\u0004')));
        assertTrue(screen.isFinishing());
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

    @Test
    public void aRecommendersCodeIsCheckedBeforeTheJoinGoesOn() throws Exception {
        SHSmartPay.isrcmcode = 1;
        SignInEnterPWAndSignByTmActivity screen = open();
        // a later join: the device check has run on this phone already
        new MyPreferenceData(screen).setFirstCheckDevices(true);
        typePasswords(screen, "135790", "135790");
        screen.findViewById(R.id.btn_next).performClick();
        // the join's offer: adding a code opens the event code dialog
        AlertDialog offer = awaitNotice(screen, R.string.complete_signin_txt_first1);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == screen.recommendDialog && dialog.isShowing());
        assertFalse(offer.isShowing());

        View next = dialog.findViewById(R.id.btn_recommend_next);
        // the confirm button reads the typed code and hands it to eventCodeAdd(0, ...); its keyboard
        // service is looked up by a hidden name, so the test hands the code on itself
        screen.inputText = "1234";
        screen.eventCodeAdd(0, "N");
        awaitVisible(dialog.findViewById(R.id.ll_recommend_result));
        // a code the server doesn't know: the failure mark, and next stays off
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_recommend_fail).getVisibility());
        assertFalse(next.isEnabled());

        // a known code: next is on, and registering it goes on to the usable cards
        screen.inputText = "20261217";
        screen.eventCodeAdd(0, "N");
        for (int i = 0; i < 1000 && !next.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_recommend_fail).getVisibility());
        next.performClick();
        Intent started = null;
        for (int i = 0; i < 1000 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(SignInUsableCardListActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    /**
     * Where the app takes recommenders' codes, the end of the first device check after the join
     * (CertiManager calls DevicesFinishHandler back) offers the code dialog or closing for the usable
     * cards (closing takes the notice's way, as in the first test).
     */
    @Test
    public void theFirstDeviceChecksEndOffersTheEventCode() throws Exception {
        SHSmartPay.isrcmcode = 1;
        SignInEnterPWAndSignByTmActivity screen = open();
        typePasswords(screen, "135790", "135790");
        screen.findViewById(R.id.btn_next).performClick();
        AlertDialog offer = awaitNotice(screen, R.string.complete_signin_txt_first1);
        assertTrue(new MyPreferenceData(screen).isFirstCheckDevices());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.recommendDialog.isShowing());
    }

    /** Closing the join's offer (a later join, where the app takes recommenders' codes) goes on to the usable cards. */
    @Test
    public void closingTheJoinsCodeOfferOpensTheUsableCards() throws Exception {
        SHSmartPay.isrcmcode = 1;
        SignInEnterPWAndSignByTmActivity screen = open();
        new MyPreferenceData(screen).setFirstCheckDevices(true);
        typePasswords(screen, "135790", "135790");
        screen.findViewById(R.id.btn_next).performClick();
        AlertDialog offer = awaitNotice(screen, R.string.complete_signin_txt_first1);
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignInUsableCardListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.recommendDialog == null);
        assertTrue(screen.isFinishing());
    }

    private static void awaitVisible(View view) throws Exception {
        for (int i = 0; i < 1000 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
