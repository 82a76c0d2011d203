package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 휴대전화 본인인증 요청 데이터
 * 요청변수
 * - userName : 사용자 이름
 * - carrierKind : 이동통신사 구분
 */

public class GetReqAuthNumForOwn3 extends Appcard_SecureAPIRequest {
    @Expose
    private String userName; 	// 사용자 이름
    @Expose
    private String carrierKind; 	// 이동통신사 구분

    public GetReqAuthNumForOwn3(Context context) throws SCException {
        super(context);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCarrierKind() {
        return carrierKind;
    }

    public void setCarrierKind(String carrierKind) {
        this.carrierKind = carrierKind;
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.decode("", '\u00c3', 'N', '\u0003');
    }
}
