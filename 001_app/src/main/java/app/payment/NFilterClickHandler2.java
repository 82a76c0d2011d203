/*
 * Passes each NFilter keypad click result to the activity held by the owning
 * PasswordFieldClickListener.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickHandler2 implements NFilterOnClickListener {
    public final PasswordFieldClickListener owner;

    public NFilterClickHandler2(PasswordFieldClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onNFilterClick(final NFilterTO to) {
        owner.activity.nFilterResult(to);
    }
}
