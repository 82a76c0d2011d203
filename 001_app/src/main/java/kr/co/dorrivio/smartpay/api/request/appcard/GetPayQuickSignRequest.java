package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

/**
 * The quick sign screen's submission: the transaction and the payment password entered for it.
 */
public class GetPayQuickSignRequest extends Appcard_SecureAPIRequest {

	@Expose private int tranID;
	@Expose private String smartPwd;

	public GetPayQuickSignRequest(Context context) throws SCException {
		super(context);
	}

	public void setTranID(int tranID) {
		this.tranID = tranID;
	}

	public void setSmartPwd(String smartPwd) {
		this.smartPwd = smartPwd;
	}

	@Override
	protected String getTargetObject() {
		return "getPayQuickSign";
	}
}
