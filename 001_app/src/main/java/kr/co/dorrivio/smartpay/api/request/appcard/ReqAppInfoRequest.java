package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.renewal.def.Constants;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class ReqAppInfoRequest extends Appcard_SecureAPIRequest {

	@Expose
	private String deviceID;
	@Expose
	private String deviceType;

	@Expose
	private String appKeyID;
	@Expose
	private String appID;
	@Expose
	private String versionName;
	@Expose
	private int marketType;

	public ReqAppInfoRequest(Context context) throws SCException {
		super(context);
	}

	public String getAppID() {
		return appID;
	}

	public String getAppKeyID() {
		return appKeyID;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public int getMarketType() {
		return marketType;
	}

	@Override
	protected String getTargetObject() {
		return StringDecoder.transformInterned("", '\u0094', '\u0005');
	}

	public String getVersionName() {
		return versionName;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setAppKeyID(String appKeyID) {
		this.appKeyID = appKeyID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setMarketType(int marketType) {
		this.marketType = marketType;
	}

	public void setMarketType(Constants.MARKET_TYPE marketType) {
		this.marketType = marketType.ordinal();
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
