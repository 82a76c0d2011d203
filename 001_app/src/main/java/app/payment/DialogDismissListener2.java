/*
 * Closes the clicked dialog, then waits 600 ms and runs a FinishActivityTask built around this
 * listener, which holds the ChangePasswordCallback it was given.
 */
package app.payment;

import android.content.DialogInterface;
import android.os.Handler;

public class DialogDismissListener2 implements DialogInterface.OnClickListener {

    public final ChangePasswordCallback owner;
    
    public DialogDismissListener2(ChangePasswordCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The no-argument Handler posts to the looper of the thread that got the click.
        final Handler handler = new Handler();
        handler.postDelayed(new FinishActivityTask(this), 600);
    }
}
