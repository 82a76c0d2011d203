/*
 * Dialog button handler that opens SigninRegisterTMoneyActivity from the manager activity and then
 * dismisses the dialog. The manager activity itself is not finished here.
 */
package app.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;
import com.brarelia.smartpay.activity.TMoneyManagerActivity;

/**
 * 간편결제 : TMoney 등록 화면을 여는 클릭 리스너
 */
public class RestartSigninClickListener implements DialogInterface.OnClickListener {
    public final TMoneyManagerActivity activity;

    public RestartSigninClickListener(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, SigninRegisterTMoneyActivity.class);
        // Zero resource IDs request no enter or exit animation.
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
        dialogInterface.dismiss();
    }
}
