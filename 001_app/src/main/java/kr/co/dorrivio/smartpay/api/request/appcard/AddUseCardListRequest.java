/*
 * Builds a secure appcard request that carries the sendAgreeCode string, a list of card
 * identifiers and the isVcpCard string, all marked @Expose so Gson can serialize them. Callers
 * construct it with a Context, which may throw SCException from the superclass, fill the fields
 * through setters, and the superclass takes the target from getTargetObject.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import java.util.List;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class AddUseCardListRequest extends Appcard_SecureAPIRequest {

	@Expose private String sendAgreeCode;
	/**
	 * setCardIDList assigns the caller's list directly, so later changes to that list show up in
	 * the request; passing null leaves the field null.
	 */
	@Expose private List<String> cardIDList;
	@Expose private String isVcpCard;


	public AddUseCardListRequest(Context context) throws SCException {
		super(context);
	}


	public List<String> getCardIDList() {
try {
		return cardIDList;
} catch (Exception _ex) {
	try {
		throw _ex;
	} catch (Exception _ex2) {
		throw _ex2;
	}
}
	}


	public String getIsVcpCard() {
try {
		return isVcpCard;
} catch (Exception _ex) {
	throw _ex;
}
	}


	public String getSendAgreeCode() {
try {
		return sendAgreeCode;
} catch (Exception _ex) {
	try {
		throw _ex;
	} catch (Exception _ex2) {
		throw _ex2;
	}
}
	}


	public void setCardIDList(List<String> cardIDList) {
		this.cardIDList = cardIDList;
	}


	public void setIsVcpCard(String isVcpCard) {
		try {
			this.isVcpCard = isVcpCard;
		} catch (Exception _ex) {
			try {
				throw _ex;
			} catch (Exception _ex2) {
				throw _ex2;
			}
		}
	}


	public void setSendAgreeCode(String sendAgreeCode) {
		try {
			this.sendAgreeCode = sendAgreeCode;
		} catch (Exception _ex) {
			try {
				throw _ex;
			} catch (Exception _ex2) {
				throw _ex2;
			}
		}
	}


	@Override
	protected String getTargetObject() {
		return StringCodec.transformInterned("", '{', (char) 0x03);
	}
}
