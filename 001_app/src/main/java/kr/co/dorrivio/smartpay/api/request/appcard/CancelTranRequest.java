/*
 * Request for a secure appcard API call that carries one card ID; the base constructor takes a
 * Context and can throw SCException, and the call's target name comes from getTargetObject.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class CancelTranRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String cardID;

    public CancelTranRequest (Context context) throws SCException {
        super(context);
    }

    /**
     * The target name is built by StringDecoder on each call rather than stored in a field.
     */
    @Override
    protected String getTargetObject() {

        try {
            return StringDecoder.decode("", '\u00b4', '_', '\0');
        } catch (Exception e) {
            throw e;
        }
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        try {
            this.cardID = cardID;
        } catch (Exception e) {
            throw e;
        }
    }
}
