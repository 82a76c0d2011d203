package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishDialogListener6 implements DialogInterface.OnClickListener
{
    public final Activity owner;

    public FinishDialogListener6(Activity owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Finishes the activity held by owner; the dialog is not dismissed here.
        this.owner.finish();
    }
}
