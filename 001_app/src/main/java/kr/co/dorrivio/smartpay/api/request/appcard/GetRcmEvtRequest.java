package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetRcmEvtRequest extends Appcard_SecureAPIRequest {

    public GetRcmEvtRequest(Context context) throws SCException {
        super(context);
    }


    @Expose
    private String rcmCode;// 추천인 코드

    @Expose
    private int isReqCode;


    public int getIsReqCode() {
        return this.isReqCode;
    }

    public String getRcmCode() {
        return this.rcmCode;
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.decode("", '6', '\u00b7', '\u0001');
    }

    public void setIsReqCode(int isReqCode) {
        this.isReqCode = isReqCode;
    }

    public void setRcmCode(String str) {
        this.rcmCode = str;
    }
}
