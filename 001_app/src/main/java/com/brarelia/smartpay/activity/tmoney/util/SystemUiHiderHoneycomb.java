package com.brarelia.smartpay.activity.tmoney.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

import app.payment.HoneycombVisibilityListener;

/**
 * Enhanced {@link com.brarelia.smartpay.activity.tmoney.util.SystemUiHider} for devices running Android 3.0 (API level 11) and
 * above. On these devices, the system UI visibility flags of the anchor view
 * are used.
 */
@TargetApi(11)
public class SystemUiHiderHoneycomb extends SystemUiHiderBase {
    /**
     * Flags for {@link View#setSystemUiVisibility(int)} to use when showing the
     * system UI.
     */
	public int showFlags = 0;

    /**
     * Flags for {@link View#setSystemUiVisibility(int)} to use when hiding the
     * system UI.
     */
	
	private int hideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;

    /**
     * Flags to test against the first parameter in
     * {@link android.view.View.OnSystemUiVisibilityChangeListener#onSystemUiVisibilityChange(int)}
     * to determine the system UI visibility state.
     */
	
	public int testFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;

    /**
     * Whether or not the system UI is currently visible. This is cached from
     * the visibility callback.
     */
	
	public boolean shown = true;

    /**
     * Listener registered on the anchor view in {@link #setup()}.
     */
    private View.OnSystemUiVisibilityChangeListener visibilityListener = new HoneycombVisibilityListener(
    		SystemUiHiderHoneycomb.this);

    /** The flags that tell hidden system UI (read by HoneycombVisibilityListener). */
    public static int getTestFlags(SystemUiHiderHoneycomb hider) {
        return hider.testFlags;
    }

    /** Caches the visibility that HoneycombVisibilityListener was told. */
    public static boolean setShown(SystemUiHiderHoneycomb hider, boolean shown) {
        hider.shown = shown;
        return shown;
    }

    public SystemUiHiderHoneycomb(Activity activity, View anchorView,
            int flags) {
        super(activity, anchorView, flags);
        // Bit 2 adds the fullscreen flags. Mask 6 tests bits 2 and 4, so navigation hiding applies
        // when either is set. For example, flags 4 alone adds the navigation flags but not
        // fullscreen.
        if ((mFlags & 2) != 0) {
            showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            hideFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if ((mFlags & 6) != 0) {
            showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            hideFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            // Including HIDE_NAVIGATION here lets the visibility callback also check the
            // navigation bar state.
            testFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
    }

    @Override
    public void setup() {
        // This does not call super.setup, so the base window layout flags are never set on this
        // path.
        mAnchorView.setOnSystemUiVisibilityChangeListener(visibilityListener);
    }

    @Override
    public boolean isVisible() {
        // This reads shown, not the base visible flag. hide and show here never write to shown.
        return shown;
    }

    @Override
    public void hide() {
        // Unlike the base class, this neither calls mOnVisibilityChangeListener nor updates shown.
        mAnchorView.setSystemUiVisibility(hideFlags);
    }

    @Override
    public void show() {
        // showFlags keeps the LAYOUT_* bits so the content layout stays the same whether the bars
        // are shown or hidden.
        mAnchorView.setSystemUiVisibility(showFlags);
    }
}
