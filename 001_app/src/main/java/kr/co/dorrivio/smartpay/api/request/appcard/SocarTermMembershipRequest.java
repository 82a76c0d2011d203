package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 쏘카 멤버쉽 해지 M
 */
public class SocarTermMembershipRequest extends Appcard_SecureAPIRequest {

	@Expose
	private String afoCd;
	@Expose
	private String memNum; // 멤버쉽 회원번호

	public SocarTermMembershipRequest(Context context) throws SCException {
		super(context);
	}

	/**
	 * @return the afoCd
	 */
	public String getAfoCd() {
		return afoCd;
	}

	/**
	 * @return the memNum
	 */
	public String getMemNum() {
		return memNum;
	}

	@Override
	public String getTargetObject() {
		return StringDecoder.decode("", 'J', ':', '\u0002');
	}

	/**
	 * @param afoCd
	 *            the afoCd to set
	 */
	public void setAfoCd(String afoCd) {
		this.afoCd = afoCd;
	}

	/**
	 * @param memNum
	 *            the memNum to set
	 */
	public void setMemNum(String memNum) {
		this.memNum = memNum;
	}

}
