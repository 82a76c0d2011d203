package kr.co.dorrivio.smartpay.api.request.vbv;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class AuthCardRequest extends Appcard_SecureAPIRequest {
	
	@Expose
	private String cardID;
	@Expose
	private String cardPwd;
	@Expose
	private String cvcCode;
	@Expose
	private String expiryDate;
	@Expose
	private String lastSsn;
	@Expose
	private String ssn;

	public AuthCardRequest(Context context) throws SCException {
		super(context);
	}


	public String getCardID() {
		return cardID;
	}
	
	public String getCardPwd() {
		return cardPwd;
	}
	
	public String getLastSsn() {
		return lastSsn;
	}
	
	public String getCvcCode() {
		return cvcCode;
	}
	
	public String getExpiryDate() {
		return expiryDate;
	}
	
	public String getSsn() {
		return ssn;
	}
	
	@Override
	protected String getTargetObject() {
		// the target name is kept encoded
		return StringDecoder.decodeWithTwoKeys("", '\u0097', '\u0003');
	}
	
	
	public void setCardID(String cardID) {
		this.cardID = cardID;
	}
	
	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}
	
	public void setLastSsn(String lastSsn) {
		this.lastSsn = lastSsn;
	}
	
	public void setCvcCode(String cvcCode) {
		this.cvcCode = cvcCode;
	}
	

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	
}
