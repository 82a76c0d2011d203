/*
 * Reacts to the end of the device check during sign-in. It records in the activity's preferences
 * that the check has run, then shows a completion dialog on the parent's activity. Each dialog
 * listener receives this handler, which gives it access to the parent and the join response.
 */
package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

import kr.co.dorrivio.smartpay.api.response.CompJoinResponse;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class DevicesFinishHandler implements DevicesListener {

    public final CompJoinResponse response;
    public final JoinDialogHolder parent;

    public DevicesFinishHandler(JoinDialogHolder parent, CompJoinResponse response) {
        try {
            this.parent = parent;
        } catch (Exception e) {
            throw e;
        }

        try {
            this.response = response;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onDevicesFinish(int result) {
        // Set before either dialog is shown, so it holds in both branches.
        this.parent.activity.preferenceData.setFirstCheckDevices(true);
        // A nonzero static isrcmcode picks the two-button dialog offering to add a code or close;
        // zero picks a single-button dialog with a different message.
        if (SHSmartPay.isrcmcode != 0) {
            String message = this.parent.activity.getString(R.string.complete_signin_txt_first1);
            SignInEnterPWAndSignByTmActivity activity = this.parent.activity;
            String title = this.parent.activity.getString(R.string.activity_title_001);
            AddFriendDialogListener addCodeListener = new AddFriendDialogListener(this);
            SignInPopClickListener closeListener = new SignInPopClickListener(this);
            UIUtil.doubleButtonDialog(activity, title, message, addCodeListener, R.string.btn_addcode, closeListener,
                    R.string.btn_addclose, true, null, false);
        } else {
            UIUtil.singleButtonDialog(this.parent.activity, R.string.activity_title_001, R.string.complete_signin_txt,
                    new PopSvDismissListener(this), false);
        }

    }
}
