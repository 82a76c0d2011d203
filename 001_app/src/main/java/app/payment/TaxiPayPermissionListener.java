package app.payment;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import app.text.StringCodec;

import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity;

public class TaxiPayPermissionListener implements DialogInterface.OnClickListener {
    public final TmoneyTaxiPayActivity activity;

    public TaxiPayPermissionListener(TmoneyTaxiPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity,
                new String[]{StringCodec.decode("", '\u00ab', 'f', '\u0001')},
                235);
    }
}
