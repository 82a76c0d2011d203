/*
 * Click handler that starts an intent carrying the stored URI to return to the caller. It then
 * stops the V3 security module held by the SHSmartPay application and finishes this activity with
 * a left-side transition.
 */
package app.payment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.SamsungPayPaymentInfoAuthActivity;

public class SamsungPayAuthClickListener implements View.OnClickListener {
    public final SamsungPayPaymentInfoAuthActivity activity;
    public final Uri uri;

    public SamsungPayAuthClickListener(SamsungPayPaymentInfoAuthActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        Intent returnIntent = new Intent();
        returnIntent.setData(uri);
        activity.startActivity(returnIntent);

        //V3 보안모듈 종료
        SHSmartPay smartPay = (SHSmartPay)activity.getApplicationContext();
        // The null check covers only a null context; a non-SHSmartPay application object would
        // already throw at the cast.
        if(smartPay != null) smartPay.stopV3();

        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        activity.finish();
    }
}
