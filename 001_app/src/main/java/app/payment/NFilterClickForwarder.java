/*
 * Passes each NFilter click result on to the activity reached through the held
 * CertPassFocusListener. That listener's activity field must be set before a click arrives.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickForwarder
  implements NFilterOnClickListener
{
  public final CertPassFocusListener holder;

  public NFilterClickForwarder(CertPassFocusListener paramCertPassFocusListener)
  {
    this.holder = paramCertPassFocusListener;
  }

  @Override
  public void onNFilterClick(NFilterTO paramNFilterTO)
  {
    this.holder.activity.nFilterResult(paramNFilterTO);
  }
}
