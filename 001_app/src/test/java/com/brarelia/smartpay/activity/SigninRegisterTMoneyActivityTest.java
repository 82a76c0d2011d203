package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CardServerStandIn;
@RunWith(RobolectricTestRunner.class)
public class SigninRegisterTMoneyActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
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

    /**
     * The join screen lists the server's cards and lets one be chosen; the join stops at the carrier's
     * T-money service, which the screen looks up by a hidden action (SigninRegisterTMoneyActivity line 93)
     * that no service answers here, so its start is refused (an implicit service intent, line 98) and
     * nothing is bound: the join request finds no service (line 162), the progress closes and the
     * screen stays.
     */
    @Test
    public void theJoinScreenListsTheCardsAndTheJoinStopsWithoutTheServiceOfItsHiddenAction() throws Exception {
        // the T-money manager's join dialog (OpenSigninDialogListener, line 427) opens the screen with no
        // extras; the manager stops at its hidden names before it, so the screen is started by name
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SigninRegisterTMoneyActivity.class);
        final SigninRegisterTMoneyActivity screen = Robolectric.buildActivity(SigninRegisterTMoneyActivity.class, open).setup().get();
        assertEquals(screen.getString(R.string.tmoney_register_title),
                ((TextView) screen.findViewById(R.id.ic_title_bar).findViewById(R.id.tv_title)).getText().toString());

        // the cards that can pay for T-money, from the server
        final ListView cards = (ListView) screen.findViewById(R.id.lv_tmoney_register_card);
        await(() -> cards.getAdapter().getCount() == 2);
        assertTrue(((TextView) row(cards, 0).findViewById(R.id.tv_tmoney_card_name)).getText().toString().startsWith("card 1 "));

        // no card chosen: the user is asked to choose one
        screen.findViewById(R.id.btn_tmoney_join).performClick();
        assertEquals(screen.getString(R.string.tmoney_register_no_card),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // one card at a time is chosen, and the VISA mark likewise
        row(cards, 0).findViewById(R.id.iv_tmoney_card_check).performClick();
        row(cards, 1).findViewById(R.id.iv_tmoney_card_check).performClick();
        row(cards, 1).findViewById(R.id.iv_tmoney_card_vcp).performClick();
        assertFalse(row(cards, 0).findViewById(R.id.iv_tmoney_card_check).isSelected());
        assertTrue(row(cards, 1).findViewById(R.id.iv_tmoney_card_check).isSelected());
        assertTrue(row(cards, 1).findViewById(R.id.iv_tmoney_card_vcp).isSelected());

        // join: no service is bound under the hidden action, so the request has none to go to
        assertNull(screen.paymentService);
        screen.findViewById(R.id.btn_tmoney_join).performClick();
        final android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof SHProgressDialog);
        await(() -> !progress.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
