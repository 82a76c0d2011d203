package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.GCMIntentService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.payment.PushMessage;
import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PushPopupActivityTest {

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    /**
     * A notice with a picture, as the push receiver hands it to GCMIntentService: BitmapNotificationTask
     * fetches the picture (the card server stand-in has none) and starts the popup (lines 87-92) with
     * the message, title, id and the app's version name under hidden extra names, which all merge into
     * one "" extra, so the popup shows the version name, put last, in place of the message; the task
     * then stops at the notification service's hidden name (line 133; notify fails at line 135), and
     * the message's details stop at the store's empty key. The popup's View button opens the app's
     * entry for outside requests.
     */
    @Test
    public void viewOpensTheAppFromThePopupThatAPictureMessageStarts() throws Exception {
        CardServerStandIn.start();
        PushMessage message = new PushMessage();
        message.setMessage("Your card was used");
        message.setTitle("SmartPay");
        message.setPushTag("M-1001");
        message.setCategory("notice");
        message.setImageUrl(System.getProperty(CardServerStandIn.SETTING) + "/none.png");
        Intent intent = GCMIntentService.messageIntent(RuntimeEnvironment.getApplication(), message, 7);
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1).get();

        Intent start = null;
        boolean notified = false;
        long end = System.currentTimeMillis() + 10000;
        while (!(start != null && notified) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (NullPointerException stopped) {
                // no notification service under ""
                notified |= java.util.Arrays.toString(stopped.getStackTrace()).contains("BitmapNotificationTask.showNotification");
            } catch (RuntimeException stopped) {
                // the message's details at the store's empty key
            }
            if (start == null) {
                start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertTrue(notified);
        assertEquals(PushPopupActivity.class.getName(), start.getComponent().getClassName());

        PushPopupActivity popup = Robolectric.buildActivity(PushPopupActivity.class, start).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(GCMIntentService.getApplicationVersionName(service), shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertEquals(FromExternalAccessActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(popup.isFinishing());
    }
}
