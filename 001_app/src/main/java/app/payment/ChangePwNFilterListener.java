/*
 * Sends each nFilter keypad click to nFilterResult on the password change activity, with no
 * handling here.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class ChangePwNFilterListener implements NFilterOnClickListener {

	public final ChangePWByVerifiedCardActivity activity;

	public ChangePwNFilterListener(ChangePWByVerifiedCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNFilterClick(NFilterTO info) {
		// The NFilterTO goes on unchanged, so the activity alone decides what to do with it.
		activity.nFilterResult(info);
	}

}
