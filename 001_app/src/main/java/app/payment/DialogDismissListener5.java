/*
 * Dismisses the dialog it is attached to on any button click. It keeps a reference to the card
 * list callback that was passed to its constructor.
 */
package app.payment;

import android.content.DialogInterface;

public class DialogDismissListener5 implements DialogInterface.OnClickListener {
    public final SignInCardListCallback owner;

    public DialogDismissListener5(SignInCardListCallback signInCardListCallback) {
        this.owner = signInCardListCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Any exception raised by dismissal is rethrown unchanged to the caller.
            dialogInterface.dismiss();
        } catch (Exception e) {
            throw e;
        }
    }

}
