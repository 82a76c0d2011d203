package app.payment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.push.NewPushPopupActivity;
import com.brarelia.smartpay.renewal.dialog.CustomDialog;

import java.io.InputStream;

import kr.co.dorrivio.smartpay.common.L;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import app.text.StringDecoder;

public class PushImageTask extends AsyncTask<Void, Void, Bitmap> {
	
	private PushMessage pushData;
	private Context context;
	public final NewPushPopupActivity activity;
	
	public PushImageTask(NewPushPopupActivity _activity, Context _context, PushMessage _rmHistoryData) {
		activity = _activity;
		context = _context;
		pushData = _rmHistoryData;;
	}

	@Override
	public Bitmap doInBackground(Void... params) {

		Bitmap bitmap = downloadBitmap(params);

		return bitmap;
	}

	public Bitmap downloadBitmap(Void... params) {		
		Bitmap bitmap = null;

		String url = pushData.getIconUrl();

		if ( !TextUtils.isEmpty(url) ) {
			DefaultHttpClient client = new DefaultHttpClient();
			HttpGet getRequest = new HttpGet(url);

			try {
				HttpResponse response = client.execute(getRequest);
				final int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode != HttpStatus.SC_OK) { 
					L.p(StringDecoder.transformInterned("", '\u0085', '\u0002'), StringDecoder.transformInterned("", 'K', '\u0004') + statusCode + StringDecoder.transformInterned("", '\u00ae', '\u0001') + url); 
					return bitmap;
				}

				HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream inputStream = null;
					try {
						inputStream = entity.getContent();
						return BitmapFactory.decodeStream(inputStream); 
					} finally {
						if (inputStream != null) {
							inputStream.close();  
						}
						entity.consumeContent();
					}
				}
			} catch (Exception e) {
				getRequest.abort();
				L.e(StringDecoder.transformInterned("", '0', '\u0004'), StringDecoder.transformInterned("", '\u0011', '\u0004') + url + e.toString());
			}
		}

		return bitmap;
	}

	@Override
	public void onPostExecute(Bitmap result) {

		if (result == null) {
			activity.dialog = new CustomDialog(activity, pushData.getImageUrl(), pushData.getSummary(),
					null,null , activity.iPositiveListener, activity.getString(R.string.ok), null, 
					null, activity.iNegativeListener, activity.getString(R.string.cancel), false, null, false);
		} else {
			activity.dialog = new CustomDialog(activity, pushData.getImageUrl(), null,
					result,pushData.getSummary() , activity.iPositiveListener, activity.getString(R.string.ok), null, 
					null, activity.iNegativeListener, activity.getString(R.string.cancel), false, null, false);
		}

		activity.dialog.show();
		activity.mHandler.sendEmptyMessageDelayed(0, 5000L);
	}
}
