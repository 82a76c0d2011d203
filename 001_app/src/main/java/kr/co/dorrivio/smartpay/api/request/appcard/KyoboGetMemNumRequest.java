/*
 * Request built on the secure app-card API base that carries only afoCd and gets its target name
 * from StringCodec.transformKeyed rather than a literal.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class KyoboGetMemNumRequest extends Appcard_SecureAPIRequest {

    /**
     * Passes the context to the base constructor, which can throw SCException.
     */
    public KyoboGetMemNumRequest(Context c) throws SCException {
        super(c);
    }

    @Expose
    private String afoCd;

    @Override
    protected String getTargetObject() {return StringCodec.transformKeyed("", '\u00c7', '\u00fc', '\0');}

    public String getAfoCd() {
        return afoCd;
    }

    public void setAfoCd(String afoCd) {
        this.afoCd = afoCd;
    }

}
