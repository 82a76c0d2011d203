package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetListBrareLiaRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String displayType;

    @Expose
    private String isVcpAgree;

    @Expose
    private String pnsToken;

    public GetListBrareLiaRequest(Context context) throws SCException {
        super(context);
    }

    public String getDisplayType() {
        return this.displayType;
    }

    public String getIsVcpAgree() {
        return this.isVcpAgree;
    }

    public String getPnsToken() {
        return this.pnsToken;
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.decodePair("", '\u00bf', '\u0001');
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setIsVcpAgree(String isVcpAgree) {
        this.isVcpAgree = isVcpAgree;
    }

    public void setPnsToken(String pnsToken) {
        this.pnsToken = pnsToken;
    }
}
