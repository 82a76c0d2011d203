package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

/**
 * Asks for the phone card's (VCP) account of the card chosen for it.
 */
public class GetAccountRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String cardID;

    public GetAccountRequest(Context context) throws SCException {
        super(context);
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    @Override
    protected String getTargetObject() {
        return "getAccount";
    }
}
