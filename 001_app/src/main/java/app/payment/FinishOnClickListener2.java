package app.payment;

import android.content.DialogInterface;

public class FinishOnClickListener2 implements android.content.DialogInterface.OnClickListener{

    public final ActivityHolder4 holder;

    public FinishOnClickListener2(ActivityHolder4 activityholder4)
    {
        holder = activityholder4;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        holder.activity.finish();
    }
}
