package app.payment;


import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewMainActivity;
import com.brarelia.smartpay.activity.SignInUsableCardListActivity;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class SignInCardListCallback implements APICaller.Callback {
    public final SignInUsableCardListActivity activity;

    public SignInCardListCallback(SignInUsableCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int aStatusCode, String aResponse) {
        APIResponse lResponse = APIResponse.parseWithJSON(aResponse, APIResponse.class);
        if (lResponse.getResultCode() == 0) {
            String lActivityName = NewMainActivity.class.getSimpleName();
            if (lActivityName.equals(this.activity.getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00ea', '\u0005')))
                    || SignInUsableCardListActivity.getCardTypeCode(this.activity) == 113) {
                UIUtil.customDialog(this.activity, R.string.dialog_card_edit_set_maincard, StringDecoder.transformInterned("", 'c', '\u0003'), new NfcAgreeClickListener(this), null, false);
            } else if (SignInUsableCardListActivity.getPreferenceData(this.activity).getIsNFCUseAgree()) {
                this.activity.requestSetVisaMainCard(SignInUsableCardListActivity.cVisaMainCard);
            }
        } else {
            UIUtil.customDialog(this.activity, R.string.dialog_card_edit_set_maincard, lResponse.getResultMsg(), new DialogDismissListener5(this), null, false);
        }
    }

    @Override
    public void onFailure(String aReason) {
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_result_error_title, R.string.dialog_common_network_error_message, false);
    }
}
