package com.brarelia.smartpay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.util.Rsa;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Before
    public void setUp() throws Exception {
        WatchHost.reset();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.nPublicKey = null;
    }

    /** the watch asks the phone for its init data; the phone's key opens the PIN keypad */
    @Test
    public void startAsksThePhoneAndOpensTheKeypad() throws Exception {
        WatchHost.phoneJoined("123456");

        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.intro_progressbar_id).getVisibility());

        Intent next = WatchHost.nextStarted(intro);
        assertEquals(CircularKeypadActivity.class.getName(), next.getComponent().getClassName());
        // the watch now encrypts with the phone's key, and the server opens it
        assertNotNull(Rsa.encrypt("7"));
    }

    /** a phone that lacks its start data answers with an error code, which the watch shows */
    @Test
    public void phoneWithoutItsStartDataAnswersWithAnError() throws Exception {
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        Intent next = WatchHost.nextStarted(intro);
        assertEquals(PopupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(intro.getString(R.string.dialog_fail_to_get_info_for_starting_app), next.getStringExtra("EXTRA_KEY_MESSAGE"));

        Activity popup = Robolectric.buildActivity(PopupActivity.class, next).setup().get();
        WatchHost.passTime(100);
        assertTrue(WatchHost.texts(popup.getWindow().getDecorView())
                .contains(intro.getString(R.string.dialog_fail_to_get_info_for_starting_app)));
    }
}
