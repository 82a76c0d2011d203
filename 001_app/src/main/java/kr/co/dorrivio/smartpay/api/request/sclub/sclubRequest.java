package kr.co.dorrivio.smartpay.api.request.sclub;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class sclubRequest extends Appcard_SecureAPIRequest {

	@Expose
	private String devicetype;
	@Expose
	private String encClnn;
	@Expose
	private String type;

	public sclubRequest(Context context) throws SCException {
		super(context);
	}

	public String getDevicetype() {
		return devicetype;
	}

	public String getEncClnn() {
		return encClnn;
	}

	@Override
	protected String getTargetObject() {
		// the target name is kept encoded
		return StringDecoder.decodeWithTwoKeys("", '\u00dc', '\u0001');
	}

	public String getType() {
		return type;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}

	public void setEncClnn(String encClnn) {
		this.encClnn = encClnn;
	}

	public void setType(String type) {
		this.type = type;
	}

}
