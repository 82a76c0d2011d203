package com.brarelia.smartpay.activity;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.ImageView;

import com.brarelia.smartpay.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import app.payment.CodeRefreshThread;
import app.payment.OneTimeCodeBigViewThread;
import app.payment.OneTimeCodeCloseListener;
import app.payment.OneTimeCodeReceiver;
import app.payment.OneTimeCodeRefreshThread;
import app.payment.OneTimeCodeRefresher;
import app.payment.OneTimeCodeThread;
import app.text.StringDecoder;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;

/**
 * The one-time code as a big barcode turned across the screen, for the counter's scanner; it closes
 * with its button or when the code screen that opened it closes.
 */
public class PaymentOneTimeCodeBigViewActivity extends SecureActivity {

    public ImageView ivBarcode;

    /** How often (out of 10) the background threads run their check. */
    public int refreshLimit = 0;
    private int waitTime = 0;
    private int refreshPoint = 0;
    private int visiblePoint = 0;

    private static CodeRefreshThread refreshThread = null;
    private static OneTimeCodeBigViewThread bigViewThread = null;
    private static OneTimeCodeRefreshThread codeRefreshThread = null;
    private static OneTimeCodeRefresher refresher = null;
    private static OneTimeCodeThread codeThread = null;

    private Bitmap barcodeBitmap;
    private OneTimeCodeReceiver closeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_one_time_code_big_view);
        findViewById(R.id.btn_close).setOnClickListener(new OneTimeCodeCloseListener(this));
        String code = getIntent().getStringExtra(PaymentOneTimeCodeActivity.EXTRA_OTC_CODE);
        ((TextView) findViewById(R.id.tv_otc_num)).setText(code);
        ((TextView) findViewById(R.id.tv_card_nick_name)).setText(getIntent().getStringExtra(PaymentOneTimeCodeActivity.EXTRA_CARD_NICK_NAME));
        applyBitmap(this, processBitmap(this, createBarcode(code)));

        closeReceiver = new OneTimeCodeReceiver(this);
        registerReceiver(closeReceiver, new IntentFilter(StringDecoder.transformInterned("", 'Y', '\0')));
    }

    @Override
    public void onDestroy() {
        releaseCloseReceiver(this);
        super.onDestroy();
    }

    static Bitmap createBarcode(String code) {
        if (code == null || code.length() == 0) {
            return null;
        }
        try {
            BitMatrix matrix = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 600, 160);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            L.e(PaymentOneTimeCodeBigViewActivity.class.getSimpleName(), String.valueOf(e));
            return null;
        }
    }

    public int getWaitTime() {
        return waitTime;
    }

    /** Turns the barcode across the screen. */
    public static Bitmap processBitmap(PaymentOneTimeCodeBigViewActivity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix turn = new Matrix();
        turn.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
    }

    public static void applyBitmap(PaymentOneTimeCodeBigViewActivity activity, Bitmap bitmap) {
        activity.barcodeBitmap = bitmap;
        activity.ivBarcode.setImageBitmap(bitmap);
    }

    /** Lets go of the barcode and stops listening for the code screen closing. */
    public static void releaseCloseReceiver(PaymentOneTimeCodeBigViewActivity activity) {
        if (activity.closeReceiver != null) {
            activity.unregisterReceiver(activity.closeReceiver);
            activity.closeReceiver = null;
        }
        activity.barcodeBitmap = null;
    }

    public static int getVisiblePoint(PaymentOneTimeCodeBigViewActivity activity) {
        return activity.visiblePoint;
    }

    public static OneTimeCodeThread getCodeThread() {
        return codeThread;
    }

    public static int getRefreshLimit(PaymentOneTimeCodeBigViewActivity activity) {
        return activity.refreshLimit;
    }

    public static OneTimeCodeRefresher getRefresher() {
        return refresher;
    }

    public static OneTimeCodeBigViewThread getBigViewThread() {
        return bigViewThread;
    }

    public static int getRefreshPoint(PaymentOneTimeCodeBigViewActivity activity) {
        return activity.refreshPoint;
    }

    public static OneTimeCodeRefreshThread getCodeRefreshThread() {
        return codeRefreshThread;
    }

    public static CodeRefreshThread getRefreshThread() {
        return refreshThread;
    }
}
