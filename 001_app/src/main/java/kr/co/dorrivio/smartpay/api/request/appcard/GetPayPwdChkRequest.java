package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetPayPwdChkRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String trId;

    @Expose
    private String screenId;

    @Expose
    private String appcFidoRqSceId;

    @Expose
    private String appcFidoSvTsId;

    @Expose
    private String appcFidoZcd;

    @Expose
    private String smartPwd;

    @Expose
    private int ctsZcd;

    public GetPayPwdChkRequest(Context context) throws SCException {
        super(context);
    }

    public String getAppcFidoRqSceId() {
        return this.appcFidoRqSceId;
    }

    public String getAppcFidoSvTsId() {
        return this.appcFidoSvTsId;
    }

    public String getAppcFidoZcd() {
        return this.appcFidoZcd;
    }

    public int getCtsZcd() {
        return this.ctsZcd;
    }

    public String getScreenId() {
        return this.screenId;
    }

    public String getSmartPwd() {
        return this.smartPwd;
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.transformInterned("", '\u00fd', '\u0002');
    }

    public String getTrId() {
        return this.trId;
    }

    public void setAppcFidoRqSceId(String str) {
        this.appcFidoRqSceId = str;
    }

    public void setAppcFidoSvTsId(String str) {
        this.appcFidoSvTsId = str;
    }

    public void setAppcFidoZcd(String str) {
        this.appcFidoZcd = str;
    }

    public void setCtsZcd(int iZcd) {
        this.ctsZcd = iZcd;
    }

    public void setScreenId(String str) {
        this.screenId = str;
    }

    public void setSmartPwd(String str) {
        this.smartPwd = str;
    }

    public void setTrId(String str) {
        this.trId = str;
    }
}
