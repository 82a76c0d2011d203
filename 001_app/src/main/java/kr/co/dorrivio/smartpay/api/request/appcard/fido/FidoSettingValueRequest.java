package kr.co.dorrivio.smartpay.api.request.appcard.fido;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class FidoSettingValueRequest extends Appcard_SecureAPIRequest {
    @Expose private String appcFidoEhF;

    public FidoSettingValueRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        // The target object name is kept encoded.
        return StringDecoder.unscramble("", 'F', '\u0001');
    }

    public void setAppcFidoEhF(String appcFidoEhF) {
        this.appcFidoEhF = appcFidoEhF;
    }

    public String getAppcFidoEhF() {
        return appcFidoEhF;
    }
}
