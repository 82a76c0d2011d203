/*
 * Dialog button handler that dismisses the dialog and finishes the activity reached through a
 * PublicKeyCallback, whichever button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

public class DismissFinishListener5 implements DialogInterface.OnClickListener
{
    public final PublicKeyCallback holder;

    public DismissFinishListener5(PublicKeyCallback holder)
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
