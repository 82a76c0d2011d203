/*
 * Passes the NFilterTO of each nFilter keypad click to nFilterResult on the activity of the
 * PasswordFieldTouchListener3 that created it.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterForwarder implements NFilterOnClickListener {
		public final PasswordFieldTouchListener3 host;
		public NFilterForwarder(PasswordFieldTouchListener3 host){
			this.host = host;
		}

		@Override
		public void onNFilterClick(NFilterTO to){
			host.activity.nFilterResult(to);
		}
	}
