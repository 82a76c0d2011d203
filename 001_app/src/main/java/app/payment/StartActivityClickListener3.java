package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.manager.IntentManager;

/**
 * 간편결제 : 고객센터 전화 안내 다이얼로그에서 전화 걸기 화면을 여는 클릭 리스너
 */
public class StartActivityClickListener3 implements DialogInterface.OnClickListener {
    public final CallPhoneButtonListener owner;

    public StartActivityClickListener3(CallPhoneButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        IntentManager.gotoCall(owner.activity, owner.activity.getString(R.string.tmoney_call_center_number));
    }
}
