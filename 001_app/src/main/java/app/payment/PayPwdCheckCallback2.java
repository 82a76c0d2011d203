package app.payment;


import app.text.StringDecoder;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.SettingActivity;
import com.brarelia.smartpay.activity.VcpPaymentMethodSelectorActivity;

import kr.co.dorrivio.smartpay.api.response.GetPayPwdChkResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.common.aes.AES32;

public class PayPwdCheckCallback2 implements APICaller.Callback {
	public final VcpPaymentMethodSelectorActivity activity;

	public PayPwdCheckCallback2(VcpPaymentMethodSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(int responseCode, String response) {
		L.e(activity.TAG, StringDecoder.decode("", 'í','À','\0'));

		GetPayPwdChkResponse res = GetPayPwdChkResponse.parseWithJSON(response, GetPayPwdChkResponse.class);

		if (res != null && res.getResultCode() == 0) {
			String androidId = Settings.Secure.getString(activity.getContentResolver(), StringDecoder.transformInterned("", 'Ø',(char)1));
			VcpPaymentMethodSelectorActivity.getPreferenceData(activity).setIAP(AES32.AES_Encrypt(androidId + androidId, SHSmartPay.mAP));
			VcpPaymentMethodSelectorActivity.getPreferenceData(activity).setIsNFCSafetyPay(false);
			VcpPaymentMethodSelectorActivity.getPreferenceData(activity).commit();

			NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
			boolean nfcEnabled = nfcAdapter != null && nfcAdapter.isEnabled();

			if (!nfcEnabled) {
				UIUtil.doubleButtonDialog(activity,
						"",
						activity.getString(R.string.notice_vcp_pay_method6),
						new VcpSelectorClickListener(activity),
						R.string.nfc_setting,
						new PaymentMethodSelectorCancelListener(this),
						R.string.submit,
						false);
			}
			else {
				String notice = activity.getString(R.string.notice_vcp_pay_method5);
				UIUtil.singleButtonDialog(activity,
						StringDecoder.transformInterned("", '\u0088',(char)2),
						notice,
						new FinishDialogListener6(this),
						false);
			}
		}
		else if (res == null) {
			UIUtil.singleButtonDialog(activity,
					R.string.register_card,
					R.string.dialog_common_network_error_message,
					false);
		}
		else {
			if (res.getResultCode() == 7101) {
				VcpPaymentMethodSelectorActivity.errorProcess_7101(activity, SettingActivity.class.getSimpleName(), true);
			}
			else if (res.getResultCode() == 7102) {
				activity.errorProcess_7102(SettingActivity.class.getSimpleName(), true);
			}
			else if (res.getResultCode() == 4201) {
				if (res.getErrCntToday() == 3 || res.getErrCnt() == 5) {
					VcpPaymentMethodSelectorActivity.showPasswordLocked(activity, SettingActivity.class.getSimpleName(), false);
				}
				else {
					activity.errorProcess_4201(res.getResultMsg(), res.getErrCntToday(), res.getErrCnt());
				}
			}
			else {
				String errMsg;

				if (res.getResultMsg() != null) {
					errMsg = res.getResultMsg() + StringDecoder.decode("", 'ò','\u001F','\u0001') + res.getResultCode() + StringDecoder.transformInterned("", '\u0081','\u0004');
				}
				else {
					errMsg = activity.getString(R.string.dialog_common_network_error_message) + StringDecoder.decode("", 'ö','C','\u0001') + res.getResultCode() + StringDecoder.decode("", 'Ï','\u008E','\0');
				}

				UIUtil.singleButtonDialog(activity, R.string.register_card, errMsg, false);
			}
		}
	}

	@Override
	public void onFailure(String detailMessage) {
		L.e(activity.TAG, StringDecoder.transformInterned("", 'a','\u0004'));
		String strErr = activity.getString(R.string.dialog_common_network_error_message);
		strErr += StringDecoder.transformInterned("", 'õ',(char)1) + detailMessage + StringDecoder.transformInterned("", '\u0005','\u0004');
		UIUtil.singleButtonDialog(activity, R.string.dialog_common_result_error_title, strErr, false);
	}
}
