package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import com.brarelia.appcard.exceptions.SCException;

import app.payment.DismissDialogListener;
import app.payment.NotiDetailThread;
import app.payment.NoticeListCallback;
import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.api.request.appcard.GetListNoticeRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;
import kr.co.dorrivio.smartpay.model.NotiInfo;

/**
 * One notice of the card company's server: the one at the position that the list hands on, out
 * of the notices that the server sends (GetListNoticeRequest, answered into NoticeListCallback,
 * which keeps them for the list too).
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
        // the list (NotiItemClickListener) hands on the position under this name
        position = getIntent().getIntExtra(StringDecoder.transformInterned("", '\u00a0', '\u0003'), 0);
        requestNotices();
    }

    /** Asks the server for its notices; the callback keeps them and shows the one asked for. */
    private void requestNotices() {
        try {
            new APICaller(this).sendRequest(new GetListNoticeRequest(this), true, new NoticeListCallback(this));
        } catch (SCException e) {
            L.e(getClass().getSimpleName(), String.valueOf(e));
            UIUtil.singleButtonDialog(this, R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, new DismissDialogListener(this), false);
        }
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

    public static int getThreshold(NotiDetailActivity activity) {
        return activity.threshold;
    }

    public static void showNotice(NotiDetailActivity activity) {
        activity.showNotice();
    }
}
