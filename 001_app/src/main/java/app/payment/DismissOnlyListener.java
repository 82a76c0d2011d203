package app.payment;

import android.content.DialogInterface;

/**
 * 다이얼로그만 닫는 클릭 리스너
 */
public class DismissOnlyListener implements DialogInterface.OnClickListener {
    public final SignInDialogHolder holder;

    public DismissOnlyListener(SignInDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
