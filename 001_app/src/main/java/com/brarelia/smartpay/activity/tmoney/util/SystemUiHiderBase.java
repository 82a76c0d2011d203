package com.brarelia.smartpay.activity.tmoney.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Base implementation of {@link SystemUiHider}, which toggles the window's
 * fullscreen flag.
 *
 * @see com.brarelia.smartpay.activity.tmoney.util.SystemUiHiderHoneycomb
 */
public class SystemUiHiderBase extends SystemUiHider {
    /**
     * Whether or not the system UI is currently visible. This is a cached value
     * from calls to {@link #hide()} and {@link #show()}.
     */
    private boolean visible = true;

    public SystemUiHiderBase(Activity activity, View anchorView, int flags) {
        super(activity, anchorView, flags);
    }

    @Override
    public void setup() {
        // The window layout flags are applied only when bit 1 of mFlags is clear.
        if ((mFlags & 1) == 0) {
            // Lay the window out across the whole screen
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void hide() {
        // The mask restricts setFlags to the fullscreen bit and leaves every other window flag as
        // it was.
        if ((mFlags & 2) != 0) {
        	mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

        // This is called unconditionally, so mOnVisibilityChangeListener must be set before hide
        // or show. The cached state changes even when bit 2 is clear and the window is untouched.
        mOnVisibilityChangeListener.onVisibilityChange(false);

        visible = false;
    }

    @Override
    public void show() {
        if ((mFlags & 2) != 0) {
        	// Clear the fullscreen flag so that the status bar shows again.
            mActivity.getWindow().setFlags(
                   0, 1024);
		}

        mOnVisibilityChangeListener.onVisibilityChange(true);

        visible = true;
    }
}
