package com.brarelia.smartpay.renewal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.MainScreenCode;
import com.brarelia.smartpay.activity.TMoneyManagerActivity;
import com.brarelia.smartpay.activity.TMoneyServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import kr.co.dorrivio.smartpay.api.request.vbv.AddPayPwdRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class CardPasswordDialogTest {

    @Before
    public void setUp() throws Exception {
        // the keypad's key from the server, as the app keeps it by the time this screen opens
        CardServerStandIn.start();
        MainScreenCode.keypadKey();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    /** Opened as the T-money screen opens it, for a result. */
    private static CardPasswordDialog_ open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardPasswordDialog_.class);
        CardPasswordDialog_ dialog = Robolectric.buildActivity(CardPasswordDialog_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** What the number keypad hands the dialog for each key. */
    private static void type(CardPasswordDialog dialog, String typed) {
        for (int n = 1; n <= typed.length(); n++) {
            NFilterTO to = new NFilterTO();
            to.setPlainData(typed.substring(0, n));
            to.setEncData("enc" + typed.substring(0, n));
            dialog.nFilterResult(to);
        }
    }

    private static int dotsOn(Activity dialog) {
        int[] ids = {R.id.iv_pw1, R.id.iv_pw2, R.id.iv_pw3, R.id.iv_pw4, R.id.iv_pw5, R.id.iv_pw6};
        int on = 0;
        for (int id : ids) {
            if (shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.card_pw_dot_on) {
                on++;
            }
        }
        return on;
    }

    @Test
    public void sixDigitsOnTheKeypadAreHandedBackOnOk() {
        CardPasswordDialog_ dialog = open();
        assertEquals(0, dotsOn(dialog));

        type(dialog, "482915");
        assertEquals(6, dotsOn(dialog));
        dialog.findViewById(R.id.btnCardPassOk).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals("482915", result.getStringExtra(CardPasswordDialog.EXTRA_PASSWORD));
        assertEquals("enc482915", result.getStringExtra(CardPasswordDialog.EXTRA_SMART_PWD));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void okWithoutAllSixDigitsAsksForThemAndCancelHandsBackNothing() {
        CardPasswordDialog_ dialog = open();
        dialog.findViewById(R.id.btnCardPassOk).performClick();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(dialog.getString(R.string.card_pw_dialog_need_six), shadowOf(shown).getMessage().toString());
        assertFalse(dialog.isFinishing());

        type(dialog, "4829");
        assertEquals(4, dotsOn(dialog));
        dialog.findViewById(R.id.btnCardPassCencel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertTrue(shadowOf(dialog).getResultIntent() == null);
        assertTrue(dialog.isFinishing());
    }

    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static AlertDialog awaitNewDialog(final AlertDialog before) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The deferred T-money of a joined user asks for the card password in this dialog
     * (TMoneyManagerActivity line 422, once the carrier's service has told the user's state; the
     * manager stops at hidden names before that, see its test): the six digits typed on its keypad
     * go to the manager's onActivityResult and are checked by the server as the payment password;
     * a wrong one is refused, the right one opens the T-money service screen.
     */
    @Test
    public void theDeferredTMoneyGetsThePasswordTypedIntoTheDialog() throws Exception {
        final boolean[] set = {false};
        AddPayPwdRequest pwd = new AddPayPwdRequest(RuntimeEnvironment.getApplication());
        pwd.setSmartPwd("482915");
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(pwd, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { set[0] = true; }
            public void onFailure(String message) { set[0] = true; }
        });
        await(() -> set[0]);
        final TMoneyManagerActivity screen = Robolectric.buildActivity(TMoneyManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // started for a result as line 422 starts it (the dialog reads none of the extras put there)
        AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
        for (String typed : new String[] {"111111", "482915"}) {
            screen.startActivityForResult(new Intent(screen, CardPasswordDialog_.class), 4500);
            ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
            shadowOf(screen).clearNextStartedActivities();
            CardPasswordDialog_ dialog = Robolectric.buildActivity(CardPasswordDialog_.class, asked.intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            type(dialog, typed);
            dialog.findViewById(R.id.btnCardPassOk).performClick();
            shadowOf(screen).receiveResult(asked.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
            if (typed.equals("111111")) {
                assertEquals("wrong payment password", shadowOf(awaitNewDialog(before)).getMessage().toString());
            }
        }
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(TMoneyServiceActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
