package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class NPublicKeyRequest extends Appcard_SecureAPIRequest {
    @Override
    protected String getTargetObject() {
        return StringCodec.transformKeyed("", '\u000f', '\u00fa', '\u0001');
    }
    public NPublicKeyRequest(Context c) throws SCException {
        super(c);
    }
}
