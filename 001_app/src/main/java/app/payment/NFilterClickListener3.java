package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickListener3 implements NFilterOnClickListener {
	public final JoinCertPassTouchListener host;
	
	public NFilterClickListener3(JoinCertPassTouchListener host) {
		this.host = host;
	}
	
	@Override
	public void onNFilterClick(NFilterTO nFilterTO) {
		// Forwards the keypad result to the activity held by the owning touch listener.
		host.activity.nFilterResult(nFilterTO);
	}


}
