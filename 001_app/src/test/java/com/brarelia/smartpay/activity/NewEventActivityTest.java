package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.web.WebActivity;
import com.brarelia.smartpay.web.WebActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewEventActivityTest {

    /** the server's events are listed; a tapped event opens its page in the web screen */
    @Test
    public void eventsFromTheServerAreListedAndOpen() {
        NewEventActivity activity = Robolectric.buildActivity(NewEventActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_event_empty).getVisibility());

        activity.new EventCallback().onComplete(200, "{\"resultCode\":0,\"bannerListCnt\":\"2\",\"bannerList\":["
                + "{\"bannerImageText\":\"Event 1\",\"bannerLnkUrl\":\"http://127.0.0.1:1/event/1\"},"
                + "{\"bannerImageText\":\"Event 2\",\"bannerLnkUrl\":\"http://127.0.0.1:1/event/2\"}]}");
        assertEquals(View.GONE, activity.findViewById(R.id.new_event_empty).getVisibility());
        ListView list = activity.findViewById(R.id.new_event_list);
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        assertEquals("Event 2", ((TextView) list.getChildAt(1).findViewById(R.id.new_event_title)).getText().toString());

        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("Event 2", next.getStringExtra(WebActivity.EXTRA_TITLE));
        assertEquals("http://127.0.0.1:1/event/2", next.getStringExtra(WebActivity.EXTRA_URL));
    }
}
