package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetAuthResultRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String authID;

    @Expose
    private String os;

    @Expose
    private String pollingToken;

    public GetAuthResultRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.decodeTriple("", '\u00dd', '\u00a4', '\u0002');
    }

    public String getAuthID() {
        return this.authID;
    }

    public String getOs() {
        return this.os;
    }

    public String getPollingToken() {
        return this.pollingToken;
    }

    public void setAuthID(String authID) {
        this.authID = authID;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPollingToken(String pollingToken) {
        this.pollingToken = pollingToken;
    }
}
