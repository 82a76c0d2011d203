package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

/**
 * Asks for a card's details (answered by GetNPCardDetailResponse).
 */
public class GetNPCardDetailRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String cardID;

    public GetNPCardDetailRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return "getNPCardDetail";
    }

    public void setCardId(String cardId) {
        this.cardID = cardId;
    }
}
