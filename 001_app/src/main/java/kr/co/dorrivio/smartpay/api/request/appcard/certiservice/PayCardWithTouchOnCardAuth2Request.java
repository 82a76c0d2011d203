package kr.co.dorrivio.smartpay.api.request.appcard.certiservice;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class PayCardWithTouchOnCardAuth2Request extends Appcard_SecureAPIRequest {
    private static final String PAY_CARD_WITH_TOUCHON_CARD_AUTH = "";
    @Expose
    private String cardId;
    @Expose
    private String cardPWD;
    @Expose
    private String cvcCode;
    @Expose
    private String encCardInfo;
    @Expose
    private String octTranId;
    @Expose
    private int payAuthType;
    @Expose
    private String trandId;

    public PayCardWithTouchOnCardAuth2Request(Context context) throws SCException {
        super(context);
        cardPWD = null;
        cvcCode = null;
        octTranId = null;
        trandId = null;
        cardId = null;
        payAuthType = -1;
        encCardInfo = null;
    }

    @Override
    protected String getTargetObject() {
        return StringCodec.decodeWithOffset("", '\u00a3', '\u00b9', '\u0002');
    }

    public void setEncCardInfo(String encCardInfo) {
        this.encCardInfo = encCardInfo;
    }

    public String getEncCardInfo() {
        return this.encCardInfo;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return this.cardId;
    }

    public void setCardPWD(String cardPWD) {
        this.cardPWD = cardPWD;
    }

    public String getCardPWD() {
        return this.cardPWD;
    }

    public void setCvcCode(String cvcCode) {
        this.cvcCode = cvcCode;
    }

    public String getCvcCode() {
        return this.cvcCode;
    }

    public String getTrandId() {
        return this.trandId;
    }

    public void setTrandId(String trandId) {
        this.trandId = trandId;
    }

    public void setOctTranId(String octTranId) {
        this.octTranId = octTranId;
    }

    public String getOctTranId() {
        return this.octTranId;
    }

    public int getPayAuthType() {
        return this.payAuthType;
    }

    public void setPayAuthType(int payAuthType) {
        this.payAuthType = payAuthType;
    }
}
