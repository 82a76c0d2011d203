/*
 * Relays each nFilter click to the verified-card password-change activity by handing the NFilterTO
 * straight to its nFilterResult method, with no checks or changes in between.
 */
package app.payment;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickHandler implements NFilterOnClickListener {
   public final ChangePWByVerifiedCardActivity holder;

   public NFilterClickHandler(ChangePWByVerifiedCardActivity host) {
      this.holder = host;
   }

   @Override
   public void onNFilterClick(NFilterTO nFilterTO) {
      this.holder.nFilterResult(nFilterTO);
   }
}
