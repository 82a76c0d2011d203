/*
 * Carries one integer card identifier in a secure appcard request; the Context-based superclass
 * does the sending, and this class supplies only the field and the target value.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class AddTmoneyInterlockRequest extends Appcard_SecureAPIRequest {

	@Expose private int cardID;

	public AddTmoneyInterlockRequest(Context context) throws SCException {
		super(context);
	}


	public int getCardID() {
try {
		return cardID;
} catch (Exception _ex) {
	try {
		throw _ex;
	} catch (Exception _ex2) {
		throw _ex2;
	}
}
	}


	public void setCardID(int cardID) {
		try {
			this.cardID = cardID;
		} catch (Exception _ex) {
			throw _ex;
		}
	}


	@Override
	protected String getTargetObject() {
		// The target is produced by StringCodec each time this is called rather than held as a
		// literal, so callers get whatever that call returns.
		return StringCodec.transformInterned("", ',', (char) 0x04);
	}
}
