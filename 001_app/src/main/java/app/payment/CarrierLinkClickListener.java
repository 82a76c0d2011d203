package app.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.TMoneyManagerActivity;

/**
 * 간편결제 : 통신사 T-money 앱이 없을 때, 그 앱을 받을 곳(마켓)을 여는 클릭 리스너
 */
public class CarrierLinkClickListener implements DialogInterface.OnClickListener {
    public final TMoneyManagerActivity activity;

    public CarrierLinkClickListener(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.tmoney_carrier_app_link))));
    }
}
