package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class ArsCardRequest extends Appcard_SecureAPIRequest {


    @Expose
    private int ctsZcd ;

    @Expose
    private String tranID ;

    @Expose
    private String smartPwd ;

    @Expose
    private String cardID ;

    @Expose
    private String trId ;

    @Expose
    private String appcFidoZcd;
    @Expose
    private String appcFidoSvTsId;
    @Expose
    private String appcFidoRqSceId;

    @Expose
     private String isPplsChk;

    @Expose
    private String payAuthType;

    public ArsCardRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    public String getTargetObject() {

        return StringDecoder.decode("", '\u00d5', ' ', '\u0002');
    }

    public void setCtsZcd(int ctsZcd) {
        this.ctsZcd = ctsZcd;
    }

    public int getCtsZcd() {
        return ctsZcd;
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

    public void setSmartPwd(String smartPwd) {
        this.smartPwd = smartPwd;
    }

    public String getSmartPwd() {
        return smartPwd;
    }

    public String getTrId() {
        return trId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public String getTranID() {
        return tranID;
    }

    public void setTranID(String tranID) {
        this.tranID = tranID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCardID() {
        return cardID;
    }
}
