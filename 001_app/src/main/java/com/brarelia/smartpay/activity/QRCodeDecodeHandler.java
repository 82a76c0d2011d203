package com.brarelia.smartpay.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * The QR code screen's scanning: asks the camera for preview frames and reads each with zxing's QR
 * code reader until one holds a code, which goes to the screen. onCancel scans again after a code
 * was turned down; stop ends the scanning and the camera.
 */
public class QRCodeDecodeHandler extends Handler {

    static final int DECODE = 1;
    private static final long FRAME_DELAY_MS = 200;

    private final PaymentQRCodeActivity activity;
    private final CameraManager cameraManager;
    private final QRCodeReader reader = new QRCodeReader();
    private boolean scanning;

    public QRCodeDecodeHandler(PaymentQRCodeActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
    }

    /** Starts the preview and the scanning. */
    public void start() {
        cameraManager.startPreview();
        scanning = true;
        requestFrame();
    }

    public void onCancel() {
        if (!scanning && cameraManager.isOpen()) {
            start();
        }
    }

    public void stop() {
        scanning = false;
        removeCallbacksAndMessages(null);
        cameraManager.stopPreview();
        cameraManager.closeDriver();
    }

    private void requestFrame() {
        cameraManager.requestPreviewFrame(this, DECODE);
        if (scanning && !hasMessages(DECODE)) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scanning) {
                        requestFrame();
                    }
                }
            }, FRAME_DELAY_MS);
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != DECODE || !scanning) {
            return;
        }
        byte[] data = (byte[]) message.obj;
        Result result = null;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(cameraManager.buildLuminanceSource(data, message.arg1, message.arg2))));
        } catch (NotFoundException | ChecksumException | FormatException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result == null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scanning) {
                        requestFrame();
                    }
                }
            }, FRAME_DELAY_MS);
            return;
        }
        scanning = false;
        cameraManager.stopPreview();
        activity.handleDecode(result, null);
    }
}
