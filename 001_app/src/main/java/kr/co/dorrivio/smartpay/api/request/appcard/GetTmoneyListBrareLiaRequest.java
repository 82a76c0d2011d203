package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 신한 - 티머니카드 목록 조회 요청
 * 요청변수
 * - isVcpAgree : VCP 사용 동의 여부
 * - displayType : 화면 노출여부
 */

public class GetTmoneyListBrareLiaRequest extends Appcard_SecureAPIRequest {
	@Expose
    private String isVcpAgree; 	// VCP 사용 동의 여부
	@Expose
    private String displayType; 	// 화면 노출여부

	public GetTmoneyListBrareLiaRequest(Context context) throws SCException {
		super(context);
	}

	public String getIsVcpAgree() {
		return isVcpAgree;
	}

	public void setIsVcpAgree(String isVcpAgree) {
		this.isVcpAgree = isVcpAgree;
	}

	public String getDisplayType() {
		return displayType;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	@Override
	protected String getTargetObject() {
		return StringDecoder.decode("", '\u0094', '\u00f9', '\u0003');
	}
	
}
