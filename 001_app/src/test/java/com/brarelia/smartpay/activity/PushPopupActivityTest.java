package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.GCMIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.payment.BitmapNotificationTask;

@RunWith(RobolectricTestRunner.class)
public class PushPopupActivityTest {

    /**
     * BitmapNotificationTask starts the popup (lines 87-92) with the message, title, id and the app's
     * version name under hidden extra names, which all merge into one "" extra, so the popup shows
     * the version name, put last, in place of the message; the task then stops at the notification
     * service's hidden name (line 133; notify fails at line 135). The popup's View button opens the app's entry for outside requests.
     */
    @Test
    public void viewOpensTheAppFromThePopupThatTheNotificationStarts() {
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
        BitmapNotificationTask task = new BitmapNotificationTask(service, service, "Your card was used", "SmartPay", 7,
                "http://127.0.0.1/none.png", "notice");
        try {
            task.onPostExecute(null);
            fail("the notification service has a hidden name");
        } catch (NullPointerException stopped) {
            // no notification service under ""
        }
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
