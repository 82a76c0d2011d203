package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushPopupActivityTest {

    /** the popup shows the message; its View button opens the app's entry for outside requests with it */
    @Test
    public void viewOpensTheAppWithTheMessage() {
        // as BitmapNotificationTask starts it (its extras' keys are hidden strings, "" here)
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PushPopupActivity.class).putExtra("", "Your card was used");
        PushPopupActivity popup = Robolectric.buildActivity(PushPopupActivity.class, start).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your card was used", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertEquals(FromExternalAccessActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(popup.isFinishing());
    }
}
