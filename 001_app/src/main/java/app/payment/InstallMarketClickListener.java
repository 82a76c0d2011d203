/*
 * Dialog click handler on FromExternalAccessActivity that dismisses the dialog and asks the
 * activity's v3Ctl to start the product market installer.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

public class InstallMarketClickListener implements DialogInterface.OnClickListener {
    public final FromExternalAccessActivity activity;

    public InstallMarketClickListener(FromExternalAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();
            this.activity.v3Ctl.startProductMarketInstaller();
        } catch (Exception ex) {
            // If dismissing or starting the installer throws, a one-button install-failure dialog
            // is shown instead, with a DismissAndFinishListener3 built around this listener as its
            // handler.
            UIUtil.singleButtonDialog(FromExternalAccessActivity.getActivityContext(activity),
                    R.string.dialog_mobile_v3,
                    R.string.dialog_v3_install_failed_msg2,
                    new DismissAndFinishListener3(this),
                    false);
        }
    }
}
