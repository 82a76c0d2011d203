/*
 * Click listener that passes the NFilterTO it receives to nFilterResult of the sign-in activity
 * held by the owning PasswordFocusListener4.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class NFilterResultListener3 implements NFilterOnClickListener {
    public final PasswordFocusListener4 owner;

    public NFilterResultListener3(PasswordFocusListener4 owner) {
        try {
            this.owner = owner;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onNFilterClick(NFilterTO filterTO) {
        // The activity is read from the owner at click time, not at construction.
        SignInEnterPWAndSignByTmActivity activity = this.owner.activity;
        activity.nFilterResult(filterTO);
    }
}
