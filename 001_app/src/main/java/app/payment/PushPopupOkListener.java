package app.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.activity.NewMainActivity_;
import com.brarelia.smartpay.activity.PushPopupActivity;
import app.text.StringDecoder;

public class PushPopupOkListener implements DialogInterface.OnClickListener {
    public final PushPopupActivity activity;

    public PushPopupOkListener(PushPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(PushPopupActivity.mContext, NewMainActivity_.class);
        if(PushPopupActivity.msg.endsWith(StringDecoder.decode("", ';', 'G', '\u0000'))){
            intent.putExtra(StringDecoder.transformInterned("", 'R', '\u0001'), 931);
        }else if(PushPopupActivity.msg.endsWith(StringDecoder.decode("", '\u0005', 'a', '\u0001'))){
            intent.putExtra(StringDecoder.transformInterned("", 'm', '\u0004'), 941);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);// 기존 화면 모두 지움
        PushPopupActivity.mContext.startActivity(intent);
        activity.finish();
    }
}
