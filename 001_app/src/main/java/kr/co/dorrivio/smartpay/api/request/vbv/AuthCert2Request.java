/*
 * Request type with no fields of its own: it hands the context to Appcard_SecureAPIRequest and
 * overrides getTargetObject.
 */
package kr.co.dorrivio.smartpay.api.request.vbv;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class AuthCert2Request extends Appcard_SecureAPIRequest {

    public AuthCert2Request(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        String ENC = "";
        try{
            // The input is the empty string, so the returned value depends only on StringDecoder
            // and this pair of char arguments.
            ENC = StringDecoder.transformInterned(ENC,(char) 0xef,(char) 0x002);
        }catch(Exception err){
            throw err;
        }
        return ENC;
    }
}
