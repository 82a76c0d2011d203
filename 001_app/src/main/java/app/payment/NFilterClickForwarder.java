package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickForwarder
  implements NFilterOnClickListener
{
  public final DialogBuilderCreator holder;

  public NFilterClickForwarder(DialogBuilderCreator paramDialogBuilderCreator)
  {
    this.holder = paramDialogBuilderCreator;
  }

  @Override
  public void onNFilterClick(NFilterTO paramNFilterTO)
  {
    this.holder.activity.nFilterResult(paramNFilterTO);
  }
}
