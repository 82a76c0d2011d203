package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.FanServiceActivity;
import com.brarelia.smartpay.activity.SettingActivity;
import com.brarelia.smartpay.renewal.def.Utils;
import com.brarelia.smartpay.renewal.manager.IntentManager;

import kr.co.dorrivio.smartpay.api.Appcard_APIRequest;
import kr.co.dorrivio.smartpay.api.response.GetPayPwdChkResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class FanServiceCallback implements APICaller.Callback {
    public final FanServiceActivity activity;
    public final int type;

    public FanServiceCallback(FanServiceActivity fanServiceActivity, int type) {
        this.activity = fanServiceActivity;
        this.type = type;
    }

    @Override
    public void onComplete(int i, String str) {
        L.e(this.activity.logTag, StringDecoder.decode("", '\u0016', 'P', '\u0001'));
        GetPayPwdChkResponse getPayPwdChkResponse = GetPayPwdChkResponse.parseWithJSON(str, GetPayPwdChkResponse.class);
        if (getPayPwdChkResponse != null && getPayPwdChkResponse.getResultCode() == 0) {
            if (this.type == 8) {
                String str3 = StringDecoder.transformInterned("", '\u00fd', '\u0002');
                if (Utils.checkJoin() == 1 || Utils.checkJoin() == 3) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(str3);
                    sb3.append(StringDecoder.decode("", 'w', '\u00e8', '\u0002'));
                    str3 = sb3.toString();
                } else {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(str3);
                    sb4.append(StringDecoder.decode("", '\u0097', '\u00f7', '\0'));
                    str3 = sb4.toString();
                }
                StringBuilder sb5 = new StringBuilder();
                sb5.append(Appcard_APIRequest.getHostURL());
                sb5.append(str3);
                IntentManager.gotoWebAct(this.activity, this.activity.getString(R.string.title_use_history), sb5.toString());
            }
        } else if (getPayPwdChkResponse == null) {
            UIUtil.singleButtonDialog(this.activity, R.string.register_card, R.string.dialog_common_network_error_message, false);
        } else if (getPayPwdChkResponse.getResultCode() == 7101) {
            this.activity.errorProcess_7101(SettingActivity.class.getSimpleName(), true);
        } else if (getPayPwdChkResponse.getResultCode() == 7102) {
            this.activity.errorProcess_7102(SettingActivity.class.getSimpleName(), true);
        } else if (getPayPwdChkResponse.getResultCode() == 4201) {
            if (getPayPwdChkResponse.getErrCntToday() == 3 || getPayPwdChkResponse.getErrCnt() == 5) {
                FanServiceActivity.access$200(this.activity, SettingActivity.class.getSimpleName(), false);
            } else {
                this.activity.errorProcess_4201(getPayPwdChkResponse.getResultMsg(), getPayPwdChkResponse.getErrCntToday(), getPayPwdChkResponse.getErrCnt());
            }
        } else {
            String str2;
            if (getPayPwdChkResponse.getResultMsg() != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(getPayPwdChkResponse.getResultMsg());
                sb.append(StringDecoder.transformInterned("", '\u00b1', '\u0001'));
                sb.append(getPayPwdChkResponse.getResultCode());
                sb.append(StringDecoder.transformInterned("", 'G', '\u0004'));
                str2 = sb.toString();
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.activity.getString(R.string.dialog_common_network_error_message));
                sb2.append(StringDecoder.transformInterned("", '\u0012', '\u0002'));
                sb2.append(getPayPwdChkResponse.getResultCode());
                sb2.append(StringDecoder.transformInterned("", ']', '\u0003'));
                str2 = sb2.toString();
            }
            UIUtil.singleButtonDialog(this.activity, R.string.register_card, str2, false);
        }
    }

    @Override
    public void onFailure(String str) {
        L.e(this.activity.logTag, StringDecoder.transformInterned("", '\u00a8', '\u0002'));
        StringBuilder sb = new StringBuilder();
        sb.append(this.activity.getString(R.string.dialog_common_network_error_message));
        sb.append(StringDecoder.decode("", 'J', 'U', '\u0002'));
        sb.append(str);
        sb.append(StringDecoder.decode("", '\r', 'A', '\u0003'));
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_result_error_title, sb.toString(), false);
    }
}
