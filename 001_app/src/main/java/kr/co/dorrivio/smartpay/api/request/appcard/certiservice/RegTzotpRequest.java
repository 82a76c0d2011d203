package kr.co.dorrivio.smartpay.api.request.appcard.certiservice;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class RegTzotpRequest extends Appcard_SecureAPIRequest {
    private static final String REG_TZ_OTP = "";
    @Expose
    private String userAgree;
    @Expose
    private String tzotpSerial;
    @Expose
    private String pnsToken;

    public RegTzotpRequest(Context context) throws SCException {
        super(context);

        try {
            this.userAgree = null;
        } catch (Exception e) {
            throw e;
        }

        try {
            this.tzotpSerial = this.pnsToken = null;
        } catch (Exception e) {
            throw e;
        }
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

    public String getTzotpSerial() {
        try {
            return this.tzotpSerial;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setTzotpSerial(String tzotpSerial) {
        try {
            this.tzotpSerial = tzotpSerial;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getPnsToken() {
        return this.pnsToken;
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
        try {
            return StringDecoder.transformInterned("", '\u0019', '\u0002');
        } catch (Exception e) {
            throw e;
        }
    }
}
