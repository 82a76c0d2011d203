/*
 * Adds no fields to Appcard_SecureAPIRequest. It only forwards the context to the base constructor
 * and answers getTargetObject with StringDecoder's transform of the empty string.
 */
package kr.co.dorrivio.smartpay.api.request.vbv;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class ListBrareLiaRequest extends Appcard_SecureAPIRequest {


	public ListBrareLiaRequest(Context context) throws SCException {
		super(context);
	}


	@Override
	protected String getTargetObject() {
        return StringDecoder.transformInterned("",(char) 0x087,(char) 0x003);
	}
}
