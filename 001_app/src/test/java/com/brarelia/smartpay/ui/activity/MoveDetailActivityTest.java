package com.brarelia.smartpay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.util.SHAnimationDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoveDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        WatchHost.reset();
    }

    /** the move-detail screen of a payment code: a tap on sync plays the sync and opens the phone app */
    @Test
    public void syncTapOpensThePhoneApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MoveDetailActivity.class);
        intent.putExtra("DETAIL_TYPE", "otc");
        Activity screen = Robolectric.buildActivity(MoveDetailActivity.class, intent).setup().get();
        Button move = screen.findViewById(R.id.movedetail_btn_move);
        assertEquals(app.getString(R.string.move_detail_view_str), move.getText().toString());

        ImageView sync = screen.findViewById(R.id.movedetail_iv_sync);
        sync.performClick();
        final Intent[] phone = new Intent[1];
        WatchHost.runUntil(() -> (phone[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(com.brarelia.smartpay.activity.IntroActivity.class.getName(), phone[0].getComponent().getClassName());
        assertTrue(sync.getDrawable() instanceof SHAnimationDrawable);
    }
}
