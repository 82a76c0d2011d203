package app.payment;

import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * T-money 관리 화면: 사용자 정보 응답을 UI 스레드에서 반영한다.
 */
public class UiResultRunnable implements Runnable {
    public final UiThreadPoster owner;

    public UiResultRunnable(UiThreadPoster owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.hideProgressDialog();
        if (owner.code == 0) {
            // Copy the returned fields into the activity's user info map, then act on the user's state
            if (owner.extras != null) {
                for (String key : owner.extras.keySet()) {
                    owner.owner.activity.userInfo.put(key, owner.extras.get(key));
                }
            }
            owner.owner.activity.checkUserState();
            return;
        }
        UIUtil.singleButtonDialog(owner.owner.activity, R.string.tmoney_error_msg_01, owner.message, false);
    }
}
