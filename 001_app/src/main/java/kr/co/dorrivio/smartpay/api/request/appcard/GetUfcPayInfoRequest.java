package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

/**
 * Asks for the payment that a push notification's transaction id names (answered by
 * GetUfcPayInfoResponse).
 */
public class GetUfcPayInfoRequest extends Appcard_SecureAPIRequest {

    @Expose
    private int tranID;

    public GetUfcPayInfoRequest(Context context) throws SCException {
        super(context);
    }

    public void setTranID(int tranID) {
        this.tranID = tranID;
    }

    @Override
    protected String getTargetObject() {
        return "getUfcPayInfo";
    }
}
