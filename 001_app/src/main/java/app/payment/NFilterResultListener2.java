/*
 * Keypad callback that passes each result object unchanged to the activity held by the password
 * focus listener, and nFilterResult does all the work.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterResultListener2 implements NFilterOnClickListener {

    public final PasswordFocusListener5 holder;

    public NFilterResultListener2(PasswordFocusListener5 holder) {
        this.holder = holder;
    }

    @Override
    public void onNFilterClick(NFilterTO nFilterTO) {
        holder.activity.nFilterResult(nFilterTO);
    }
}
