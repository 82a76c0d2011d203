/*
 * Secure appcard request holding a single afoCd string, exposed to Gson, with its target taken
 * from StringCodec in getTargetObject; the Context constructor can throw SCException from the
 * superclass.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class AmoreGetMemNumRequest extends Appcard_SecureAPIRequest {

	@Expose private String afoCd;

	public AmoreGetMemNumRequest(Context context) throws SCException {
		super(context);
	}


	public String getAfoCd() {
try {
		return afoCd;
} catch (Exception _ex) {
	try {
		throw _ex;
	} catch (Exception _ex2) {
		throw _ex2;
	}
}
	}


	public void setAfoCd(String afoCd) {
		try {
			this.afoCd = afoCd;
		} catch (Exception _ex) {
			throw _ex;
		}
	}


	@Override
	protected String getTargetObject() {
		try {
			// Any exception from StringCodec reaches the caller unchanged through the surrounding
			// catch.
			return StringCodec.transformInterned("", (char) 0xF9, (char) 0x05);
		} catch (Exception _ex) {
			throw _ex;
		}
	}
}
