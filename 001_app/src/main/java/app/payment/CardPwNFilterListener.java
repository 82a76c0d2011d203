package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

/* ********************************************************
 * 
 *  CardPwNFilterListener  
 *
 * ********************************************************/

public class CardPwNFilterListener implements NFilterOnClickListener{

	/**
	 * Only the activity this listener holds is used, never the listener itself.
	 */
	public final PwFocusChangeListener activity;

	public CardPwNFilterListener(PwFocusChangeListener activity) {
		this.activity = activity;
	}
	
	@Override
	public void onNFilterClick(NFilterTO nFilterTO) {
        // Passes each keypad result to that activity; this class keeps no state.
        activity.activity.nFilterResult(nFilterTO);
       
	}
  
}
