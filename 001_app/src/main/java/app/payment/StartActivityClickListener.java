package app.payment;


import app.text.StringDecoder;
import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.activity.TMoneyManagerActivity;

/**
 * 인텐트 액션으로 화면을 연 뒤 다이얼로그를 닫는 클릭 리스너
 */
public class StartActivityClickListener implements DialogInterface.OnClickListener {
    public final TMoneyManagerActivity activity;

    public StartActivityClickListener(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent(StringDecoder.decode("", '\u00de', '\u00e5', '\u0003')));
        dialogInterface.dismiss();
    }
}
