package app.payment;


import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class ChangePwResponseCallback implements APICaller.Callback
{
    public final ChangePWByVerifiedCardActivity activity;

    public ChangePwResponseCallback(ChangePWByVerifiedCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(int resultCode, String responseString)
    {
        APIResponse apiResponse = APIResponse.parseWithJSON(responseString, APIResponse.class);

        if(apiResponse!=null) {

            switch (apiResponse.getResultCode()) {

                case 0:
                    if(ChangePWByVerifiedCardActivity.getErrorCode(activity) == 116 || ChangePWByVerifiedCardActivity.getErrorCode(activity) == 117) {
                        L.e(ChangePWByVerifiedCardActivity.TAG, StringDecoder.transformInterned("", '%', '\0'));
                        activity.resultIntent.putExtra(StringDecoder.transformInterned("", '\u0013', '\u0001'), ChangePWByVerifiedCardActivity.getErrorCode(activity));
                        activity.resultIntent.putExtra(StringDecoder.transformInterned("", '\u00aa', '\u0001'), activity.getIntent().getIntExtra(StringDecoder.decode("", '\u00dc', '\u000b', '\u0001'), 0));
                        activity.startActivityForResult(activity.resultIntent, 10004);
                        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    } else if(ChangePWByVerifiedCardActivity.getErrorCode(activity) == 111) {
                        L.p(ChangePWByVerifiedCardActivity.TAG, StringDecoder.transformInterned("", '\u00ea', '\u0003'));
                        activity.resultIntent.putExtra(StringDecoder.transformInterned("", '\u0001', '\0'), 111);
                        activity.startActivity(activity.resultIntent);
                        activity.finish();
                    } else {
                        L.p(ChangePWByVerifiedCardActivity.TAG, StringDecoder.decode("", '9', '\u00af', '\u0001'));
                        activity.resultIntent.putExtra(StringDecoder.decode("", '\u00c7', '\u00b6', '\0'), activity.getIntent().getIntExtra(StringDecoder.transformInterned("", 'y', '\u0002'), 0));
                        activity.resultIntent.putExtra(StringDecoder.transformInterned("", '\u00f1', '\u0001'), activity.getIntent().getStringExtra(StringDecoder.decode("", '\u00e9', 'L', '\u0001')));
                        activity.resultIntent.putExtra(StringDecoder.decode("", '?', 'F', '\u0001'), activity.getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00bc', '\0')));
                        activity.startActivity(activity.resultIntent);
                        activity.finish();
                    }
                    break;

                case 130:

                    UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                            apiResponse.getResultMsg(), new ChangePwDismissListener(this), false);
                    break;

                default:

                    if(apiResponse.getResultMsg() != null)
                        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                                apiResponse.getResultMsg(), false);
                    break;
            }
        }
        else
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, false);

    }

    @Override
    public void onFailure(String msg)
    {
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, this.activity.getString(R.string.dialog_common_network_error_message) + StringDecoder.transformInterned("", 'J', '\u0001') + msg + StringDecoder.transformInterned("", '\u00fd', '\u0003'), false);
    }
}
