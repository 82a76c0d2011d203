package com.brarelia.smartpay.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.IntroActivity;
import com.brarelia.smartpay.activity.PushDetailActivity;
import com.brarelia.smartpay.activity.PushListActivity;
import com.brarelia.smartpay.renewal.dialog.CustomDialog;

import m.client.push.library.PushHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PushScreensTest {

    private static final String MESSAGE = "{\"MESSAGE\":\"Event: 5% back this week\",\"EXT\":\"\",\"MESSAGEID\":\"M-2002\",\"SEQNO\":\"11\",\"SENDERCODE\":\"event\"}";

    /** The message arrives as the push library hands it to the app; its notification stops at the service name. */
    private static void arrive(Application app) throws Exception {
        arrive(app, MESSAGE);
    }

    private static void arrive(Application app, String message) throws Exception {
        Intent intent = new Intent(app.getPackageName() + ".UPNS_MESSAGE_ARRIVED");
        intent.setPackage(app.getPackageName());
        intent.putExtra("JSON", message);
        app.sendBroadcast(intent);
        PushHost.awaitNotificationStop();
    }

    private static Intent clickFirst(android.app.Activity list) {
        return clickFirst(list, "Event: 5% back this week");
    }

    private static Intent clickFirst(android.app.Activity list, String text) {
        ListView view = list.findViewById(R.id.push_list);
        Shadows.shadowOf(view).populateItems();
        assertEquals(1, view.getCount());
        assertEquals(text, ((TextView) view.getChildAt(0)).getText().toString());
        Shadows.shadowOf(view).performItemClick(0);
        return Shadows.shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void screensListAndShowTheStoredMessage() throws Exception {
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

        // the popup (PushImageTask's dialog): its OK goes through PushReceiver, which opens the app
        NewPushPopupActivity popup = Robolectric.buildActivity(NewPushPopupActivity.class).setup().get();
        CustomDialog dialog = waitForPopup(popup);
        assertEquals("Event: 5% back this week", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isFinishing());
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** the popup's dialog, once PushImageTask has made it */
    private static CustomDialog waitForPopup(NewPushPopupActivity popup) {
        for (int i = 0; i < 500 && NewPushPopupActivity.getDialog(popup) == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        CustomDialog dialog = NewPushPopupActivity.getDialog(popup);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** a popup that nobody answers closes by itself after five seconds */
    @Test
    public void popupClosesByItself() throws Exception {
        arrive(RuntimeEnvironment.getApplication());
        NewPushPopupActivity popup = Robolectric.buildActivity(NewPushPopupActivity.class).setup().get();
        CustomDialog dialog = waitForPopup(popup);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(!dialog.isShowing());
        assertTrue(popup.isFinishing());
    }
    /** a web address in a message opens on both detail screens once the user confirms it */
    @Test
    public void aLinkInTheMessageOpensOnceConfirmed() throws Exception {
        String linked = "New benefits: https://benefit.example/week";
        Application app = RuntimeEnvironment.getApplication();
        arrive(app, "{\"MESSAGE\":\"New benefits: https://benefit.example/week\",\"EXT\":\"\",\"MESSAGEID\":\"M-2003\",\"SEQNO\":\"12\",\"SENDERCODE\":\"event\"}");

        PushDetailActivity detail = Robolectric.buildActivity(PushDetailActivity.class, clickFirst(Robolectric.buildActivity(PushListActivity.class).setup().get(), linked)).setup().get();
        NewPushDetailActivity newDetail = Robolectric.buildActivity(NewPushDetailActivity.class, clickFirst(Robolectric.buildActivity(NewPushListActivity.class).setup().get(), linked)).setup().get();
        for (android.app.Activity screen : new android.app.Activity[] {detail, newDetail}) {
            screen.findViewById(R.id.push_detail_text).performClick();
            android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals("https://benefit.example/week", Shadows.shadowOf(ask).getMessage().toString());
            ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals("https://benefit.example/week", String.valueOf(Shadows.shadowOf(screen).getNextStartedActivity().getData()));
        }
    }
}
