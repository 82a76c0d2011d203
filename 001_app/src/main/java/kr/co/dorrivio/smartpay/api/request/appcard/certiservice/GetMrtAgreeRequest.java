package kr.co.dorrivio.smartpay.api.request.appcard.certiservice;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

/**
 * Asks which certification services the user agreed to (answered by GetMrtAgreeResponse).
 */
public class GetMrtAgreeRequest extends Appcard_SecureAPIRequest {

    public GetMrtAgreeRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return "getMrtAgree";
    }
}
