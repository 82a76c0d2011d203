package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import kr.co.dorrivio.smartpay.common.UIUtil;

public class DevicesFinishListener implements DevicesListener {
    public final CompJoinDialogListener owner;

    public DevicesFinishListener(CompJoinDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDevicesFinish(int i) {
        // Set before either dialog is shown, so the first device check counts as done whichever
        // branch runs.
        owner.host.activity.preferenceData.setFirstCheckDevices(true);
        // When isrcmcode is zero, a single completion dialog is shown; any other value offers
        // adding a code or closing.
        if (SHSmartPay.isrcmcode == 0) {
            UIUtil.singleButtonDialog(owner.host.activity, R.string.activity_title_001,
                    R.string.complete_signin_txt, new SignInRetryListener(this), false);
        } else {
            String message = owner.host.activity.getString(R.string.complete_signin_txt_first1);
            UIUtil.doubleButtonDialog(owner.host.activity,
                    owner.host.activity.getString(R.string.activity_title_001), message,
                    new FriendRequestDialogListener(this), R.string.btn_addcode,
                    new PinDialogConfirmListener(this), R.string.btn_addclose, true, null, false);
        }
    }
}
