/*
 * Button listener for a dialog that closes the dialog and then finishes the activity that was
 * passed in.
 */
package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishOnClickListener2 implements android.content.DialogInterface.OnClickListener{

    public final Activity holder;

    public FinishOnClickListener2(Activity activityholder4)
    {
        holder = activityholder4;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        // Dismissing first takes the dialog down before its owning activity is finished.
        holder.finish();
    }
}
