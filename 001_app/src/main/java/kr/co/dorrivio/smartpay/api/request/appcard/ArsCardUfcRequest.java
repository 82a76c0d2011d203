package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class ArsCardUfcRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String smartPwd ;

    @Expose
    private String appcFidoZcd;

    @Expose
    private String appcFidoSvTsId;

    @Expose
    private String appcFidoRqSceId;

    @Expose
    private String trId ;

    @Expose
    private int ctsZcd ;

    @Expose
    private String tranID ;


    @Expose
    private String cardID ;

    public ArsCardUfcRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {

        return StringDecoder.transformInterned("", '3', '\u0005');
    }

    public void setSmartPwd(String smartPwd) {
        this.smartPwd = smartPwd;
    }

    public String getAppcFidoZcd() {
        return appcFidoZcd;
    }

    public void setAppcFidoZcd(String appcFidoZcd) {
        this.appcFidoZcd = appcFidoZcd;
    }

    public String getAppcFidoSvTsId() {
        return appcFidoSvTsId;
    }

    public void setAppcFidoSvTsId(String appcFidoSvTsId) {
        this.appcFidoSvTsId = appcFidoSvTsId;
    }

    public String getAppcFidoRqSceId() {
        return appcFidoRqSceId;
    }

    public void setAppcFidoRqSceId(String appcFidoRqSceId) {
        this.appcFidoRqSceId = appcFidoRqSceId;
    }

    public String getSmartPwd() {
        return smartPwd;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public void setCtsZcd(int ctsZcd) {
        this.ctsZcd = ctsZcd;
    }

    public int getCtsZcd() {
        return ctsZcd;
    }

    public String getTranID() {
        return tranID;
    }

    public void setTranID(String tranID) {
        this.tranID = tranID;
    }

    public String getTrId(String trId) {
        return this.trId;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCardID() {
        return cardID;
    }
}
