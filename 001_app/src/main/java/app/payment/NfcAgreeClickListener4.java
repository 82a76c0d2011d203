package app.payment;


import app.text.StringDecoder;
import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.VcpCardManagerActivity;
import com.brarelia.smartpay.activity.VcpUserAgreeActivity_;

import kr.co.dorrivio.smartpay.common.L;

public class NfcAgreeClickListener4 implements DialogInterface.OnClickListener {
    public final VcpCardManagerActivity activity;

    public NfcAgreeClickListener4(VcpCardManagerActivity activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            if (this.activity.preferenceData.getIsNFCUseAgree()) {
                this.activity.preferenceData.setIsNFCUseAgree(false);
                this.activity.preferenceData.commit();
                SHSmartPay.nfcSetting = false;
                this.activity.btnVcpOnOff.setSelected(false);
                L.e(this.activity.tag, StringDecoder.decode("", '\u0082', '7', '\u0003') + this.activity.preferenceData.getIsNFCUseAgree());
                return;
            }
            this.activity.btnVcpOnOff.setSelected(true);
            Intent intent = new Intent(this.activity, VcpUserAgreeActivity_.class);
            intent.putExtra(StringDecoder.decode("", '\u00c7', '\u00d2', '\u0002'), VcpCardManagerActivity.class.getSimpleName());
            this.activity.startActivity(intent);
        } catch (Exception e) {
            throw e;
        }
    }
}
