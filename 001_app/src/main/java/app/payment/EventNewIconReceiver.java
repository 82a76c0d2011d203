package app.payment;

import app.text.StringDecoder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.EventNotiActivity;

public class EventNewIconReceiver extends BroadcastReceiver {

    public final EventNotiActivity activity;

    public EventNewIconReceiver(EventNotiActivity activity)  {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // 이벤트 New 아이콘
            if(StringDecoder.decode("", '\u00db', 'm', '\0').equals(activity.badgeInfo.getEventNewIcon())
                    || StringDecoder.decode("", '\u00b3', '-', '\u0001').equals(activity.badgeInfo.getNotiNewIcon())
                    || SHSmartPay.getDBManager().getUnreadPushCount() > 0) {
                activity.findViewById(R.id.tv_foot_03_new).setVisibility(View.VISIBLE);

            } else {
                activity.findViewById(R.id.tv_foot_03_new).setVisibility(View.GONE);
            }

            if (SHSmartPay.getDBManager().getUnreadPushCount() > 0) {
                activity.findViewById(R.id.tv_new_push).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.tv_new_push).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
