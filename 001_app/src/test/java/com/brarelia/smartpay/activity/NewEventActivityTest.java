package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.web.WebActivity;
import com.brarelia.smartpay.web.WebActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class NewEventActivityTest {

    @After
    public void tearDown() {
        CardServerStandIn.stop();
    }

    /** the server's events, which the screen asks for, are listed; a tapped event opens its page in the web screen */
    @Test
    public void eventsFromTheServerAreListedAndOpen() throws Exception {
        CardServerStandIn.start();
        NewEventActivity activity = Robolectric.buildActivity(NewEventActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.new_event_list);
        for (int i = 0; i < 1500 && list.getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.findViewById(R.id.new_event_empty).getVisibility());
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        String title = ((TextView) list.getChildAt(1).findViewById(R.id.new_event_title)).getText().toString();

        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra(WebActivity.EXTRA_TITLE));
        assertEquals(System.getProperty(CardServerStandIn.SETTING) + "/event/2", next.getStringExtra(WebActivity.EXTRA_URL));
    }
}
