/*
 * Dialog button handler that dismisses the dialog and then hands off to finishToRight on the card
 * list activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.SignInUsableCardListActivity;

/**
 * 다이얼로그를 닫은 뒤 카드 목록 액티비티의 처리를 이어가는 클릭 리스너
 */
public class SignInUsableDismissListener implements DialogInterface.OnClickListener {
    public final SignInUsableCardListActivity activity;

    public SignInUsableDismissListener(SignInUsableCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This is called after dismissal, so the dialog is already closed when finishToRight runs.
        SignInUsableCardListActivity.finishToRight(activity);
    }
}
