package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.tmoney.TmoneyPrepaidGiftActivity;
import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TMoneyManagerActivityTest {

    private static TMoneyManagerActivity open() {
        // the payment result screen goes back to the T-money manager after a T-money gift
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TMoneyManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TMoneyManagerActivity screen = Robolectric.buildActivity(TMoneyManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // (the fingerprint base screen looks for its authenticators on the way up)
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    /**
     * The gift and taxi screens open for a joined user. The deferred T-money stops at its hidden
     * names: the carrier's T-money service is looked up by a hidden action (line 168), which no
     * service answers, so its start is refused (an implicit service intent, line 174) and none is
     * bound; the button asks for the telephony service by a hidden name (line 266), gets none and
     * fails on it (line 267).
     */
    @Test
    public void theManagerOpensTheTMoneyServicesOfAJoinedUser() {
        TMoneyManagerActivity screen = open();
        TextView title = screen.findViewById(R.id.ic_title_bar).findViewById(R.id.tv_title);
        assertEquals(screen.getString(R.string.activity_title_032), title.getText().toString());
        assertEquals(screen.getString(R.string.text_tmoney_content_all_1),
                ((TextView) screen.findViewById(R.id.tv_tmoney_content_1)).getText().toString());

        // not joined yet: the join notice instead of the gift screen
        SHSmartPay.mpd.setshRegisteredSmartPay(false);
        SHSmartPay.mpd.commit();
        screen.findViewById(R.id.tmoney_tv_charge).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.join_dialog_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // joined (as a web page's joinFlag stores it); the card's flag is read under the same hidden
        // preference key, so the user counts as joined with a card: charge/gift and taxi pay open
        SHSmartPay.mpd.setshRegisteredSmartPay(true);
        SHSmartPay.mpd.commit();
        screen.findViewById(R.id.tmoney_tv_charge).performClick();
        assertEquals(TmoneyPrepaidGiftActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.tmoney_tv_taxi).performClick();
        assertEquals(TmoneyTaxiPayActivity_.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // deferred T-money: no service, and the button stops at the telephony service's hidden name
        assertNull(screen.tmoneyService);
        assertFalse(screen.ready);
        try {
            screen.findViewById(R.id.tmoney_tv_deferred).performClick();
            fail("the deferred T-money went past the telephony service's hidden name");
        } catch (NullPointerException stop) {
            assertEquals(TMoneyManagerActivity.class.getName(), stop.getStackTrace()[0].getClassName());
            assertEquals("onClick", stop.getStackTrace()[0].getMethodName());
        }
    }
}
