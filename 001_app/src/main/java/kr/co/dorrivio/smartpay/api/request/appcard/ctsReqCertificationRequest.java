package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * 파일명 : ctsReqCertificationRequest.java
 */
public class ctsReqCertificationRequest extends Appcard_SecureAPIRequest {

    /**
     * 거래 ID
     */
    @Expose
    private String octTranID;

    /**
     * 거래 방법
     */
    @Expose
    private String payAuthType;

    /**
     * Instantiates a new Cts req certification request.
     *
     * @param context the context
     * @throws SCException the sc exception
     */
    public ctsReqCertificationRequest(Context context) throws SCException {
        super(context);
    }

    /**
     * Gets pay auth type.
     *
     * @return the pay auth type
     */
    public String getPayAuthType() {
        try {
            return payAuthType;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public String getTargetObject() {
        try {
            return StringDecoder.decode("", 'd', '\u0004');
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Gets tran id.
     *
     * @return the tran id
     */
    public String getTranID() {
        try {
            return octTranID;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sets pay auth type.
     *
     * @param payAuthType the pay auth type
     */
    public void setPayAuthType(String payAuthType) {
        try {
            this.payAuthType = payAuthType;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sets tran id.
     *
     * @param octTranID the oct tran id
     */
    public void setTranID(String octTranID) {
        try {
            this.octTranID = octTranID;
        } catch (Exception e) {
            throw e;
        }
    }
}
