package app.payment;

import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * 간편결제 : T-money 가입 버튼. 카드를 골랐으면 가입 요청(RequestTMoneyJoinTask)을 별도 스레드로 보낸다.
 */
public class TMoneyJoinHolder implements View.OnClickListener {
    public final SigninRegisterTMoneyActivity activity;

    public TMoneyJoinHolder(SigninRegisterTMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getCheckedCard() == null) {
            UIUtil.singleButtonDialog(activity, R.string.tmoney_register_title, R.string.tmoney_register_no_card, false);
            return;
        }
        activity.showProgress();
        new Thread(new RequestTMoneyJoinTask(this)).start();
    }
}
