/*
 * Carries a store name and payment amount, each set through plain setters, as fields of a request
 * built on the secure app-card request base class.
 */
package kr.co.dorrivio.smartpay.api.request.appcard.korailtalk;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class KorailTalkPasswordDecodeRequest extends Appcard_SecureAPIRequest {

    /**
     * With Gson set to skip unannotated fields, only these two fields are serialized.
     */
    @Expose
    private String storeName; // 사용처 명

    @Expose
    private String payAmount; // 사용금액

    /**
     * The base constructor can throw SCException, so no request object exists if it fails.
     */
    public KorailTalkPasswordDecodeRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        // The target object name is kept encoded.
        return StringDecoder.decode("", '\u0012', 'f', '\0');
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
