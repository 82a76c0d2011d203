package app.payment;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brarelia.smartpay.GCMIntentService;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;
import com.brarelia.smartpay.activity.IntroActivity;
import com.brarelia.smartpay.activity.PushPopupActivity;
import com.brarelia.smartpay.renewal.def.Utils;

import kr.co.dorrivio.smartpay.common.L;
import app.text.StringDecoder;

/**
 * 비트맵 다운로드 후에 notification을 Push하기 위한 AsyncTask
 */
public class BitmapNotificationTask extends AsyncTask<Void, Void, Bitmap> {
	private Context context;
	private String message="";
	private String title="";
	private int notificationId;
	private String imageUrl = "";
	private String category="";
	
	public final GCMIntentService service;

	public BitmapNotificationTask(GCMIntentService gcmIntentService, Context context, String message, String title,
			int notificationId, String imageUrl,String category) {
		this.service = gcmIntentService;
		this.message = message;
		this.title = title;
		this.notificationId = notificationId;
		this.context = context;
		this.imageUrl = imageUrl;
		this.category = category;
	}
	
	@Override
	public void onPreExecute() {
	};

	/**
	 * 비트맵 이미지 다운로드
	 */
	@Override
	public Bitmap doInBackground(Void... params) {
		return downloadImage(params);
	};

	public Bitmap downloadImage(Void... params) {
		Bitmap bitmap = Utils.downloadBitmap(imageUrl);
		return bitmap;
	}
	
	@Override
	public void onPostExecute(Bitmap result) {

		showNotification(result);
		
	};

	/**
	 * notification 표시 기능
	 * 
	 * @param bitmap
	 */
	public void showNotification(Bitmap bitmap) {
		
		Intent notificationIntent = new Intent();
		
		PendingIntent contentIntent = null;
		if(category.equals(StringDecoder.decode("", '\u0004', ';', '\u0003'))){
			if(GCMIntentService.isRunningProcess(context, StringDecoder.decodeShort("", 'k', '\0')))
			service.showToastMessage(service.getBadgeCnt());
			else 
			service.showSystemBadge(message);	
		}
		else{
			if(!GCMIntentService.isRunningProcess(context, StringDecoder.decode("", '\u00c2', '\u00ea', '\0'))){
				Intent intent = new Intent(context, PushPopupActivity.class);
				intent.putExtra(StringDecoder.decodeShort("", '\n', '\0'), message);
				intent.putExtra(StringDecoder.decodeShort("", '~', '\u0005'), title);
				intent.putExtra(StringDecoder.decodeShort("", 'K', '\u0004'), notificationId);
				intent.putExtra(StringDecoder.decodeShort("", '$', '\0'), GCMIntentService.getApplicationVersionName(service));
				intent.setAction(Long.toString(System.currentTimeMillis()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
		
		if(!StringDecoder.decode("", '\u00cf', '\u00e4', '\0').equals(category)){
			notificationIntent.setClass(context, FromExternalAccessActivity.class);
			notificationIntent.putExtra(StringDecoder.decode("", '\u00dc', '/', '\u0002'), message);
			notificationIntent.putExtra(StringDecoder.decodeShort("", '\u00ad', '\0'), title);
			notificationIntent.putExtra(StringDecoder.decodeShort("", '\u008f', '\u0002'), notificationId);
			notificationIntent.putExtra(StringDecoder.decodeShort("", '\u0005', '\0'), GCMIntentService.getApplicationVersionName(service));
			
			contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		else{
			L.e(GCMIntentService.TAG, StringDecoder.decodeShort("", '$', '\u0001')+category);
			L.e(GCMIntentService.TAG, StringDecoder.decode("", 'd', '@', '\u0001')+service.getBadgeCnt());
			notificationIntent.setClass(context, IntroActivity.class);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notificationIntent.putExtra(StringDecoder.decodeShort("", 'C', '\u0003'), true);
			contentIntent = PendingIntent.getActivity(service.getApplicationContext(), service.reqCode, notificationIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);
		}

		Notification.Builder noti = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher).setTicker(service.getString(R.string.app_name))
				.setContentTitle(title).setContentText(StringDecoder.decode("", '\u00a2', '\u00dc', '\u0002')).setContentIntent(contentIntent)
				.setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true);

		/**
		 * 확장형 컴포넌트 추가
		 */
		Notification.BigPictureStyle big = new Notification.BigPictureStyle();
		big.setBigContentTitle(service.getString(R.string.app_name));
		big.setSummaryText(title);
		big.bigPicture(bitmap);
		noti.setStyle(big);
		
		NotificationManager notificationMgr = (NotificationManager) context
				.getSystemService(StringDecoder.decodeShort("", 'K', '\u0005'));
		Notification note = noti.build();
		notificationMgr.notify(notificationId, note);

	}

}
