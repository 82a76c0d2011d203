package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

/**
 * Asks for the card company's notices (answered by GetListNoticeResponse, read by NoticeListCallback).
 */
public class GetListNoticeRequest extends Appcard_SecureAPIRequest {

    public GetListNoticeRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return "getListNotice";
    }
}
