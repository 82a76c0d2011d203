package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * 간편결제 : T-money 가입 화면의 카드 목록 응답 (GetTmoneyListBrareLia)
 */
public class RegisterCardListCallback implements APICaller.Callback {
    public final SigninRegisterTMoneyActivity activity;

    public RegisterCardListCallback(SigninRegisterTMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int resultCode, String body) {
        ListBrareLiaResponse response = ListBrareLiaResponse.parseWithJSON(body, ListBrareLiaResponse.class);
        if (response == null) {
            UIUtil.singleButtonDialog(activity, R.string.tmoney_register_title, R.string.dialog_common_network_error_message, false);
        } else if (response.getResultCode() != 0) {
            UIUtil.singleButtonDialog(activity, R.string.tmoney_register_title, response.getResultMsg(), false);
        } else if (response.getCardList() == null || response.getCardList().isEmpty()) {
            UIUtil.singleButtonDialog(activity, R.string.tmoney_register_title, R.string.tmoney_register_no_card_list, false);
        } else {
            activity.setCardList(response.getCardList());
        }
    }

    @Override
    public void onFailure(String message) {
        UIUtil.singleButtonDialog(activity, R.string.tmoney_register_title, R.string.dialog_common_network_error_message, false);
    }
}
