package kr.co.dorrivio.smartpay.api.request.vbv;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class AddPayPwdRequest extends Appcard_SecureAPIRequest {
	
	@Expose
	private String smartPwd;

	public AddPayPwdRequest(Context context) throws SCException {
		super(context);
	}

	public String getSmartPwd() {
		return smartPwd;
	}
	
	@Override
	protected String getTargetObject() {
		// the target name is kept encoded
		return StringDecoder.decodeWithTwoKeys("", '`', '\u0005');
	}
	
	public void setSmartPwd(String smartPwd) {
		this.smartPwd = smartPwd;
	}

	
}
