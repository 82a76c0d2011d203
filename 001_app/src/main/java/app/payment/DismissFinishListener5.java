package app.payment;

import android.content.DialogInterface;

public class DismissFinishListener5 implements DialogInterface.OnClickListener
{
    public final ActivityHolder holder;

    public DismissFinishListener5(ActivityHolder holder)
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
