/*
 * Dialog button handler for the TouchOn registration screen. It dismisses the dialog and makes the
 * activity's reset button visible again, reaching that button through the holder's activity.
 */
package app.payment;

import android.content.DialogInterface;
import android.view.View;

import com.brarelia.smartpay.activity.SigninRegisterTouchOnActivity;

/**
 * 간편결제 : TouchOn 등록 화면에서 다이얼로그를 닫고 버튼을 다시 보이게 하는 클릭 리스너
 */
public class ShowButtonClickListener implements DialogInterface.OnClickListener {
    public final PayCardResponseListener holder;

    public ShowButtonClickListener(PayCardResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // VISIBLE is set explicitly, so the button shows whatever its prior state was.
        SigninRegisterTouchOnActivity.getResetButton(holder.activity).setVisibility(View.VISIBLE);
    }
}
