/*
 * Pairs a push-detail activity with a context that is optionally supplied.
 */
package app.payment;

import android.content.Context;

import com.brarelia.smartpay.push.NewPushDetailActivity;

public class PushDetailHolder {
    public final NewPushDetailActivity activity;
    public Context context;

    /**
     * With this constructor the context stays null unless it is assigned later, which is possible
     * because the field is public and not final.
     */
    public PushDetailHolder(NewPushDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets both fields; only the activity reference is final.
     */
    public PushDetailHolder(NewPushDetailActivity activity, Context context) {
        try {
            this.activity = activity;
            try {
                this.context = context;
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e2) {
            throw e2;
        }
    }
}
