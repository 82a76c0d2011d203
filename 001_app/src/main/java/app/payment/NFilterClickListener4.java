/*
 * Forwards each NFilter keypad click to the activity of its PasswordFieldTouchListener host, which
 * processes the entered value in nFilterResult.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickListener4 implements NFilterOnClickListener {

    public final PasswordFieldTouchListener host;

    public NFilterClickListener4(PasswordFieldTouchListener host) {
        this.host = host;
    }

    @Override
    public void onNFilterClick(NFilterTO nFilterTO) {
        host.activity.nFilterResult(nFilterTO);
    }
}
