package com.brarelia.smartpay.push;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PushAgreementActivityTest {

    @Before
    public void setUp() throws Exception {
        CardServerStandIn.start();
    }

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    /** Runs the main looper until an alert with that message shows. */
    private static AlertDialog awaitAlert(String message) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()
                        && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                    return (AlertDialog) dialog;
                }
            }
        }
        return null;
    }

    /** the screen asks the card server for the push state, offers the other one, and the change holds */
    @Test
    public void pushStateIsAskedOfTheServerAndChanged() throws Exception {
        Robolectric.buildActivity(PushAgreementActivity.class).setup();
        AlertDialog offer = awaitAlert("Push notifications are on. Turn them off?");
        assertNotNull(offer);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(awaitAlert("Your push notification setting was changed."));

        ShadowDialog.reset();
        Robolectric.buildActivity(PushAgreementActivity.class).setup();
        assertNotNull(awaitAlert("Push notifications are off. Turn them on?"));
    }
}
