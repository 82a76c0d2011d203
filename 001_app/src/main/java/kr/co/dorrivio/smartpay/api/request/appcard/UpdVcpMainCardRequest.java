package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

/**
 * <b>주요 기능</b><br> 가상카드 대표카드 수정 요청
 * <pre>
 * 파일명 : UpdVcpMainCardRequest.java
 * </pre>
 */
public class UpdVcpMainCardRequest extends Appcard_SecureAPIRequest {

    /**
     * 대표 카드로 수정할 Card ID
     */
    @Expose
    private String cardID;

    /**
     * Instantiates a new Upd vcp main card request.
     *
     * @param context the context
     * @throws SCException the sc exception
     */
    public UpdVcpMainCardRequest(Context context) throws SCException {
        super(context);
    }

    /**
     * Gets card id.
     *
     * @return the card id
     */
    public String getCardID() {
        String cardID = this.cardID;
        return cardID;
    }

    @Override
    protected String getTargetObject() {
        try {
            return StringDecoder.decode("", 'n', '\0');
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sets card id.
     *
     * @param cardID the card id
     */
    public void setCardID(String cardID) {
        try {
            this.cardID = cardID;
        } catch (Exception e) {
            throw e;
        }
    }

}
