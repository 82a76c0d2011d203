package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetEventBannerRequest extends Appcard_SecureAPIRequest {

    @Expose
    private String osType;

    public GetEventBannerRequest(Context context) throws SCException {
        super(context);
    }

    public String getOsType() {
        return this.osType;
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.decodePair("", '\u00e2', '\u0002');
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }
}
