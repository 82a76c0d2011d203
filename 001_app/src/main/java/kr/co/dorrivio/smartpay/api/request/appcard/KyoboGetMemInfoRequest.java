package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class KyoboGetMemInfoRequest extends Appcard_SecureAPIRequest {

    public KyoboGetMemInfoRequest(Context c) throws SCException {
        super(c);
    }

    @Expose
    private String afoCd;

    @Expose
    private String smartPwd;

    @Expose
    private String memNum;

    @Override
    protected String getTargetObject() {return StringCodec.transformKeyed("", '\u00ae', 'd', '\u0003');}

    public String getAfoCd() {
        return afoCd;
    }

    public void setAfoCd(String afoCd) {
        this.afoCd = afoCd;
    }

    public String getSmartPwd() {
        return smartPwd;
    }

    public void setSmartPwd(String smartPwd) {
        this.smartPwd = smartPwd;
    }

    public String getMemNum() { return memNum;}

    public void setMemNum(String memNum) {this.memNum=memNum;}

}
