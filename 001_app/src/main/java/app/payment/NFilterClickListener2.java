/*
 * Forwards each nFilter keypad click result to the activity reached through the focus listener it
 * was built with.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickListener2 implements NFilterOnClickListener {

	public final PasswordFocusListener2 holder;

	public NFilterClickListener2(PasswordFocusListener2 holder) {
		this.holder = holder;
	}

	@Override
	public void onNFilterClick(NFilterTO result) {
		holder.activity.nFilterResult(result);
	}

}
