package app.payment;

import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.NewMainActivity;
import com.brarelia.smartpay.activity.NotiDetailActivity;

import kr.co.dorrivio.smartpay.api.response.GetListNoticeResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;
import app.text.StringDecoder;

/**
 * Notice list callback.
 */
public class NoticeListCallback implements APICaller.Callback {
    public final NotiDetailActivity activity;

    public NoticeListCallback(NotiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int resultCode, String resultBody) {
        GetListNoticeResponse oResp = GetListNoticeResponse.parseWithJSON(resultBody,
                GetListNoticeResponse.class);
        if (oResp != null) {
            if (oResp.getResultCode() == 0) {
                if (oResp.getNoticeListCnt() == 0) {
                    activity.findViewById(R.id.tv_list_empty).setVisibility(View.VISIBLE);
                    return;
                }

                SHSmartPay.lNotiInfoList = oResp.getNoticeList();
                NotiDetailActivity.showNotice(activity);
            } else if (oResp.getResultCode() == 7101) {
                activity.errorProcess_7101(NewMainActivity.class.getSimpleName(), true);
            } else {
                UIUtil.singleButtonDialog(activity,
                        StringDecoder.decodeExtended("", 'C', '\u0085', '\u0001'), oResp.getResultMsg(), false);
            }
        } else {
            UIUtil.singleButtonDialog(activity,
                    R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message,
                    false);
        }
    }

    @Override
    public void onFailure(String error) {
        UIUtil.singleButtonDialog(activity,
                R.string.dialog_common_network_error_title,
                R.string.dialog_common_network_error_message,
                false);
    }
}
