package app.payment;

import app.text.StringDecoder;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity;

import kr.co.dorrivio.smartpay.api.response.ListBrareLiaResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class MultiplePayApiCallback implements APICaller.Callback {
    public final KyoboMultiplePayActivity activity;

    public MultiplePayApiCallback(KyoboMultiplePayActivity kyoboMultiplePayActivity) {
        this.activity = kyoboMultiplePayActivity;
    }

    @Override // kr.co.dorrivio.smartpay.apicaller.APICaller.Callback
    public void onComplete(int i, String str) {
        ListBrareLiaResponse listBrareLiaResponse = ListBrareLiaResponse.parseWithJSON(str, ListBrareLiaResponse.class);
        if (listBrareLiaResponse != null) {
            switch (listBrareLiaResponse.getResultCode()) {
                case 0:
                    if (listBrareLiaResponse.getCardList().size() != 0) {
                        KyoboMultiplePayActivity.showCardList(this.activity, listBrareLiaResponse);
                        break;
                    } else {
                        L.p(KyoboMultiplePayActivity.getTag(), StringDecoder.decode("", '\u00a6', '3', '\u0001'));
                        this.activity.dialogNoCardList();
                        break;
                    }
                default:
                    this.activity.progressHelper.showProgressDialog(false);
                    if (listBrareLiaResponse.getResultMsg() != null) {
                        KyoboMultiplePayActivity kyoboMultiplePayActivity = this.activity;
                        String resultMsg = listBrareLiaResponse.getResultMsg();
                        UIUtil.singleButtonDialog(kyoboMultiplePayActivity, R.string.dialog_common_network_error_title, resultMsg, new FinishOnClickListener3(this), false);
                        break;
                    }
                    break;
            }
        } else {
            this.activity.progressHelper.showProgressDialog(false);
            UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, new FinishOnClickListener3(this), false);
        }
    }

    @Override // kr.co.dorrivio.smartpay.apicaller.APICaller.Callback
    public void onFailure(String str) {
        this.activity.progressHelper.showProgressDialog(false);
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, new ActivityFinishListener(this), false);
    }
}
