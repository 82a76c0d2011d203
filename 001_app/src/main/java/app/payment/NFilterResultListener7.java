/*
 * Passes each nFilter keypad result object unchanged to nFilterResult on the activity reached
 * through a PasswordFieldTouchListener2, and keeps no state of its own.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterResultListener7 implements NFilterOnClickListener
{
    public final PasswordFieldTouchListener2 holder;

    public NFilterResultListener7(PasswordFieldTouchListener2 holder)
    {
        this.holder = holder;
    }

    @Override
    public void onNFilterClick(NFilterTO nFilterTO)
    {
        holder.activity.nFilterResult(nFilterTO);
    }
}
