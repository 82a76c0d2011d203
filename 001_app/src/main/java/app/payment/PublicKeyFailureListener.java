package app.payment;

import android.content.DialogInterface;

/**
 * The sign-in screen can't take a password without the keypad's key: the dialog closes the screen.
 */
public class PublicKeyFailureListener implements DialogInterface.OnClickListener {
    public final PublicKeyCallback2 holder;

    public PublicKeyFailureListener(PublicKeyCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.activity.finish();
    }
}
