package app.payment;


import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class ChangePwCardListCallback implements APICaller.Callback {
    public final ChangePWByVerifiedCardActivity activity;

    public ChangePwCardListCallback(ChangePWByVerifiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int resAct, String jsonString) {
        @SuppressWarnings("unchecked")
        ListBrareLiaResponse response = ListBrareLiaResponse.parseWithJSON(jsonString, ListBrareLiaResponse.class);
        if (response != null) {
            switch (response.getResultCode()) {
                case 0:
                    if (response.getCardList().size() == 0) {
                        L.p(ChangePWByVerifiedCardActivity.TAG, StringDecoder.decode("", ';', '\u00ac', '\u0003'));
                        activity.dialogNoCardList();
                        return;
                    }
                    activity.onCardListReceived(response);
                    break;
                default:
                    ChangePWByVerifiedCardActivity.getApiCaller(activity).showProgressDialog(false);
                    if (response.getResultMsg() != null) {
                        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                                response.getResultMsg(), new ChangePwFinishListener(this), false);
                    }
                    break;
            }
        } else {
            ChangePWByVerifiedCardActivity.getApiCaller(activity).showProgressDialog(false);
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, new FinishDialogListener8(this), false);
        }
    }

    @Override
    public void onFailure(String message) {
        ChangePWByVerifiedCardActivity.getApiCaller(activity).showProgressDialog(false);
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                R.string.dialog_common_network_error_message, new FinishOnClickListener7(this), false);
    }
}
