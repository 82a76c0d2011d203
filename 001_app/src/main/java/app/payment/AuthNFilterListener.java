package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.activity.AppCardOnLineAuth;

/* ********************************************************
 * 
 *  AuthNFilterListener  
 *
 * ********************************************************/

public class AuthNFilterListener implements NFilterOnClickListener{
	public final AppCardOnLineAuth activity;

	public AuthNFilterListener(AppCardOnLineAuth activity) {
		this.activity = activity;
	}
	
	@Override
	public void onNFilterClick(NFilterTO nFilterTO) {
		// Passes each NFilter keypad result straight to the activity, which handles it; this
		// listener keeps no state.
		activity.nFilterResult(nFilterTO);
	}

}
