/*
 * Passes each nFilter click result straight to nFilterResult on the activity held by the host
 * PasswordFocusListener, adding no handling of its own.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterResultListener4 implements NFilterOnClickListener {
    public final PasswordFocusListener host;

    public NFilterResultListener4(PasswordFocusListener host) {
        this.host = host;
    }

    @Override
    public void onNFilterClick(NFilterTO nFilterTO) {
        host.activity.nFilterResult(nFilterTO);
    }
}
