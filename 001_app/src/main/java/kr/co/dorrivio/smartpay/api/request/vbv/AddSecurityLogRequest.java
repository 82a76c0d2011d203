package kr.co.dorrivio.smartpay.api.request.vbv;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class AddSecurityLogRequest extends Appcard_SecureAPIRequest {
	
	@Expose
	private String appCode;
	@Expose
	private String appID;
	@Expose
	private String appVersion;
	@Expose
	private String errorCode;

	public AddSecurityLogRequest(Context context) throws SCException {
		super(context);
	}

	public String getAppCode() {
		return appCode;
	}
	
	public String getAppID() {
		return appID;
	}
	
	public String getAppVersion() {
		return appVersion;
	}

	public String getErrorCode() {
		return errorCode;
	}
	
	@Override
	protected String getTargetObject() {
		// the target name is kept encoded
		return StringDecoder.decodeWithThreeKeys("", '\u0016', '<', '\u0003');
	}
	
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	
	public void setAppID(String appID) {
		this.appID = appID;
	}
	
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
}
