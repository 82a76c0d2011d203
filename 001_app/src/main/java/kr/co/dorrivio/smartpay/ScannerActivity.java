/*
 * Abstract base for secure activities that host a ZXing barcode scanner: subclasses expose the
 * viewfinder view and the message Handler that scanning uses.
 */
package kr.co.dorrivio.smartpay;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.client.android.ViewfinderView;

import kr.co.dorrivio.smartpay.common.SecureActivity;

abstract public class ScannerActivity extends SecureActivity {
	public abstract ViewfinderView getViewfinderView();
	
	public abstract Handler getHandler();
	
	public abstract void drawViewfinder();
	
	/**
	 * Receives a decoded result together with the captured barcode bitmap.
	 */
	public abstract void handleDecode(Result payloadInfo, Bitmap barcode);
}
