package com.brarelia.smartpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    @Test
    public void leftButtonOpensMenuAndBottomButtonsOpenPaymentScreens() {
        NewMainActivity_ activity = Robolectric.buildActivity(NewMainActivity_.class).setup().get();

        activity.findViewById(R.id.new_main_btn_topmenu_left).performClick();
        for (int i = 0; i < 40; i++) { // the drawer slides in as the host draws frames
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            activity.drawerLayout.computeScroll();
        }
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.leftMenu));

        // (the barcode and NFC buttons ask the card password first: PaymentOneTimeCodeActivityTest, PaymentNFCActivityTest)
        int[] buttons = {R.id.new_main_bottom_btn_mst};
        String[] screens = {NewMainActivity.MST_SCREEN};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
        }
    }
}
