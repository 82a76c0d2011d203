package kr.co.dorrivio.smartpay.api.request.appcard.certiservice;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

/**
 * Asks for the receipt of a TrustZone OTP (answered by GetTzotpReceiptResponse).
 */
public class GetTzotpReceiptRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String tzotpSuid;

    public GetTzotpReceiptRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return "getTzotpReceipt";
    }

    public void setTzotpSuid(String tzotpSuid) {
        this.tzotpSuid = tzotpSuid;
    }
}
