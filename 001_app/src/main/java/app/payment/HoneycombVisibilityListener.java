/*
 * Keeps a system UI hider in step with system bar changes: it treats the bars as hidden when any
 * tested flag is set, adjusts the action bar and fullscreen flag on API levels below 16, notifies
 * the hider's listener, and records the shown state.
 */
package app.payment;

import android.os.Build;
import android.view.View;

import com.brarelia.smartpay.activity.tmoney.util.SystemUiHiderHoneycomb;

public class HoneycombVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final SystemUiHiderHoneycomb hider;

    public HoneycombVisibilityListener(SystemUiHiderHoneycomb systemUiHiderHoneycomb) {
        this.hider = systemUiHiderHoneycomb;
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        // None of the tested flags is set: the system UI is showing
        boolean visible = (SystemUiHiderHoneycomb.getTestFlags(this.hider) & i) == 0;
        if (!visible) {
            // Below API 16 the action bar and fullscreen window flag (1024,
            // WindowManager.LayoutParams.FLAG_FULLSCREEN) are toggled by hand.
            if (Build.VERSION.SDK_INT < 16) {
                this.hider.mActivity.getActionBar().hide();
                this.hider.mActivity.getWindow().setFlags(1024, 1024);
            }
            this.hider.mOnVisibilityChangeListener.onVisibilityChange(false);
            SystemUiHiderHoneycomb.setShown(this.hider, false);
            return;
        }
        // When the bars come back, the hider's show flags are applied again to the anchor view.
        this.hider.mAnchorView.setSystemUiVisibility(this.hider.showFlags);
        if (Build.VERSION.SDK_INT < 16) {
            this.hider.mActivity.getActionBar().show();
            this.hider.mActivity.getWindow().setFlags(0, 1024);
        }
        this.hider.mOnVisibilityChangeListener.onVisibilityChange(true);
        SystemUiHiderHoneycomb.setShown(this.hider, true);
    }
}
