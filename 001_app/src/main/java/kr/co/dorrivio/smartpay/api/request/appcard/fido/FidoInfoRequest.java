package kr.co.dorrivio.smartpay.api.request.appcard.fido;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class FidoInfoRequest extends Appcard_SecureAPIRequest {

    @Expose private String appcFidoRqPhLcd;
    @Expose private String trId;
    @Expose private String appcFidoRqCcd;
    @Expose private String appcFidoSvTsId;
    @Expose private String appcFidoZcd;
    @Expose private String appcFidoRqSceId;
    @Expose private String appcTsId;


    public FidoInfoRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        // The target object name is kept encoded.
        return StringDecoder.unscramble("", '\u00c0', '\u0002');
    }


    public String getAppcFidoRqCcd() {
        return appcFidoRqCcd;
    }

    public String getAppcFidoRqPhLcd() {
        return appcFidoRqPhLcd;
    }


    public String getTrId() {
        return trId;
    }

    public String getAppcFidoSvTsId() {
        return appcFidoSvTsId;
    }

    public String getAppcFidoZcd() {
        return appcFidoZcd;
    }

    public String getAppcFidoRqSceId() {
        return appcFidoRqSceId;
    }

    public String getAppcTsId() {
        return appcTsId;
    }

    public void setAppcFidoRqCcd(String appcFidoRqCcd) {
        this.appcFidoRqCcd = appcFidoRqCcd;
    }

    public void setAppcFidoRqPhLcd(String appcFidoRqPhLcd) {
        this.appcFidoRqPhLcd = appcFidoRqPhLcd;
    }

    public void setAppcFidoSvTsId(String appcFidoSvTsId) {
        this.appcFidoSvTsId = appcFidoSvTsId;
    }

    public void setAppcFidoZcd(String appcFidoZcd) {
        this.appcFidoZcd = appcFidoZcd;
    }

    public void setAppcFidoRqSceId(String appcFidoRqSceId) {
        this.appcFidoRqSceId = appcFidoRqSceId;
    }

    public void setAppcTsId(String appcTsId) {
        this.appcTsId = appcTsId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }
}
