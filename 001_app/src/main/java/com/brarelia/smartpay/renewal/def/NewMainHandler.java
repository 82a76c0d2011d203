package com.brarelia.smartpay.renewal.def;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Takes the main screen's menu clicks (what: the menu's index, obj: its {@link MainVO}, arg1: its
 * page) and opens the menu's page in the web screen.
 */
public class NewMainHandler extends Handler {

    public static final String WEB_SCREEN = "com.brarelia.smartpay.web.WebActivity_";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private final Activity activity;

    public NewMainHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof MainVO) {
            MainVO vo = (MainVO) msg.obj;
            activity.startActivity(new Intent().setClassName(activity, WEB_SCREEN)
                    .putExtra(EXTRA_URL, vo.getFullUri()).putExtra(EXTRA_TITLE, vo.getName()));
        }
    }
}
