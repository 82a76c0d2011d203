package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetCardRegisterRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String appcFidoRqSceId;

    @Expose
    private String appcFidoSvTsId;

    @Expose
    private String appcFidoZcd;

    @Expose
    private int cardID;

    @Expose
    private String octTranID;

    @Expose
    private int payAuthType;

    @Expose
    private String screenId;

    @Expose
    private String smartPwd;

    @Expose
    private String trId;

    public GetCardRegisterRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.decodePair("", '\u007f', '\u0002');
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

    public int getCardID() {
        return this.cardID;
    }

    public String getOctTranID() {
        return this.octTranID;
    }

    public int getPayAuthType() {
        return this.payAuthType;
    }

    public String getScreenId() {
        return this.screenId;
    }

    public String getSmartPwd() {
        return this.smartPwd;
    }

    public String getTrId() {
        return this.trId;
    }

    public void setAppcFidoRqSceId(String appcFidoRqSceId) {
        this.appcFidoRqSceId = appcFidoRqSceId;
    }

    public void setAppcFidoSvTsId(String appcFidoSvTsId) {
        this.appcFidoSvTsId = appcFidoSvTsId;
    }

    public void setAppcFidoZcd(String appcFidoZcd) {
        this.appcFidoZcd = appcFidoZcd;
    }

    public void setCardID(int cardID) {
        this.cardID = cardID;
    }

    public void setOctTranID(String octTranID) {
        this.octTranID = octTranID;
    }

    public void setPayAuthType(int payAuthType) {
        this.payAuthType = payAuthType;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public void setSmartPwd(String smartPwd) {
        this.smartPwd = smartPwd;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }
}
