package kr.co.dorrivio.smartpay.api.request.sclub;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class FanClubAgreeRequest extends Appcard_SecureAPIRequest{

    @Expose
    public String encClnn;

    public FanClubAgreeRequest(Context context) throws SCException {
        super(context);
    }

    @Override
    protected String getTargetObject() {
        // The target object name is kept encoded in the binary.
        try {
            return StringDecoder.decodeWithThreeKeys("", '\u00c9',
                    '\u00b9', '\u0001');
        } catch (Exception e) {
            throw e;
        }
    }

    public void setEncClnn( String encClnn ){
        try {
            this.encClnn = encClnn;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getEncClnn() {
        return encClnn;
    }
}
