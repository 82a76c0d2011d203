package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.api.APIRequest;
import kr.co.dorrivio.smartpay.api.request.appcard.AddConvCardRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.model.Card;
import stubs.server.CardServerStandIn;

/**
 * The card list's rows are inflated through a service looked up by a hidden name ("" here), so
 * they can't be drawn: frames wait for the clock, and the tests choose the row (through the list's
 * own click listener) before the list is drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePWByVerifiedCardActivityTest {

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(50));
        CardServerStandIn.start();
        // every hidden preference key is "" (the password change screen reads the lock state): start from none
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    private static String send(APIRequest request) throws Exception {
        final String[] done = {null};
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(request, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { done[0] = body; }
            public void onFailure(String message) { done[0] = ""; }
        });
        for (int i = 0; i < 2000 && done[0] == null; i++) {
            step();
        }
        return done[0];
    }

    /** A card that the card company issued (its record: expiry 03/29, CVC 862, card password 2468) put on the user's app card. */
    private static void addCard(int cardId) throws Exception {
        AddConvCardRequest add = new AddConvCardRequest(RuntimeEnvironment.getApplication());
        add.setCardID(cardId);
        send(add);
    }

    /**
     * Opened as the app opens it: the password change screen, with where the change was asked from
     * (111 the settings, 116 a locked TouchOn), and its card button.
     */
    private static ChangePWByVerifiedCardActivity open(int from) throws Exception {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordMainActivity.class);
        main.putExtra(StringDecoder.decode("", 'Y', '\u0002'), from);
        ChangePasswordMainActivity changeScreen = Robolectric.buildActivity(ChangePasswordMainActivity.class, main).setup().get();
        changeScreen.findViewById(R.id.auth_by_card_ll).performClick();
        Intent intent = from == 111 ? shadowOf(changeScreen).getNextStartedActivity()
                : shadowOf(changeScreen).getNextStartedActivityForResult().intent;
        assertEquals(ChangePWByVerifiedCardActivity.class.getName(), intent.getComponent().getClassName());

        Dialog before = ShadowDialog.getLatestDialog();
        ChangePWByVerifiedCardActivity screen = Robolectric.buildActivity(ChangePWByVerifiedCardActivity.class, intent).setup().get();
        for (int i = 0; i < 2000 && screen.cardListDialog == null && ShadowDialog.getLatestDialog() == before; i++) {
            step();
        }
        return screen;
    }

    /** The screen's card list (the server's cards): its one row chosen. */
    private static void chooseTheCard(ChangePWByVerifiedCardActivity screen) {
        ListView list = (ListView) screen.cardListDialog.findViewById(R.id.lv_card_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(102, ((Card) list.getAdapter().getItem(0)).getCardID());
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        assertFalse(screen.cardListDialog.isShowing());
        assertEquals("card 102 ****-****-****-0102", ((TextView) screen.findViewById(R.id.tv_change_pw_card)).getText().toString());
        assertTrue(screen.tvCardPw.isFocused());
    }

    /**
     * A little real time for the stand-in, then the main looper's clock a millisecond on (frames
     * come every 50 ms, so a card list that has just come is chosen from before it is drawn).
     */
    private static void step() throws InterruptedException {
        Thread.sleep(5);
        idleFor(1);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * CVC and card password on the keypad first, then the expiry month and year: the year's two
     * digits with no full CVC would have the text watcher hide the keyboard through a service looked
     * up by a hidden name ("" here).
     */
    private static void typeCard(ChangePWByVerifiedCardActivity screen, String month, String year, String cvc, String cardPw) throws Exception {
        screen.cardPwNextNext.requestFocus();
        KeypadInput.type(screen.nFilter, cvc);
        idleFor(200);
        // three CVC digits move on to the card password
        assertTrue(screen.cardPwNextNextNext.isFocused());
        KeypadInput.type(screen.nFilter, cardPw);
        screen.tvCardPw.requestFocus();
        screen.tvCardPw.setText(month);
        // two month digits move on to the year
        assertTrue(screen.tvCardPwNext.isFocused());
        screen.tvCardPwNext.setText(year);
    }

    private static AlertDialog awaitNotice() throws Exception {
        for (int i = 0; i < 2000; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
            step();
        }
        throw new AssertionError("no notice");
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(60);
    }

    @Test
    public void theCardCheckedAtTheServerOpensTheNewPasswordScreenWhichSetsIt() throws Exception {
        addCard(102);
        ChangePWByVerifiedCardActivity screen = open(111);
        chooseTheCard(screen);
        typeCard(screen, "03", "29", "862", "2468");
        screen.findViewById(R.id.btn_change_pw_ok).performClick();

        Intent next = null;
        for (int i = 0; i < 2000 && next == null; i++) {
            step();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(SignInEnterPWAndSignByTmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(111, next.getIntExtra(StringDecoder.transformInterned("", '\u0001', '\0'), 0));
        assertTrue(screen.isFinishing());

        // the new password, twice on the keypad (its key as the app's start keeps it from the server),
        // is set at the server, and OK goes back to the settings. The card list is gone: frames come
        // again, so the launcher's answer isn't held behind a frame that waits for the clock
        ShadowChoreographer.setPaused(false);
        MainScreenCode.keypadKey();
        SignInEnterPWAndSignByTmActivity pwScreen = Robolectric.buildActivity(SignInEnterPWAndSignByTmActivity.class, next).setup().get();
        SignInEnterPWAndSignByTmActivity.getPasswordEdit(pwScreen).requestFocus();
        KeypadInput.type(pwScreen.nFilter, "246801");
        SignInEnterPWAndSignByTmActivity.getNextEdit(pwScreen).requestFocus();
        KeypadInput.type(pwScreen.nFilter, "246801");
        pwScreen.findViewById(R.id.btn_next).performClick();
        AlertDialog set = awaitNotice();
        assertEquals(pwScreen.getString(R.string.dialog_complete_change_payment_pwd), message(set));
        ok(set);
        assertEquals(SettingActivity.class.getName(), shadowOf(pwScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pwScreen.isFinishing());
    }

    @Test
    public void aLockedPasswordsChangeHandsTheNewPasswordsResultBack() throws Exception {
        addCard(102);
        ChangePWByVerifiedCardActivity screen = open(116);
        chooseTheCard(screen);
        typeCard(screen, "03", "29", "862", "2468");
        screen.findViewById(R.id.btn_change_pw_ok).performClick();

        ShadowActivity.IntentForResult next = null;
        for (int i = 0; i < 2000 && next == null; i++) {
            step();
            next = shadowOf(screen).getNextStartedActivityForResult();
        }
        assertEquals(10004, next.requestCode);
        assertEquals(SignInEnterPWAndSignByTmActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(116, next.intent.getIntExtra(StringDecoder.transformInterned("", '\u0013', '\u0001'), 0));
        assertFalse(screen.isFinishing());

        // the new password set: the result goes back to the password change screen
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void detailsThatAreMissingOrShortAreAskedForAgain() throws Exception {
        addCard(102);
        ChangePWByVerifiedCardActivity screen = open(111);
        chooseTheCard(screen);
        TextView ok = (TextView) screen.findViewById(R.id.btn_change_pw_ok);

        // a month that isn't one (two digits move on to the year)
        screen.tvCardPw.setText("13");
        ok.performClick();
        AlertDialog notice = awaitNotice();
        assertEquals(screen.getString(R.string.change_pw_month_wrong), message(notice));
        ok(notice);
        idleFor(200);
        assertTrue(screen.tvCardPw.isFocused());

        // one year digit
        screen.tvCardPw.setText("03");
        screen.tvCardPwNext.setText("2");
        ok.performClick();
        notice = awaitNotice();
        assertEquals(screen.getString(R.string.change_pw_year_wrong), message(notice));
        ok(notice);
        idleFor(200);

        // two CVC digits: after the notice the CVC field has the focus again
        screen.cardPwNextNext.requestFocus();
        screen.tvCardPwNext.setText("29");
        KeypadInput.type(screen.nFilter, "86");
        ok.performClick();
        notice = awaitNotice();
        assertEquals(screen.getString(R.string.change_pw_cvc_wrong), message(notice));
        ok(notice);
        idleFor(200);
        assertTrue(screen.cardPwNextNext.isFocused());

        // two card password digits
        KeypadInput.type(screen.nFilter, "862");
        idleFor(200);
        KeypadInput.type(screen.nFilter, "24");
        ok.performClick();
        notice = awaitNotice();
        assertEquals(screen.getString(R.string.change_pw_card_pw_wrong), message(notice));

        // nothing went to the server
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void noCardClosesTheScreenAndDetailsTheServerRefusesKeepIt() throws Exception {
        // no card on the app card: the notice closes the screen
        ChangePWByVerifiedCardActivity screen = open(111);
        AlertDialog notice = awaitNotice();
        assertEquals(screen.getString(R.string.change_pw_no_card), message(notice));
        ok(notice);
        assertTrue(screen.isFinishing());

        // a CVC that isn't the card's: the server's answer is shown and the screen stays
        addCard(102);
        screen = open(111);
        chooseTheCard(screen);
        typeCard(screen, "03", "29", "863", "2468");
        screen.findViewById(R.id.btn_change_pw_ok).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 2000 && ShadowDialog.getLatestDialog() == before; i++) {
            step();
        }
        notice = awaitNotice();
        assertEquals("the card's details do not match", message(notice));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
