package kr.co.dorrivio.smartpay.api.request.appcard.shinhanlife;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetPayPwdChkwShinHanLifeRequest extends Appcard_SecureAPIRequest {

	@Expose private String appcFidoZcd;

	@Expose private int ctsZcd;

	@Expose private String screenId;

	@Expose private String smartPwd;

	@Expose private String trId;

	@Expose private String appcFidoRqSceId;

	@Expose private String appcFidoSvTsId;

	public GetPayPwdChkwShinHanLifeRequest(Context context) throws SCException {
		super(context);
	}

	@Override
	protected String getTargetObject() {
		// The target object name is kept encoded in the binary.
		try {
			return StringDecoder.decodeWithThreeKeys("", '\u00c0', '\u0014',
					'\u0001');
		} catch (Exception e) {
			throw e;
		}
	}

	public String getAppcFidoZcd() {
		try {
			return appcFidoZcd;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setAppcFidoZcd(String appcFidoZcd) {
		this.appcFidoZcd = appcFidoZcd;
	}

	public int getCtsZcd() {
		try {
			return ctsZcd;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setCtsZcd(int ctsZcd) {
		try {
			this.ctsZcd = ctsZcd;
			return;
		} catch (Exception e) {
			throw e;
		}
	}

	public String getScreenId() {
		try {
			return screenId;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public String getSmartPwd() {
		try {
			return smartPwd;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setSmartPwd(String smartPwd) {
		this.smartPwd = smartPwd;
	}

	public String getTrId() {
		return trId;
	}

	public void setTrId(String trId) {
		this.trId = trId;
	}

	public String getAppcFidoRqSceId() {
		try {
			return appcFidoRqSceId;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setAppcFidoRqSceId(String appcFidoRqSceId) {
		this.appcFidoRqSceId = appcFidoRqSceId;
	}

	public String getAppcFidoSvTsId() {
		String appcFidoSvTsId;
		try {
			appcFidoSvTsId = this.appcFidoSvTsId;
		} catch (Exception e) {
			throw e;
		}
		return appcFidoSvTsId;
	}

	public void setAppcFidoSvTsId(String appcFidoSvTsId) {
		try {
			this.appcFidoSvTsId = appcFidoSvTsId;
		} catch (Exception e) {
			throw e;
		}
	}
}
