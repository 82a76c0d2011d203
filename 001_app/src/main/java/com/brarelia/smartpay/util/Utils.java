/*
 * Static helpers that render Code 128 barcodes and QR codes into half-size bitmaps, optionally
 * filling an ImageView while a loading view is shown. A separate helper formats a millisecond
 * count as minutes and seconds.
 */
package com.brarelia.smartpay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.brarelia.smartpay.common.BarcodeCanvasProvider;
import com.brarelia.smartpay.common.L;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.tools.UnitConv;

public class Utils {

	public static void createThreadBarcodeBitmap(final Context context, final ImageView iv, final ImageView loading, final String code) {
		loading.setVisibility(View.VISIBLE);
		
		// The handler belongs to the calling thread, and the worker thread only sends it the code,
		// so the barcode is drawn in handleMessage on that calling thread.
		final Handler barcodeHandler = new Handler() {
			public void handleMessage(Message msg) {
				iv.setImageBitmap(createBarcodeWithBarcode4j(context, (String) msg.obj)); // 바코드 만들기
				loading.setVisibility(View.GONE);
			}
		};
		
		new Thread(new Runnable(){
			public void run() {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = code;
				barcodeHandler.sendMessage(msg);
			}
		}).start();
	}
	
	
	/**
	 * QR코드를 생성하여, ImageView에 표시한다.
	 */
	public static void createThreadQRcodeBitmap(final Context context, final ImageView iv, final ImageView loading, final String code) {
		loading.setVisibility(View.VISIBLE);
		
		// This follows the barcode variant: the QR bitmap is built on the handler's thread, not
		// the worker thread.
		final Handler qrcodeHandler = new Handler() {
			public void handleMessage(Message msg) {
				iv.setImageBitmap(createQRcodeBitmap(context, (String) msg.obj)); // QRcode 만들기
				loading.setVisibility(View.GONE);
			}
		};
		
		new Thread(new Runnable(){
			public void run() {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = code;
				qrcodeHandler.sendMessage(msg);
			}
		}).start();
	}
	
	/**
	 * Barcode을 생성하여, Bitmap, 높이 35의 값으로 리턴
	 * @param c
	 * @param s
	 * @return
	 */
	public static Bitmap createBarcodeWithBarcode4j(Context c, String s) {

		Bitmap ret = null;

		try {
			BarcodeCanvasProvider canvas = null;
			ByteArrayOutputStream baos = null;
			try {
				Code128Bean bean = new Code128Bean();
				c.getResources().getDisplayMetrics();
				float r = 0.0125f;
				// 0.0125 inch is 0.3175 mm, and times 1.6 that gives a module width of 0.508 mm.
				double barcodeWidth = (UnitConv.in2mm(r) * 1.6);
				bean.setModuleWidth(barcodeWidth);
				// Barcode4j takes the bar height in millimetres, like the module width.
				bean.setBarHeight(35);
				bean.doQuietZone(false);
				baos = new ByteArrayOutputStream();
				canvas = new BarcodeCanvasProvider(baos, 0);
				bean.generateBarcode(canvas, s);
				Bitmap bitmap = canvas.getBarcodeBitmap();
				ret = scaleBitmap(bitmap);
				L.p("", "size=(" + ret.getWidth() + "," + ret.getHeight()+ ")");
			} finally {
				if (canvas != null) canvas.finish();
				if (baos != null) baos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}


	public static Bitmap createQRcodeBitmap(Context context, String number) {
		Bitmap bmp = null;
		Intent intent = new Intent();
		intent.putExtra("ENCODE", "ENCODE");
		intent.putExtra("ENCODE_DATA", number);
		intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
		intent.putExtra("ENCODE_FORMAT", "QR_CODE");
		// The context must be an Activity or the cast throws; the requested size of 480 is then
		// halved by scaleBitmap.
		QRCodeEncoder qrCodeEncoder = new QRCodeEncoder((Activity) context, intent, 480);
		try {
			bmp = scaleBitmap(qrCodeEncoder.encodeAsBitmap());
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bmp;
	}
	
	public static String getTime(long ms) {
		// Hours are dropped: 3,725,000 ms gives 62 minutes minus 60 and 3725 seconds minus 3720,
		// so the result is "02:05".
		String timer = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(ms) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ms)),
				TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)));

		return timer;
	}
	
    private static Bitmap scaleBitmap(Bitmap bitmap) {
        // Integer division drops an odd pixel: 301 by 71 becomes 150 by 35.
        int width = bitmap.getWidth() / 2;
        int height = bitmap.getHeight() / 2;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
