package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CardServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    @After
    public void tearDown() {
        CardServerStandIn.stop();
        SHSmartPay.lNotiInfoList = null;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * the notice screen asks the server for its notices and shows the one asked for; the list then lists the
     * same notices, and a tapped one opens its detail
     */
    @Test
    public void noticesFromTheServerAreShownAndListed() throws Exception {
        CardServerStandIn.start();
        NotiDetailActivity detail = Robolectric.buildActivity(NotiDetailActivity.class).setup().get();
        final TextView text = detail.findViewById(R.id.push_detail_text);
        await(() -> text.getText().length() > 0);
        // the newest notice first
        assertEquals("32", text.getText().toString());

        NotiListActivity list = Robolectric.buildActivity(NotiListActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.tv_list_empty).getVisibility());
        ListView view = list.findViewById(R.id.push_list);
        shadowOf(view).populateItems();
        assertEquals(2, view.getCount());
        assertEquals("31", view.getItemAtPosition(1));
        shadowOf(view).performItemClick(1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NotiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
