package app.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;
import com.brarelia.smartpay.activity.PushPopupActivity;
import app.text.StringDecoder;

public class PushPopupRedirectListener implements DialogInterface.OnClickListener {

    public final PushPopupHolder holder;

    public PushPopupRedirectListener(PushPopupHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent redIntent = new Intent(PushPopupActivity.mContext, FromExternalAccessActivity.class);
        redIntent.putExtra(StringDecoder.transformInterned("hm`C\\o", (char)5, (char)1), PushPopupActivity.msg);
        redIntent.putExtra(StringDecoder.transformInterned(";;?3/1*'9-20\n\u0004", (char)17, (char)0), PushPopupActivity.id);
        redIntent.putExtra(StringDecoder.transformInterned("_dWCg]Q", (char)134, (char)5), PushPopupActivity.msgType);
        redIntent.putExtra(StringDecoder.transformInterned("NM=K'#", (char)199, (char)4), PushPopupActivity.tranId);
        redIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(PushPopupActivity.msgType.equals(
                StringDecoder.decode("\u001d\f", (char)154, (char)9, (char)1)
        ))
            SHSmartPay.redirectActivity = PushPopupActivity.class.getSimpleName();
        PushPopupActivity.mContext.startActivity(redIntent);
        ((Activity)PushPopupActivity.mContext).finish();
    }
}
