package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import java.util.ArrayList;
import java.util.List;

import app.payment.NotiItemClickListener;
import app.payment.NotiListThread;
import app.payment.ReflectiveLooperThread;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.model.NotiInfo;

/**
 * The notice list: the notices that the card company's server sent last (SHSmartPay.lNotiInfoList,
 * filled by NoticeListCallback). A tapped notice is marked as read and opens its detail.
 */
public class NotiListActivity extends Activity {

    public static NotiListThread notiThread;
    public static ReflectiveLooperThread looperThread;

    public int threshold;

    private MyPreferenceData preferenceData;
    /** the screen that opened the list, handed on to the detail */
    private String callerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_list);
        ((TextView) findViewById(R.id.push_list_title)).setText(R.string.noti_list_title);
        preferenceData = new MyPreferenceData(getApplicationContext());
        callerName = getIntent().getStringExtra("callerName");

        List<String> ids = new ArrayList<String>();
        if (SHSmartPay.lNotiInfoList != null) {
            for (NotiInfo info : SHSmartPay.lNotiInfoList) {
                ids.add(String.valueOf(info.getNoticeID()));
            }
        }
        findViewById(R.id.tv_list_empty).setVisibility(ids.isEmpty() ? View.VISIBLE : View.GONE);
        ListView list = findViewById(R.id.push_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ids));
        list.setOnItemClickListener(new NotiItemClickListener(this));
    }

    public static int getThreshold(NotiListActivity activity) {
        return activity.threshold;
    }

    public static MyPreferenceData getPreferenceData(NotiListActivity activity) {
        return activity.preferenceData;
    }

    public static String getCallerName(NotiListActivity activity) {
        return activity.callerName;
    }
}
