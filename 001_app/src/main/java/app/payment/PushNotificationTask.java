package app.payment;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;
import com.brarelia.smartpay.activity.IntroActivity;
import com.brarelia.smartpay.activity.PushPopupActivity;
import com.brarelia.smartpay.push.PushReceiver;
import com.brarelia.smartpay.receiver.MessageArrivedReceiver;

import kr.co.dorrivio.smartpay.common.L;
import app.text.StringDecoder;

/**
 * 
 * 푸시 수신 알림 처리
 * 
 */
public class PushNotificationTask extends AsyncTask<Void, Void, Bitmap>{
	public final MessageArrivedReceiver receiver;
    private Context context;
    private PushMessage message;
    private int notificationId;

    private String title = "", contentTitle = "", imageUrl = "", pushType = "";

    public PushNotificationTask(MessageArrivedReceiver _receiver,
			                    Context context, 
                                int notificationId, 
                                PushMessage message) {
    	super();
        this.receiver = _receiver;
        this.context = context;
        this.message = message;

        this.title = this.message.getLinkUrl();
        this.contentTitle = this.message.getImageUrl();
        this.notificationId = notificationId;
        this.imageUrl = this.message.getIconUrl();

        this.pushType = this.message.getSubtitle();
    }
    
    public PushNotificationTask(MessageArrivedReceiver receiver, Context context, PushMessage message) {
    	super();
        this.receiver = receiver;
        this.context = context;
        this.message = message;
        
	}

	@Override
    public Bitmap doInBackground(Void... params) {
        Bitmap largeIcon = null;
        String iconUrl = StringDecoder.decode("", '/', '\u00b4', '\0').equals(message.getSender()) ? imageUrl : message.getIconUrl();
        largeIcon = receiver.downLoadBitmap(iconUrl);
        return largeIcon;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onPostExecute(Bitmap largeIcon) {
        Notification notification = null;
        if (StringDecoder.transformInterned("", '\u0085', '\u0003').equals(message.getSender())) {
            Intent intent = new Intent();
            if (pushType.equals(StringDecoder.decode("", '\u00f7', '&', '\u0001'))) {
                if (AppStateUtils.isAppInForeground(context)) {
                	receiver.handleForegroundPush(message, notificationId);
                } else {
                	receiver.checkRequstGetPushMsg(message, notificationId);
                }
            } else {
                if (!AppStateUtils.isAppInForeground(context)) {
                    // 백그라운드에서 구동시 팝업 실행
                    Intent i = new Intent(context, PushPopupActivity.class);
                    i.putExtra(StringDecoder.transformInterned("", '\u00de', '\u0005'), this.title);
                    i.putExtra(StringDecoder.transformInterned("", 'o', '\u0005'), this.contentTitle);
                    i.putExtra(StringDecoder.transformInterned("", '\u00a9', '\u0001'), notificationId);
                    i.putExtra(StringDecoder.transformInterned("", 'S', '\u0002'), this.title);
                    i.setAction(Long.toString(System.currentTimeMillis()));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            }

            PendingIntent pending;
            if (!StringDecoder.transformInterned("", '\u00c0', '\0').equals(pushType)) {
				intent.setClass(context, FromExternalAccessActivity.class);
				intent.putExtra(StringDecoder.decode("", '\u00ca', '\u00d5', '\u0003'), title);
				intent.putExtra(StringDecoder.decode("", '\u00eb', '+', '\u0002'), contentTitle);
				intent.putExtra(StringDecoder.transformInterned("", 'v', '\u0004'), notificationId);
				intent.putExtra(StringDecoder.transformInterned("", 't', '\0'), pushType);

				pending = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                L.e(StringDecoder.decode("", '\u008a', '\u00c5', '\u0003'),
                		StringDecoder.transformInterned("", '\u00b6', '\0') + pushType);

                L.e(StringDecoder.transformInterned("", '\u00fb', '\u0001'),
                		StringDecoder.transformInterned("", '\u00e3', '\u0002') + title);

            	intent.setClass(context, IntroActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra(StringDecoder.decode("", '\u00af', '0', '\u0003'), true);

                pending = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }

            Notification.Builder notification_builder = new Notification.Builder(context)
            .setSmallIcon(R.drawable.ic_launcher)
            .setTicker(context.getResources().getString(R.string.app_name))
            .setContentTitle(contentTitle)
            .setContentText(StringDecoder.transformInterned("", '\u00c3', '\u0001'))
            .setContentIntent(pending);
           
            notification_builder
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);

            Notification.BigPictureStyle style = new Notification.BigPictureStyle();
            style.setBigContentTitle(context.getResources().getString(R.string.app_name));
            style.setSummaryText(contentTitle);
            style.bigPicture(largeIcon);

            notification_builder.setStyle(style);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("", '\u00d4', '\u0099', '\0'));
            notification = notification_builder.build();
            notificationManager.notify(notificationId, notification);
        } else {
            long when = System.currentTimeMillis();

            int notificationID = Integer.parseInt(message.getPayload());

            Intent notificationIntent = new Intent();

            notificationIntent.setClass(context.getApplicationContext(), PushReceiver.class);
            notificationIntent.putExtra(StringDecoder.decode("", '\u009d', '\u0017', '\u0001'), message.getPayload());

            PendingIntent launchIntent = PendingIntent.getBroadcast(context.getApplicationContext(), notificationID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher)
            .setTicker(context.getString(R.string.app_name))
            .setWhen(when).setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true).setContentTitle(message.getImageUrl())
            .setContentText(message.getSummary())
            .setPriority(Notification.PRIORITY_MAX)
            .setContentIntent(launchIntent);

            if (largeIcon != null) {
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.setBigContentTitle(message.getImageUrl());
                style.setSummaryText(message.getSummary());
                style.bigPicture(largeIcon);
                builder.setStyle(style);
            } else {
                message.getSummary();

                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.setBigContentTitle(message.getImageUrl());
                style.bigText(message.getSummary());
                builder.setStyle(style);
            }
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(StringDecoder.transformInterned("", '\t', '\u0001'));

            notification = builder.build();

            notificationManager.notify(notificationID, notification);
        }
    }

}
