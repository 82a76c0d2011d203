package com.brarelia.smartpay.activity.tmoney.util;

import android.app.Activity;
import android.view.View;

/**
 * Shows and hides the system UI (status and navigation bars) of an activity. The flags select
 * how: bit 1 keeps the window's layout flags as they are, bit 2 makes hiding full screen.
 *
 * @see SystemUiHiderBase
 * @see SystemUiHiderHoneycomb
 */
public abstract class SystemUiHider {

    /** The activity whose system UI is shown and hidden. */
    public Activity mActivity;

    /** The view whose system UI visibility flags are set (Honeycomb and later). */
    public View mAnchorView;

    /** How the system UI is hidden (the bits above). */
    protected int mFlags;

    /** Told each time the system UI is shown or hidden. */
    public OnVisibilityChangeListener mOnVisibilityChangeListener;

    protected SystemUiHider(Activity activity, View anchorView, int flags) {
        mActivity = activity;
        mAnchorView = anchorView;
        mFlags = flags;
    }

    /** Prepares the window or the anchor view; called once before hide and show. */
    public abstract void setup();

    public abstract boolean isVisible();

    public abstract void hide();

    public abstract void show();

    /** Told when the system UI is shown (true) or hidden (false). */
    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }
}
