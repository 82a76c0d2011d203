package kr.co.dorrivio.smartpay.api.request.sclub;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class FanClubPointRequest extends Appcard_SecureAPIRequest{

    public FanClubPointRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        // The target object name is kept encoded in the binary.
        try {
            return StringDecoder.decodeWithThreeKeys("", '\u00cc', '\u00aa', '\u0003');
        } catch (Exception e) {
            throw e;
        }
    }
}
