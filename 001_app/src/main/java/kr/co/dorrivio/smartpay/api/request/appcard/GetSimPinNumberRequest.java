package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

/**
 * Asks for the PIN that the payment password is made from, with the two questions whose
 * answers make its other digits (answered by GetSimPinNumberResponse).
 */
public class GetSimPinNumberRequest extends Appcard_SecureAPIRequest {

    @Expose
    private int cardID;

    public GetSimPinNumberRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return "getSimPinNumber";
    }

    public void setCardId(int cardId) {
        this.cardID = cardId;
    }
}
