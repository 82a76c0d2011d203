/*
 * Downloads a bitmap from a URL off the UI thread. The activity's processBitmap then adjusts the
 * result on the UI thread, and applyBitmap shows it.
 */
package app.payment;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brarelia.smartpay.activity.PaymentOneTimeCodeBigViewActivity;
import com.brarelia.smartpay.renewal.def.Utils;

public class BitmapLoadTask extends AsyncTask<Void, Integer, Bitmap> {

	private String imageUrl;

	public final PaymentOneTimeCodeBigViewActivity activity;

	public BitmapLoadTask(PaymentOneTimeCodeBigViewActivity activity, String url) {
		this.activity = activity;
		this.imageUrl = "";
		this.imageUrl = url;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Bitmap doInBackground(Void... params) {
		// Runs on a worker thread and returns whatever downloadBitmap yields, which goes straight
		// to onPostExecute.
		return Utils.downloadBitmap(imageUrl);
	}

	public void showBitmap(Bitmap result) {
		Bitmap bm = PaymentOneTimeCodeBigViewActivity.processBitmap(activity,
				result);
		PaymentOneTimeCodeBigViewActivity.applyBitmap(activity, bm);
	}

	// 결과값 출력
	@Override
	public void onPostExecute(Bitmap result) {
		// Runs on the UI thread, so the activity's views can be touched here.
		showBitmap(result);
	}
}
