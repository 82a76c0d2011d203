package com.brarelia.smartpay.activity.samsungpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewMainActivity_;
import com.samsung.android.sdk.samsungpay.v2.card.Card;
import com.samsung.android.sdk.samsungpay.v2.card.CardManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.co.dorrivio.smartpay.api.request.appcard.AddConvCardRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class SamsungPayMstCardSelectionActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
        CardManager.reset();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        CardManager.reset();
    }

    private SamsungPayMstCardSelectionActivity openFromMainScreen() throws Exception {
        NewMainActivity_ main = Robolectric.buildActivity(NewMainActivity_.class).setup().get();
        main.findViewById(R.id.new_main_bottom_btn_mst).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        Intent open = new Intent(started).setClass(main, Class.forName(started.getComponent().getClassName()));
        return (SamsungPayMstCardSelectionActivity) Robolectric.buildActivity(
                SamsungPayMstCardSelectionActivity.class, open).setup().get();
    }

    private static void waitFor(boolean[] flag) throws Exception {
        for (int i = 0; i < 6000 && !flag[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void idleUntil(SamsungPayMstCardSelectionActivity screen, String nick, Dialog before) throws Exception {
        for (int i = 0; i < 6000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (nick.equals(screen.cardNickView.getText().toString()) || (latest != before && !(latest instanceof ProgressDialog))) {
                return;
            }
        }
    }

    @Test
    public void mstButtonOfMainScreenOffersToSetUpSamsungPayWhenItIsNotReady() throws Exception {
        SamsungPayMstCardSelectionActivity screen = openFromMainScreen();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.samsungpay_not_ready_msg), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CardManager.isActivated());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void walletCardsThatAreAppCardsAreShownAndPaidWithOthersAreNot() throws Exception {
        CardManager.setActivated(true);
        CardManager.addCard(new Card("7"));
        final boolean[] added = {false};
        AddConvCardRequest add = new AddConvCardRequest(RuntimeEnvironment.getApplication());
        add.setCardID(7);
        new APICaller(RuntimeEnvironment.getApplication()).sendRequest(add, true, new APICaller.Callback() {
            public void onComplete(int code, String body) { added[0] = true; }
            public void onFailure(String message) { added[0] = true; }
        });
        waitFor(added);

        SamsungPayMstCardSelectionActivity screen = openFromMainScreen();
        idleUntil(screen, "card 7", null);
        assertEquals("card 7", screen.cardNickView.getText().toString());
        assertEquals("****-****-****-0007", screen.cardNumView.getText().toString());
        assertEquals("7", screen.selectedCardId);
        screen.findViewById(R.id.btn_mst_pay).performClick();
        assertEquals(screen.getString(R.string.samsungpay_mst_pay_started_msg), ShadowToast.getTextOfLatestToast());

        // a wallet whose only card the app card doesn't hold
        CardManager.reset();
        CardManager.setActivated(true);
        CardManager.addCard(new Card("8"));
        Dialog before = ShadowDialog.getLatestDialog();
        SamsungPayMstCardSelectionActivity other = openFromMainScreen();
        idleUntil(other, "-", before);
        AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(other.getString(R.string.samsungpay_using_possible_case_msg), shadowOf(none).getMessage().toString());
        none.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }
}
