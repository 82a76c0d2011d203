package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickListener2 implements NFilterOnClickListener {

	public final JoinCertPassHolder holder;

	public NFilterClickListener2(JoinCertPassHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onNFilterClick(NFilterTO result) {
		holder.activity.nFilterResult(result);
	}

}
