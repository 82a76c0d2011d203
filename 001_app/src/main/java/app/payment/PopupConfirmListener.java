package app.payment;

import android.content.DialogInterface;

import kr.co.dorrivio.smartpay.api.response.CompJoinResponse;

public class PopupConfirmListener implements DialogInterface.OnClickListener {
    public final JoinDialogHolder holder;
    public final CompJoinResponse response;

    public PopupConfirmListener(JoinDialogHolder holder, CompJoinResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The same hand-off as the dismiss listener, but reached through a JoinDialogHolder; the
        // popup flag is passed on unchanged.
        holder.activity.transitionIntro(true, response.getIsPopSv());
    }
}
