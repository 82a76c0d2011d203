/*
 * Dialog button handler that dismisses the dialog and finishes the activity held by a
 * ChangePwCardListCallback, with no custom transition animation.
 */
package app.payment;

import android.content.DialogInterface;

public class ChangePwFinishListener implements DialogInterface.OnClickListener
{
    public final ChangePwCardListCallback holder;

    public ChangePwFinishListener(ChangePwCardListCallback holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        holder.activity.finish();
    }
}
