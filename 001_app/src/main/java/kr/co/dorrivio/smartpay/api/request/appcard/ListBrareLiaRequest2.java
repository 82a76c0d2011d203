package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class ListBrareLiaRequest2 extends Appcard_SecureAPIRequest {
    public ListBrareLiaRequest2(Context c) throws SCException {
        super(c);
    }

    @Expose
    private String displayType;

    @Expose
    private String isVcpAgree;

    @Override
    protected String getTargetObject() {return StringCodec.transformKeyed("", '\u00c1', 'c', '\u0001');}

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getIsVcpAgree() {
        return isVcpAgree;
    }

    public void setIsVcpAgree(String isVcpAgree) {
        this.isVcpAgree = isVcpAgree;
    }

}
