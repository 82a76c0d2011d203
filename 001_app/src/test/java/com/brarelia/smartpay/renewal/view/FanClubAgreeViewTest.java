package com.brarelia.smartpay.renewal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FanClubAgreeViewTest {

    @Test
    public void joiningChecksEveryAgreementAndAnUncheckedRequiredOneIsAskedFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FanClubAgreeView view = new FanClubAgreeView(activity);
        activity.setContentView(view);
        final Boolean[] opened = {null};
        view.setOnOpenAgreeListener(new FanClubAgreeView.OnOpenAgreeListener() {
            @Override
            public void onOpenAgree(boolean state) {
                opened[0] = state;
            }
        });
        View group = view.findViewById(R.id.fanclub_agree_group);
        View checkAll = ((ViewGroup) view.findViewById(R.id.fanclub_agree_btn_join)).getChildAt(0);
        assertEquals(View.GONE, group.getVisibility());
        assertNull(view.getFanClubAgreeVO());
        assertFalse(view.isAgree());

        // "join": the agreements open, all checked, and the screen is told
        view.findViewById(R.id.fanclub_agree_btn_join).performClick();
        assertEquals(View.VISIBLE, group.getVisibility());
        assertTrue(view.isAgree());
        assertEquals(Boolean.TRUE, opened[0]);
        assertNotNull(view.getFanClubAgreeVO());
        assertTrue(view.findViewById(R.id.fanclub_agree_cb_02).isSelected());
        assertTrue(checkAll.isSelected());
        assertFalse(view.checkEssential());

        // a required agreement taken back: "all" is no longer checked and the screen may not go on
        view.findViewById(R.id.fanclub_agree_cb_02).performClick();
        assertFalse(view.findViewById(R.id.fanclub_agree_cb_02).isSelected());
        assertFalse(checkAll.isSelected());
        assertTrue(view.checkEssential());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // "join" again closes the agreements
        view.findViewById(R.id.fanclub_agree_btn_join).performClick();
        assertEquals(View.GONE, group.getVisibility());
        assertFalse(view.isAgree());
        assertEquals(Boolean.FALSE, opened[0]);
    }
}
