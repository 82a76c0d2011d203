package app.payment;

import app.text.StringDecoder;
import android.app.ActivityManager;
import android.content.Context;

public class AppStateUtils {
    public static boolean isTopActivityOfApp(Context context) {
        ActivityManager.RunningTaskInfo info = ((ActivityManager) context.getSystemService(StringDecoder.decode("", '{', 'B', '\u0001'))).getRunningTasks(1).get(0);
        return context.getPackageName().equals(info.topActivity.getPackageName());
    }

    public static boolean isAppInForeground(Context context) {
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) context.getSystemService(StringDecoder.decode("", 'û', '\u0080', '\u0003'))).getRunningAppProcesses()) {
            if (appProcess.importance == 100) {
                if (packageName.equals(appProcess.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isActivityTop(Context context, String activityName) {
        return ((ActivityManager) context.getSystemService(StringDecoder.transformInterned("", 'Ú', '\u0004'))).getRunningTasks(1).get(0).topActivity.getClassName().equalsIgnoreCase(activityName);
    }
}
