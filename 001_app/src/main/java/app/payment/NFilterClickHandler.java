package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickHandler implements NFilterOnClickListener {
   public final PasswordChangeHost holder;

   public NFilterClickHandler(PasswordChangeHost host) {
      this.holder = host;
   }

   @Override
   public void onNFilterClick(NFilterTO nFilterTO) {
      this.holder.activity.nFilterResult(nFilterTO);
   }
}
