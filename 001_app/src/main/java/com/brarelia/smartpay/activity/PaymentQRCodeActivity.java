package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.google.zxing.Result;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;

import app.payment.OpenPayCodeListener;
import app.payment.QRCodeCancelListener;
import app.payment.QRCodeCancelListener2;
import app.payment.QRCodeWaitThread;
import app.payment.QrCodeLooperThread;
import kr.co.dorrivio.smartpay.ScannerActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * The QR code payment screen that the code screen's QR button opens: the camera preview under the
 * viewfinder is read for a QR code; a code found is offered for payment (the payment screen gets it
 * as the transaction), turned down the scanning goes on. The pay code button leads to typing the
 * shop's pay code instead.
 */
public class PaymentQRCodeActivity extends ScannerActivity {

    public static QRCodeWaitThread workerThread = null;
    private static QrCodeLooperThread looperThread = null;

    public SurfaceView svSurfaceView;
    public ViewfinderView vvViewfinderView;
    public TextView tvTitleName;
    public TextView tvContents;
    public Button btnTitleLeft;
    public Button btnTitleRight;

    private CameraManager cameraManager;
    private QRCodeDecodeHandler handler;
    private int resumeState = 0;
    private int waitTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_qr_code);
        setTitleText(tvTitleName, R.string.payment_qr_code);
        btnTitleLeft.setVisibility(View.VISIBLE);
        cameraManager = new CameraManager(getApplication());
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraManager.openDriver(svSurfaceView.getHolder());
        handler = new QRCodeDecodeHandler(this, cameraManager);
        handler.start();
    }

    @Override
    public void onPause() {
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        super.onPause();
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return vvViewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void drawViewfinder() {
        vvViewfinderView.drawViewfinder();
    }

    /** A QR code was read: its text is shown and offered for payment. */
    @Override
    public void handleDecode(Result payloadInfo, Bitmap barcode) {
        final String code = payloadInfo.getText();
        tvContents.setText(code);
        UIUtil.doubleButtonDialog(this, getString(R.string.payment_qr_code), getString(R.string.payment_qr_code_pay_msg, code),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(PaymentQRCodeActivity.this, PaymentInfoAuthActivity_.class);
                        intent.putExtra(PaymentInfoAuthActivity.EXTRA_TRAN_ID, code);
                        startActivity(intent);
                        finish();
                    }
                }, android.R.string.ok, new QRCodeCancelListener(this), android.R.string.cancel, false);
    }

    public void onTitleLeftClicked() {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /** Typing the shop's pay code instead of scanning. */
    public void onPaymentCodeClicked() {
        UIUtil.doubleButtonDialog(this, getString(R.string.payment_qr_code), getString(R.string.payment_qr_pay_code_msg),
                new OpenPayCodeListener(this), android.R.string.ok, new QRCodeCancelListener(this), android.R.string.cancel, false);
    }

    public void onCancleClicked() {
        UIUtil.doubleButtonDialog(this, getString(R.string.payment_qr_code), getString(R.string.payment_qr_cancel_msg),
                new QRCodeCancelListener2(this), android.R.string.ok, new QRCodeCancelListener(this), android.R.string.cancel, false);
    }

    public int getWaitTime() {
        return waitTime;
    }

    public static int getResumeState(PaymentQRCodeActivity activity) {
        return activity.resumeState;
    }

    public static QrCodeLooperThread getLooperThread() {
        return looperThread;
    }

    public static QRCodeDecodeHandler getHandler(PaymentQRCodeActivity activity) {
        return activity.handler;
    }
}
