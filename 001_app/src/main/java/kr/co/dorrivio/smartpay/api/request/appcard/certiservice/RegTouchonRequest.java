/*
 * A request for an appcard secure API carrying two Gson-exposed string fields, a user agreement
 * value and a push token, which stay null until their setters run; getTargetObject overrides the
 * base class's target with a value built by StringDecoder.decode.
 */
package kr.co.dorrivio.smartpay.api.request.appcard.certiservice;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class RegTouchonRequest extends Appcard_SecureAPIRequest {
    private static final String REG_TOUCH_ON = "";
    @Expose
    private String userAgree;
    @Expose
    private String pnsToken;

    /**
     * Any SCException comes from the base constructor; both fields are then explicitly nulled.
     */
    public RegTouchonRequest(Context context) throws SCException {
        super(context);
        this.userAgree = null;
        this.pnsToken = null;
    }

    public String getUserAgree() {
        try {
            return this.userAgree;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setUserAgree(String userAgree) {
        try {
            this.userAgree = userAgree;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getPnsToken() {
        try {
            return this.pnsToken;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setPnsToken(String pnsToken) {
        try {
            this.pnsToken = pnsToken;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    protected String getTargetObject() {
        // Decoded afresh on every call rather than cached in a field.
        return StringDecoder.decode("", '9', '+', '\0');
    }
}
