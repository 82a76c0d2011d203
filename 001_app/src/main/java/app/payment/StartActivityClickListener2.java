package app.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;
import com.brarelia.smartpay.activity.TMoneyManagerActivity;

/**
 * 간편결제 : T-money 가입 안내 다이얼로그에서 가입/등록 화면을 여는 클릭 리스너
 */
public class StartActivityClickListener2 implements DialogInterface.OnClickListener {
    public final TMoneyManagerActivity activity;

    public StartActivityClickListener2(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, SigninRegisterTMoneyActivity.class);
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
        dialogInterface.dismiss();
    }
}
