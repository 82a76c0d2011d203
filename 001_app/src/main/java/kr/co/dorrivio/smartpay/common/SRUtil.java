package kr.co.dorrivio.smartpay.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks of the device and the app that the screens and services make before they go on.
 */
public class SRUtil {

    /** Whether the phone runs a Tegrak kernel (a tuned kernel that names itself in the kernel version). */
    public static boolean isTegrak() {
        String kernel = System.getProperty("os.version");
        return kernel != null && kernel.toLowerCase().contains("tegrak");
    }

    /** Whether a network is connected. */
    public static boolean connectionAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return connectionAvailable(context);
    }

    /** Whether the connected network is the mobile data network. */
    public static boolean isDataNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** the app's version name, or "" */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
