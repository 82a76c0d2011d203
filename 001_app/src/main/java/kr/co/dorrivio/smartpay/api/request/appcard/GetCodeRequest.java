package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetCodeRequest extends Appcard_SecureAPIRequest {
    public GetCodeRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.decodeTriple("", '\u00a6', '\u0080', '\u0003');
    }
}
