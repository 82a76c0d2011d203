package app.payment;

import android.util.Log;

import com.brarelia.smartpay.activity.TMoneyServiceActivity;

public class HideProgressRunnable implements Runnable {

    public final DialogTaskState holder;

    public HideProgressRunnable(final DialogTaskState holder) {

        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.activity.hideProgressDialog();

        Log.d(TMoneyServiceActivity.TAG,
                TMoneyServiceActivity.TAG
                        + TextDecoder.decode("", '\u00cc', '\u00a1', '\u0003') + holder.resultCode);
        Log.d(TMoneyServiceActivity.TAG,
                TMoneyServiceActivity.TAG + TextDecoder.transformInterned("", '\u00e2', '\u0004')
                        + holder.resultMessage);

        StringBuffer strbuff = new StringBuffer();
        if (holder.resultCode != 0) {
            strbuff.append(holder.resultMessage);
        }
    }
}
