package kr.co.dorrivio.smartpay.api.request.appcard.certiservice;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class MrtCtsTouchonRequest extends Appcard_SecureAPIRequest {
    private static final String MRT_CTS_TOUCH_ON = "";
    @Expose
    private String cardPWD;
    @Expose
    private String cvcCode;
    @Expose
    private String encCardInfo;
    @Expose
    private String octTranId;
    @Expose
    private String trandId;

    public MrtCtsTouchonRequest(Context context) throws SCException {
        super(context);
        encCardInfo = null;
        cardPWD = null;
        cvcCode = null;
        trandId = null;
        octTranId = null;
    }

    public void setCardPWD(String cardPWD) {
        this.cardPWD = cardPWD;
    }

    public void setTrandId(String trandId) {
        this.trandId = trandId;
    }

    @Override
    protected String getTargetObject() {
        return StringCodec.decodeWithOffset("", '\u0096', 'q', '\u0003');
    }

    public String getEncCardInfo() {
        return this.encCardInfo;
    }

    public void setEncCardInfo(String encCardInfo) {
        this.encCardInfo = encCardInfo;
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

    public void setOctTranId(String octTranId) {
        this.octTranId = octTranId;
    }

    public String getOctTranId() {
        return this.octTranId;
    }
}
