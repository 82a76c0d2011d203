package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterForwarder implements NFilterOnClickListener {
		public final NFilterClickHost host;
		public NFilterForwarder(NFilterClickHost host){
			this.host = host;
		}

		@Override
		public void onNFilterClick(NFilterTO to){
			host.activity.nFilterResult(to);
		}
	}
