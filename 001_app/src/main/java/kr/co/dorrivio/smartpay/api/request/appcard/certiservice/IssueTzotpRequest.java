package kr.co.dorrivio.smartpay.api.request.appcard.certiservice;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

/**
 * Relays one TrustZone OTP issuing PDU to the card server (answered by IssueTzotpResponse).
 */
public class IssueTzotpRequest extends Appcard_SecureAPIRequest {
    @Expose
    private String tzotpPdu;

    public IssueTzotpRequest(Context context) throws SCException {
        super(context);
    }

    public void setTzotpPdu(String tzotpPdu) {
        this.tzotpPdu = tzotpPdu;
    }

    @Override
    protected String getTargetObject() {
        return "issueTzotp";
    }
}
