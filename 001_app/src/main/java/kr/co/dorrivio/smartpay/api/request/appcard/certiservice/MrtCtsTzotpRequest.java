package kr.co.dorrivio.smartpay.api.request.appcard.certiservice;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class MrtCtsTzotpRequest extends Appcard_SecureAPIRequest {
    private static final String MRT_CTS_TZ_OTP = "";
    @Expose
    private String appcFidoRqSceId;
    @Expose
    private String appcFidoSvTsId;
    @Expose
    private String appcFidoZcd;
    @Expose
    private int ctsZcd;
    @Expose
    private String octTranId;
    @Expose
    private String smartPwd;
    @Expose
    private String trId;
    @Expose
    private String tzotp;

    public MrtCtsTzotpRequest(Context context) throws SCException {
        super(context);
        tzotp = null;
        smartPwd = null;
        octTranId = null;
    }

    public void setTzotp(String tzotp) {
        this.tzotp = tzotp;
    }

    @Override
    protected String getTargetObject() {
        return StringCodec.decode("", ')', '\u0004');
    }

    public void setOctTranId(String octTranId) {
        this.octTranId = octTranId;
    }

    public String getOctTranId() {
        return this.octTranId;
    }

    public void setSmartPwd(String smartPwd) {
        this.smartPwd = smartPwd;
    }

    public String getSmartPwd() {
        return this.smartPwd;
    }

    public void setAppcFidoSvTsId(String appcFidoSvTsId) {
        this.appcFidoSvTsId = appcFidoSvTsId;
    }

    public String getAppcFidoSvTsId() {
        return this.appcFidoSvTsId;
    }

    public void setAppcFidoRqSceId(String appcFidoRqSceId) {
        this.appcFidoRqSceId = appcFidoRqSceId;
    }

    public String getAppcFidoRqSceId() {
        return this.appcFidoRqSceId;
    }

    public void setAppcFidoZcd(String appcFidoZcd) {
        this.appcFidoZcd = appcFidoZcd;
    }

    public String getAppcFidoZcd() {
        return this.appcFidoZcd;
    }

    public void setCtsZcd(int ctsZcd) {
        this.ctsZcd = ctsZcd;
    }

    public int getCtsZcd() {
        return this.ctsZcd;
    }

    public String getTzotp() {
        return this.tzotp;
    }

    public String getTrId() {
        return this.trId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }
}
