package kr.co.dorrivio.smartpay.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network and device state checks that the screens make before talking to the server.
 */
public class SRUtil {

    /** True while any network is connected. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True while a mobile data (3G/4G) network is connected. */
    public static boolean isDataNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }

    /** True on a phone running a Tegrak kernel (its name stands in the kernel version). */
    public static boolean isTegrak() {
        String kernel = System.getProperty("os.version");
        return kernel != null && kernel.toLowerCase().contains("tegrak");
    }
}
