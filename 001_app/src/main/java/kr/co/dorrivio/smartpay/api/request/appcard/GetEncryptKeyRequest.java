package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetEncryptKeyRequest extends Appcard_SecureAPIRequest {

    private static final String GET_MRT_AGREE = "";

    public GetEncryptKeyRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.decodePair("", '\u0087', '\u0001');
    }
}
