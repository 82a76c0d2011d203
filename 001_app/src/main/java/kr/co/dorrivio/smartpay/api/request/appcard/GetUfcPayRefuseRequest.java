package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 지불 거절 요청
 * 요청변수
 * - tranID : 거래번호 ( 정수형 ) 
 */

public class GetUfcPayRefuseRequest extends Appcard_SecureAPIRequest {
	@Expose
    private int tranID; 	// 거래번호 ( 정수형 )

	public GetUfcPayRefuseRequest(Context context) throws SCException {
		super(context);
	}

	public int getTranID() {
		return tranID;
	}

	public void setTranID(int tranID) {
		this.tranID = tranID;
	}

	@Override
	protected String getTargetObject() {
		return StringDecoder.transformInterned("", '\u00cf', '\u0005');
	}
}
