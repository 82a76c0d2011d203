package kr.co.dorrivio.smartpay.api;

import android.content.Context;

import com.brarelia.appcard.exceptions.SCException;
import com.google.gson.GsonBuilder;

/**
 * A request to the card company's server: its exposed fields as JSON, sent to its target object.
 */
public abstract class Appcard_SecureAPIRequest {
    protected transient Context mContext;

    public Appcard_SecureAPIRequest(Context context) throws SCException {
        this.mContext = context;
    }

    protected abstract String getTargetObject();

    public String getTarget() {
        return getTargetObject();
    }

    public String toJson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }
}
