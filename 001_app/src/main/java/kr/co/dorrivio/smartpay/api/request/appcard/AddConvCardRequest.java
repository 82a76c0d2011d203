package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 편의점 카드 등록 요청 Request 클래스
 */
public class AddConvCardRequest extends Appcard_SecureAPIRequest {
	@Expose
	private int cardID;

	@Expose
	private String cardPWD;

	@Expose
	private String cvcCode;

	public AddConvCardRequest(Context context) throws SCException {
		super(context);
	}

	public int getCardID() {
		return cardID;
	}

	public void setCardID(int cardID) {
		this.cardID = cardID;
	}

	public String getCardPWD() {
		return cardPWD;
	}

	public void setCardPWD(String cardPWD) {
		this.cardPWD = cardPWD;
	}

	public String getCvcCode() {
		return cvcCode;
	}

	public void setCvcCode(String cvcCode) {
		this.cvcCode = cvcCode;
	}

	@Override
	protected String getTargetObject() {
		try {
			return StringDecoder.decode("", 'v', '\u00f2', '\u0001');
		} catch (Exception e) {
			throw e;
		}
	}
}
