package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class OpenSoftKeypadClickListener implements NFilterOnClickListener {
    public final ClearPinClickListener host;

    public OpenSoftKeypadClickListener(ClearPinClickListener host) {
        this.host = host;
    }

    @Override
    public void onNFilterClick(NFilterTO nFilterTO) {
        host.activity.nFilterResult(nFilterTO);
    }
}
