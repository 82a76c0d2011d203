package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.dorrivio.smartpay.api.request.appcard.AddConvCardRequest;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ChangePWByVerifiedCardActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    /** Opened as the app opens it: the settings' password change (111) and its card button. */
    private static ChangePWByVerifiedCardActivity open() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_pay_pwd_change).performClick();
        ChangePasswordMainActivity changeScreen = Robolectric.buildActivity(ChangePasswordMainActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        changeScreen.findViewById(R.id.auth_by_card_ll).performClick();
        Intent intent = shadowOf(changeScreen).getNextStartedActivity();
        assertEquals(ChangePWByVerifiedCardActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChangePWByVerifiedCardActivity.class, intent).setup().get();
    }

    @Test
    public void theServersCardListStopsAtItsRowsInflaterOfAHiddenName() throws Exception {
        // a card that the card company issued, on the user's app card
        AddConvCardRequest add = new AddConvCardRequest(RuntimeEnvironment.getApplication());
        add.setCardID(102);
        MainScreenCode.send(add);
        // the keypad's key, then the cards: the list's rows get their inflater by a hidden service
        // name (CardListAdapter), find none, and the list fails as it draws
        try {
            open();
            for (int i = 0; i < 1000; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            fail("the card list drew");
        } catch (NullPointerException stopped) {
            assertEquals("app.payment.CardListAdapter", stopped.getStackTrace()[0].getClassName());
            assertEquals("getView", stopped.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void noCardClosesTheScreen() throws Exception {
        ChangePWByVerifiedCardActivity screen = open();
        Dialog notice = null;
        for (int i = 0; i < 1000 && !(notice instanceof AlertDialog && !(notice instanceof ProgressDialog) && notice.isShowing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            notice = ShadowDialog.getLatestDialog();
        }
        assertEquals(screen.getString(R.string.change_pw_no_card), shadowOf((AlertDialog) notice).getMessage().toString());
        ((AlertDialog) notice).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
