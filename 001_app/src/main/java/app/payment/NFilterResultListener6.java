/*
 * Forwards the secure keypad's result to the activity reached through the touch listener, so that
 * activity's nFilterResult method handles the input.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterResultListener6 implements NFilterOnClickListener {

    public final PwInputTouchListener owner;

    public NFilterResultListener6(PwInputTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNFilterClick(NFilterTO result) {
        owner.activity.nFilterResult(result);
    }
}
