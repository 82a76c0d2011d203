package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.co.dorrivio.smartpay.common.MyPreferenceData;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class TMoneyPaymentCardChangeActivityTest {

    @Before
    public void setUp() throws Exception {
        // every hidden preference key is "": start from empty preferences
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        System.clearProperty(CardServerStandIn.SETTING);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    private static TMoneyPaymentCardChangeActivity open() {
        // nothing in the app starts the screen: it is started by name
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TMoneyPaymentCardChangeActivity.class);
        return Robolectric.buildActivity(TMoneyPaymentCardChangeActivity.class, intent).setup().get();
    }

    private static AlertDialog awaitDialog() throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theChosenCardBecomesTheOneThatPaysForTMoney() throws Exception {
        final TMoneyPaymentCardChangeActivity screen = open();
        assertEquals(screen.getString(R.string.tmoney_card_change_title),
                ((TextView) screen.findViewById(R.id.ic_title_bar).findViewById(R.id.tv_title)).getText().toString());

        // the cards that can pay for T-money, from the server
        final ListView cards = (ListView) screen.findViewById(R.id.lv_tmoney_card_change);
        await(() -> cards.getAdapter().getCount() == 2);
        assertTrue(((TextView) row(cards, 1).findViewById(R.id.tv_tmoney_card_name)).getText().toString().startsWith("card 2 "));

        // no card chosen: the user is asked to choose one, nothing is sent
        screen.findViewById(R.id.btn_tmoney_card_change).performClick();
        assertEquals(screen.getString(R.string.tmoney_register_no_card),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // one card at a time is chosen, and the VISA mark likewise
        row(cards, 0).findViewById(R.id.iv_tmoney_card_check).performClick();
        row(cards, 1).findViewById(R.id.iv_tmoney_card_check).performClick();
        row(cards, 0).findViewById(R.id.iv_tmoney_card_vcp).performClick();
        row(cards, 1).findViewById(R.id.iv_tmoney_card_vcp).performClick();
        assertFalse(row(cards, 0).findViewById(R.id.iv_tmoney_card_check).isSelected());
        assertTrue(row(cards, 1).findViewById(R.id.iv_tmoney_card_check).isSelected());
        assertFalse(row(cards, 0).findViewById(R.id.iv_tmoney_card_vcp).isSelected());
        assertTrue(row(cards, 1).findViewById(R.id.iv_tmoney_card_vcp).isSelected());

        // change: the server links the card to T-money; the card is kept and the screen closes
        screen.findViewById(R.id.btn_tmoney_card_change).performClick();
        await(() -> screen.isFinishing());
        assertEquals(screen.getString(R.string.tmoney_toast_msg_02), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, new MyPreferenceData(screen).getTmoneyCreditCard());
    }

    @Test
    public void withoutTheServerTheScreenTellsOfTheNetworkError() throws Exception {
        // the list came but the change can't be sent: the screen stays and nothing is kept
        final TMoneyPaymentCardChangeActivity screen = open();
        final ListView cards = (ListView) screen.findViewById(R.id.lv_tmoney_card_change);
        await(() -> cards.getAdapter().getCount() == 2);
        CardServerStandIn.stop();
        System.setProperty(CardServerStandIn.SETTING, "http://127.0.0.1:1");
        row(cards, 0).findViewById(R.id.iv_tmoney_card_check).performClick();
        screen.findViewById(R.id.btn_tmoney_card_change).performClick();
        AlertDialog shown = awaitDialog();
        assertEquals(screen.getString(R.string.dialog_common_network_error_message), shadowOf(shown).getMessage().toString());
        assertFalse(screen.isFinishing());
        assertEquals(0, new MyPreferenceData(screen).getTmoneyCreditCard());

        // the card list can't be had: the error's dialog closes the screen
        ShadowAlertDialog.reset();
        TMoneyPaymentCardChangeActivity second = open();
        shown = awaitDialog();
        assertEquals(second.getString(R.string.dialog_common_network_error_message), shadowOf(shown).getMessage().toString());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }
}
