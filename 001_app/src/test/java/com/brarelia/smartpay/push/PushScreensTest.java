package com.brarelia.smartpay.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.IntroActivity;
import com.brarelia.smartpay.activity.PushDetailActivity;
import com.brarelia.smartpay.activity.PushListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushScreensTest {

    private static final String MESSAGE = "{\"MESSAGE\":\"Event: 5% back this week\",\"EXT\":\"\",\"MESSAGEID\":\"M-2002\",\"SEQNO\":\"11\"}";

    /** The message arrives as the push library hands it to the app. */
    private static void arrive(Application app) {
        Intent intent = new Intent(app.getPackageName() + ".UPNS_MESSAGE_ARRIVED");
        intent.setPackage(app.getPackageName());
        intent.putExtra("JSON", MESSAGE);
        app.sendBroadcast(intent);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent clickFirst(android.app.Activity list) {
        ListView view = list.findViewById(R.id.push_list);
        Shadows.shadowOf(view).populateItems();
        assertEquals(1, view.getCount());
        assertEquals("Event: 5% back this week", ((TextView) view.getChildAt(0)).getText().toString());
        Shadows.shadowOf(view).performItemClick(0);
        return Shadows.shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void screensListAndShowTheStoredMessage() {
        Application app = RuntimeEnvironment.getApplication();

        NewPushListActivity empty = Robolectric.buildActivity(NewPushListActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_list_empty).getVisibility());

        arrive(app);

        NewPushListActivity newList = Robolectric.buildActivity(NewPushListActivity.class).setup().get();
        Intent toNewDetail = clickFirst(newList);
        assertEquals(NewPushDetailActivity.class.getName(), toNewDetail.getComponent().getClassName());
        NewPushDetailActivity newDetail = Robolectric.buildActivity(NewPushDetailActivity.class, toNewDetail).setup().get();
        assertEquals("Event: 5% back this week", ((TextView) newDetail.findViewById(R.id.push_detail_text)).getText().toString());

        PushListActivity list = Robolectric.buildActivity(PushListActivity.class).setup().get();
        Intent toDetail = clickFirst(list);
        assertEquals(PushDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        PushDetailActivity detail = Robolectric.buildActivity(PushDetailActivity.class, toDetail).setup().get();
        assertEquals("Event: 5% back this week", ((TextView) detail.findViewById(R.id.push_detail_text)).getText().toString());

        // the popup's OK goes through PushReceiver, which opens the app
        NewPushPopupActivity popup = Robolectric.buildActivity(NewPushPopupActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("Event: 5% back this week", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isFinishing());
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), opened.getComponent().getClassName());
    }
}
