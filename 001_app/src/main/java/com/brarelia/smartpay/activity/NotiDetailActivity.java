package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import app.payment.NotiDetailThread;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.model.NotiInfo;

/**
 * One notice of the card company's server: the one at the position that the list hands on, out
 * of the notices that the server sent last (NoticeListCallback).
 */
public class NotiDetailActivity extends Activity {

    public static NotiDetailThread notiThread;

    public ProgressDialog progressDialog;
    private int threshold;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_detail);
        position = getIntent().getIntExtra("position", 0);
        showNotice();
    }

    /** Shows the notice at the list's position, once the notices are there. */
    private void showNotice() {
        if (SHSmartPay.lNotiInfoList == null || position >= SHSmartPay.lNotiInfoList.size()) {
            return;
        }
        NotiInfo info = SHSmartPay.lNotiInfoList.get(position);
        ((TextView) findViewById(R.id.push_detail_text)).setText(String.valueOf(info.getNoticeID()));
    }

    /**
     * The server answered that the payment password is locked: the user is told so; the screen
     * closes when asked to.
     */
    public void errorProcess_7101(String screenName, final boolean finish) {
        L.e(screenName, "payment password locked");
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_err_payment_pwd)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish) {
                            finish();
                        }
                    }
                })
                .show();
    }

    public static int access$000(NotiDetailActivity activity) {
        return activity.threshold;
    }

    public static void access$600(NotiDetailActivity activity) {
        activity.showNotice();
    }
}
