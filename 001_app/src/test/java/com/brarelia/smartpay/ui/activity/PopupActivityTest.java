package com.brarelia.smartpay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.widget.Button;

import com.brarelia.smartpay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {

    @Before
    public void setUp() throws Exception {
        WatchHost.reset();
    }

    private static Intent popup(String message, boolean detail, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class);
        intent.putExtra("EXTRA_KEY_MESSAGE", message);
        intent.putExtra("EXTRA_KEY_DETAIL", detail);
        intent.putExtra("DETAIL_TYPE", type);
        return intent;
    }

    /**
     * A detail popup (the watch's answer to a locked payment password): its message, and beside
     * it the move-detail page, whose button opens the matching screen of the phone app.
     */
    @Test
    public void detailPopupSendsTheUserToThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final Activity screen = Robolectric.buildActivity(PopupActivity.class,
                popup(app.getString(R.string.dialog_err_payment_pwd), true, "change_password")).setup().get();
        WatchHost.passTime(100);
        assertTrue(WatchHost.texts(screen.getWindow().getDecorView()).contains(app.getString(R.string.dialog_err_payment_pwd)));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.mf_btn_confirm).getVisibility());

        GridViewPager pager = screen.findViewById(R.id.popup_pager);
        pager.setCurrentItem(0, 1);
        WatchHost.passTime(100);
        Button move = screen.findViewById(R.id.movedetail_btn_move);
        assertEquals(app.getString(R.string.move_detail_payment_password_str), move.getText().toString());

        // the watch's animation, then the phone app's start (which comes from another thread; the
        // latest started is taken first)
        move.performClick();
        final String intro = com.brarelia.smartpay.activity.IntroActivity.class.getName();
        WatchHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && intro.equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        shadowOf(app).getNextStartedActivity();
        Intent confirmation = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals(ConfirmationActivity.OPEN_ON_PHONE_ANIMATION,
                confirmation.getIntExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, 0));
    }

    /** a plain popup: its confirm button hands back to the screen that opened it */
    @Test
    public void plainPopupConfirmReturnsToItsScreen() {
        Activity screen = Robolectric.buildActivity(PopupActivity.class, popup("message", false, "exit")).setup().get();
        WatchHost.passTime(100);
        View confirm = screen.findViewById(R.id.mf_btn_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());

        confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
