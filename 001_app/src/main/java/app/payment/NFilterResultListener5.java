/*
 * Forwards the NFilterTO from each nFilter click to nFilterResult on the activity reached through
 * its ChangePwFocusListener owner.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterResultListener5 implements NFilterOnClickListener {

	public final ChangePwFocusListener owner;

	public NFilterResultListener5(ChangePwFocusListener owner) {
		this.owner = owner;
	}

	@Override
	public void onNFilterClick(NFilterTO nFilterTO) {
        owner.activity.nFilterResult(nFilterTO);
	}
}
