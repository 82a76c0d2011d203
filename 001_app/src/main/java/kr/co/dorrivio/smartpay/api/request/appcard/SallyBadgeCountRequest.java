/*
 * A secure app-card request carrying one Gson-exposed access-date string, with getTargetObject
 * supplying the target name through StringDecoder.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class SallyBadgeCountRequest extends Appcard_SecureAPIRequest {

	@Expose
	private String sallyAccessDate; // 쏠리 접근 일시

	/**
	 * The constructor can throw SCException because the superclass constructor it calls with the
	 * context declares it.
	 */
	public SallyBadgeCountRequest(Context context) throws SCException {
		super(context);
	}

	/**
	 * @return the sallyAccessDate
	 */
	public String getSallyAccessDate() {
		return sallyAccessDate;
	}

	@Override
	protected String getTargetObject() {
		return StringDecoder.transformInterned("", '@', '\0');
	}

	public void setSallyAccessDate(String sallyAccessDate) {
		this.sallyAccessDate = sallyAccessDate;
	}

}
