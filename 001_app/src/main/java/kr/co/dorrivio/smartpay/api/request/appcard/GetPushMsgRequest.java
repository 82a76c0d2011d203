package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class GetPushMsgRequest extends Appcard_SecureAPIRequest {

    public GetPushMsgRequest(Context context) throws SCException {
        super(context);
    }

    @Expose
    private String pushMsgID;

    public String getPushMsgID() {
        return this.pushMsgID;
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.decode("", '(', ']', '\u0003');
    }

    public void setPushMsgID(String str) {
        this.pushMsgID = str;
    }
}
