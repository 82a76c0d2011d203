package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 신용카드 결제요청(인증할 경우)
 */

public class PayCardWithCertificationRequest extends Appcard_SecureAPIRequest {
	
	@Expose
	private String tranID;			// 거래ID
	@Expose
	private String cardID;				// 사용카드ID
	@Expose
	private String payAuthType;			// 결제인증수단
	@Expose
	private String isPplsChk;			// 보청결제여부
	
	public PayCardWithCertificationRequest(Context context) throws SCException {
		super(context);
	}
	
	@Override
	protected String getTargetObject() {
		return StringDecoder.decode("", '\u00f5', 'r', '\u0002');
	}

	/**
	 * 거래ID
	 */
	public String getTranID() {
		return tranID;
	}

	public void setTranID(String tranID) {
		this.tranID = tranID;
	}

	/**
	 * 사용카드ID
	 */
	public String getCardID() {
		return cardID;
	}
	
	public void setCardID(String cardID) {
		this.cardID = cardID;
	}
	
	public String getPayAuthType() {
		return payAuthType;
	}

	public void setPayAuthType(String payAuthType) {
		this.payAuthType = payAuthType;
	}

	public String getIsPplsChk() {
		return isPplsChk;
	}

	public void setIsPplsChk(String isPplsChk) {
		this.isPplsChk = isPplsChk;
	}
}
