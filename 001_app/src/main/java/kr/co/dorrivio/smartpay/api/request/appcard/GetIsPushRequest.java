package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

/**
 * Asks whether the device receives push messages (answered by GetIsPushResponse).
 */
public class GetIsPushRequest extends Appcard_SecureAPIRequest {

    public GetIsPushRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return "getIsPush";
    }
}
