/*
 * Connects the nFilter keypad's click callback to the activity owned by a PwFieldTouchListener,
 * and hands each NFilterTO result unchanged to its nFilterResult method.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterForwarder2 implements NFilterOnClickListener
{
    public final PwFieldTouchListener holder;

    public NFilterForwarder2(PwFieldTouchListener holder)
    {
        this.holder = holder;
    }

    @Override
    public void onNFilterClick(NFilterTO nFilterTO)
    {
        holder.activity.nFilterResult(nFilterTO);
    }
}
