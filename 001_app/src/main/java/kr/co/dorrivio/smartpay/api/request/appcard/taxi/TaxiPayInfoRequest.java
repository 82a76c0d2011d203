package kr.co.dorrivio.smartpay.api.request.appcard.taxi;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class TaxiPayInfoRequest extends Appcard_SecureAPIRequest {

	@Expose
	private String TaxiData;

	@Override
	protected String getTargetObject() {
		// The target object name is kept encoded in the binary.
		try {
			return StringDecoder.decodeWithTwoKeys("", 't', '\u0005');
		} catch (Exception e) {
			throw e;
		}
	}

	public TaxiPayInfoRequest(Context context) throws SCException {
		super(context);
	}

	public String getTaxiData() {
		try {
			return TaxiData;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setTaxiData(String taxiData) {
		TaxiData = taxiData;
	}
}
