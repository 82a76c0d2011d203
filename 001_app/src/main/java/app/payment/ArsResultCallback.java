package app.payment;

import app.text.StringDecoder;
import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ARSInfoActivity;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;

import kr.co.dorrivio.smartpay.api.response.ARSCardUfcResultResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class ArsResultCallback implements APICaller.Callback
{
    public final ARSInfoActivity activity;


    public ArsResultCallback(ARSInfoActivity activity)
    {
        this.activity = activity;


    }

    @Override
    public void onComplete(int httpStatusCode, String body)
    {
        ARSCardUfcResultResponse arsCardUfcResultResponse = ARSCardUfcResultResponse.parseWithJSON(body, ARSCardUfcResultResponse.class);
        // 리턴이 null인지 검사
        if (arsCardUfcResultResponse != null)
        {
            switch (arsCardUfcResultResponse.getResultCode())
            {
                case 0:
                {


                    Intent intent = new Intent(activity, PaymentProcessResultActivity_.class);
                    intent.putExtra(StringDecoder.decode("", '\u00b7', '\u00cc', '\u0002'), arsCardUfcResultResponse.getcardNick());
                    intent.putExtra(StringDecoder.transformInterned("", 'b', '\u0003'), arsCardUfcResultResponse.getcardNum());
                    intent.putExtra(StringDecoder.decode("", '!', 's', '\u0002'), arsCardUfcResultResponse.getstoreName());
                    intent.putExtra(StringDecoder.decode("", '\u00c5', '\u0003', '\u0001'), arsCardUfcResultResponse.getregDate());
                    intent.putExtra(StringDecoder.transformInterned("", '\u00ea', '\u0003'), arsCardUfcResultResponse.getpayAmount());
                    intent.putExtra(StringDecoder.decode("", ']', 'o', '\u0003'), arsCardUfcResultResponse.getNewPayMount());
                    intent.putExtra(StringDecoder.decode("", '\u00ac', '\u00c4', '\u0002'), activity.isCancelable);
                    intent.putExtra(StringDecoder.decode("", '\u00e1', '\u00c0', '\u0002'), activity.getValidDate());
                    intent.putExtra(StringDecoder.decode("", 'r', '\u00db', '\u0003'), arsCardUfcResultResponse.getNsMsCn());
                    intent.putExtra(StringDecoder.decode("", '9', '\u00dc', '\0'), arsCardUfcResultResponse.getPdNm());
                    intent.putExtra(StringDecoder.transformInterned("", '\u00f4', '\u0005'), activity.getIntent().getIntExtra(StringDecoder.transformInterned("", '\f', '\u0005'), -1));
                    intent.putExtra(StringDecoder.transformInterned("", '\u009a', '\0'), activity.getIntent().getStringExtra(StringDecoder.transformInterned("", 'S', '\u0003')));
                    intent.putExtra(StringDecoder.transformInterned("", 'V', '\u0002'), 1);
                    intent.putExtra(StringDecoder.decode("", '\u00ee', '\u00ca', '\u0002'), arsCardUfcResultResponse.getEndYcd());
                    intent.putExtra(StringDecoder.decode("", '8', '&', '\u0003'), arsCardUfcResultResponse.getIsLocalType());
                    intent.putExtra(StringDecoder.transformInterned("", '\u00c5', '\u0005'), activity.getCardNumber());
                    intent.putExtra(StringDecoder.transformInterned("", '\u00c1', '\0'), activity.getCardPassword());
                    intent.putExtra(StringDecoder.decode("", 'b', '\u00ec', '\0'), activity.payAmount);

                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    activity.finish();
                    break;
                }

                case 4001:
                {
                    UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, arsCardUfcResultResponse.getResultMsg() + StringDecoder.decode("", 'E', '\u00e1', '\u0002') + arsCardUfcResultResponse.getResultCode() + StringDecoder.transformInterned("", '\u00fa', '\u0005'), new ShutdownClickListener(this), false);
                    break;
                }

                default:
                {
                    if (arsCardUfcResultResponse.getResultMsg() != null)
                    {
                        UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, arsCardUfcResultResponse.getResultMsg() + StringDecoder.transformInterned("", '\u00bf', '\u0003') + arsCardUfcResultResponse.getResultCode() + StringDecoder.transformInterned("", '\u00a3', '\u0005'), new FinishDialogListener4(this), false);
                    }
                    else
                    {
                        UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, activity.getString(R.string.dialog_common_network_error_message) + StringDecoder.decode("", '\u00c9', '\u00a8', '\u0003') + arsCardUfcResultResponse.getResultCode() + StringDecoder.decode("", 'y', '-', '\u0003'), new DismissAndFinishListener4(this), false);
                    }
                    break;
                }
            }
        }

        else  // 리턴이 null일 경우 서버 응답에 문제가 있다고 판단, 에러메시지출력 (토스트형태가 아닌 다이얼로그 형태로 출력)
        {
            UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, new FinishDialogListener5(this), false);
        }

    }

    @Override
    public void onFailure(String cause)
    {
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_network_error_title, activity.getString(R.string.dialog_common_network_error_message) + StringDecoder.transformInterned("\t", '\u009f', '\u0004') + cause + StringDecoder.decode("", '@', '\u00cc', '\u0001'), new CloseDialogListener(this), false);
    }
}
