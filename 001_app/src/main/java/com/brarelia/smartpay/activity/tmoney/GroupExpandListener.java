package com.brarelia.smartpay.activity.tmoney;

import android.widget.ExpandableListView;

public class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final TmoneyPrepaidGiftActivity activity;

    public GroupExpandListener(TmoneyPrepaidGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (TmoneyPrepaidGiftActivity.access$1600(activity) != null) {
            int count = TmoneyPrepaidGiftActivity.access$1600(activity).size();
            for (int i = 0; i < count; i++) {
                if (i != groupPosition) {
                    TmoneyPrepaidGiftActivity.access$1700(activity).collapseGroup(i);
                }
            }
        }
        TmoneyPrepaidGiftActivity.access$1700(activity).smoothScrollToPosition(groupPosition);
    }
}
