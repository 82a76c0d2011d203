package app.payment;

import android.content.DialogInterface;

import kr.co.dorrivio.smartpay.api.response.CompJoinResponse;

public class PopupDismissListener implements DialogInterface.OnClickListener {
    public final JoinDialogHolder holder;
    public final CompJoinResponse response;

    public PopupDismissListener(JoinDialogHolder holder, CompJoinResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is dismissed before the hand-off to the intro screen, and the response's
        // popup flag is passed on unchanged.
        holder.activity.transitionIntro(true, response.getIsPopSv());
    }
}
