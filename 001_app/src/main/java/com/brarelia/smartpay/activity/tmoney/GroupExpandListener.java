/*
 * Keeps at most one history group open and brings it into view: expanding a group collapses every
 * other index up to the gift history size, then scrolls to it.
 */
package com.brarelia.smartpay.activity.tmoney;

import android.widget.ExpandableListView;

public class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final TmoneyPrepaidGiftActivity activity;

    public GroupExpandListener(TmoneyPrepaidGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // With no history loaded the collapse loop is skipped, but the scroll still runs.
        if (TmoneyPrepaidGiftActivity.getGiftHistory(activity) != null) {
            int count = TmoneyPrepaidGiftActivity.getGiftHistory(activity).size();
            // Example: with 3 entries and group 1 expanded, groups 0 and 2 are collapsed.
            for (int i = 0; i < count; i++) {
                if (i != groupPosition) {
                    TmoneyPrepaidGiftActivity.getHistoryListView(activity).collapseGroup(i);
                }
            }
        }
        TmoneyPrepaidGiftActivity.getHistoryListView(activity).smoothScrollToPosition(groupPosition);
    }
}
