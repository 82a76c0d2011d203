package kr.co.dorrivio.smartpay.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks of the device that the security and watch services make before they go on.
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
}
