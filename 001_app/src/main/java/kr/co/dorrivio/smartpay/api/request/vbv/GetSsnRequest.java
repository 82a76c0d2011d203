/*
 * Request without body fields: it passes the context to Appcard_SecureAPIRequest. As its target
 * object it returns StringDecoder's result for the empty string with its char pair.
 */
package kr.co.dorrivio.smartpay.api.request.vbv;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetSsnRequest extends Appcard_SecureAPIRequest {

    public GetSsnRequest(Context context) throws SCException {
        super(context);
    }


    @Override
    protected String getTargetObject() {
        return StringDecoder.transformInterned("",(char) 0x036,(char) 0x002);
    }
}
