package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class AuthPayonCardRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String cardPWD ;

    @Expose
    private String cvcCode ;

    @Expose
    private String trandId ;

    @Expose
    private String encCardInfo ;

    public AuthPayonCardRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.transformInterned("", '\u00fc', '\u0002');
    }

    public String getCvcCode() {
        return cvcCode;
    }

    public void setCvcCode(String cvcCode) {
        this.cvcCode = cvcCode;
    }

    public String getCardPWD() {
        return cardPWD;
    }

    public void setCardPWD(String cardPWD) {
        this.cardPWD = cardPWD;
    }

    public String getTrandId() {
        return trandId;
    }

    public void setTrandId(String trandId) {
        this.trandId = trandId;
    }

    public String getEncCardInfo() {
        return encCardInfo;
    }

    public void setEncCardInfo(String encCardInfo) {
        this.encCardInfo = encCardInfo;
    }
}
