/*
 * Click handler that passes a left title-bar button tap to the Samsung Pay card selection
 * activity's onTitleLeftClicked; the clicked view is ignored.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.samsungpay.SamsungPayMstCardSelectionActivity;

public class SamsungTitleLeftClickListener implements View.OnClickListener {
    public final SamsungPayMstCardSelectionActivity activity;

    public SamsungTitleLeftClickListener(SamsungPayMstCardSelectionActivity samsungPayMstCardSelectionActivity) {
        this.activity = samsungPayMstCardSelectionActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onTitleLeftClicked();
    }
}
