/*
 * Names the target object for a secure appcard API request; the constructor only forwards the
 * context to the parent, and getTargetObject builds the name through StringDecoder on each call.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class TmoneyGiftNameHistoryRequest extends Appcard_SecureAPIRequest {

    public TmoneyGiftNameHistoryRequest(Context context)
            throws SCException
    {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        return StringDecoder.transformInterned("", (char) 8, (char) 214, (char) 3);
    }

}
