/*
 * Positions the fan club join dialog's content after its first layout pass. If the content is
 * taller than the shared view pager height, it is centred vertically. Otherwise it is pinned to
 * the parent bottom with the shared main bottom margin. The listener then unregisters itself, so
 * later layout changes do not move the content again.
 */
package app.payment;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FanClubServiceJoinDialog;

public class FanClubLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FanClubServiceJoinDialog dialog;

    public FanClubLayoutListener(FanClubServiceJoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.dialog.contentLayout.getLayoutParams();
        // In RelativeLayout, rule 15 is CENTER_VERTICAL and rule 12 is ALIGN_PARENT_BOTTOM. Each
        // branch sets one rule and clears the other, so the two never apply together.
        if (SHSmartPay.mpd.getViewPagerHeight() < this.dialog.contentLayout.getHeight()) {
            params.addRule(15);
            // removeRule exists only from API 17, so older devices clear a rule by setting its
            // value to 0.
            if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
                params.removeRule(12);
            } else {
                params.addRule(12, 0);
            }
            this.dialog.contentLayout.setLayoutParams(params);
        } else {
            params.addRule(12);
            if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
                params.removeRule(15);
            } else {
                params.addRule(15, 0);
            }
            params.bottomMargin = SHSmartPay.mpd.getMainBottomMargin();
            this.dialog.contentLayout.setLayoutParams(params);
        }
        // removeOnGlobalLayoutListener exists only from API 16, so older devices use the earlier
        // method name.
        if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
            this.dialog.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.dialog.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
