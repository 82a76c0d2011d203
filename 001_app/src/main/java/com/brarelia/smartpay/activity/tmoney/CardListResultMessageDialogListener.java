/*
 * Dismisses the dialog and finishes the activity reached through the card-list callback, closing
 * the screen after the server's non-zero result message is shown.
 */
package com.brarelia.smartpay.activity.tmoney;

import android.content.DialogInterface;

public class CardListResultMessageDialogListener implements DialogInterface.OnClickListener {
    public final CardListCallback callback;

    public CardListResultMessageDialogListener(CardListCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.callback.activity.finish();
    }
}
