package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.text.StringDecoder;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignInUsableCardListActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SignInUsableCardListActivity.cVisaMainCard = null;
    }

    private static void await(ListView list, int count) throws Exception {
        for (int i = 0; i < 1000 && list.getAdapter().getCount() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Dialog awaitNewDialog(Dialog before) throws Exception {
        for (int i = 0; i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)) {
                break;
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void forThePhoneCardTheCardsAccountIsFetchedAndThePaymentMethodOpens() throws Exception {
        kr.co.dorrivio.smartpay.common.MyPreferenceData agreed = new kr.co.dorrivio.smartpay.common.MyPreferenceData(RuntimeEnvironment.getApplication());
        agreed.setIsNFCUseAgree(true);
        agreed.commit();
        // opened by the phone card's agreement screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInUsableCardListActivity.class);
        intent.putExtra(StringDecoder.decode("", '\u00dd', '\u00b8', '\u0001'), VcpUserAgreeActivity.class.getSimpleName());
        SignInUsableCardListActivity screen = Robolectric.buildActivity(SignInUsableCardListActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_usable_card);
        await(list, 3);
        // nothing ticked: the screen asks for a card
        screen.findViewById(R.id.btn_usable_done).performClick();
        Dialog none = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.usable_card_none_checked), shadowOf((AlertDialog) none).getMessage().toString());

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, list.getAdapter().getItemId(2));
        screen.findViewById(R.id.btn_usable_done).performClick();

        // the card is the phone card's main card now; after the notice its account is fetched
        Dialog notice = awaitNewDialog(none);
        assertEquals(screen.getString(R.string.nfc_primary_card_setting), shadowOf((AlertDialog) notice).getMessage().toString());
        ((AlertDialog) notice).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = null;
        for (int i = 0; i < 1000 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(VcpPaymentMethodSelectorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.accountInfo.getPan().contains("0103"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingThePhoneCardsListWithdrawsItsAgreement() throws Exception {
        kr.co.dorrivio.smartpay.common.MyPreferenceData agreed = new kr.co.dorrivio.smartpay.common.MyPreferenceData(RuntimeEnvironment.getApplication());
        agreed.setIsNFCUseAgree(true);
        agreed.commit();
        // opened by the phone card's agreement screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInUsableCardListActivity.class);
        intent.putExtra(StringDecoder.decode("", '\u00dd', '\u00b8', '\u0001'), VcpUserAgreeActivity.class.getSimpleName());
        SignInUsableCardListActivity screen = Robolectric.buildActivity(SignInUsableCardListActivity.class, intent).setup().get();
        await((ListView) screen.findViewById(R.id.lv_usable_card), 3);

        screen.findViewById(R.id.btn_title_left).performClick();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.usable_card_vcp_leave), shadowOf(leave).getMessage().toString());
        assertFalse(screen.isFinishing());
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new kr.co.dorrivio.smartpay.common.MyPreferenceData(screen).getIsNFCUseAgree());
        assertTrue(screen.isFinishing());
    }
}
