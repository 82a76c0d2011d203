/*
 * Dialog button handler for the join popup: it closes the popup, then reports a confirmed join to
 * the sign-in activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

import kr.co.dorrivio.smartpay.api.response.CompJoinResponse;

public class ConfirmJoinDialogListener implements DialogInterface.OnClickListener {

    public final JoinDialogHolder holder;
    public final CompJoinResponse response;

    public ConfirmJoinDialogListener(JoinDialogHolder holder, CompJoinResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 가입 팝업창 닫기
        dialog.dismiss();
        // The pop flag comes from the response stored at construction, so every click passes that
        // same value.
        SignInEnterPWAndSignByTmActivity.handleJoinResult(holder.activity, true, response.getIsPopSv());
    }
}
