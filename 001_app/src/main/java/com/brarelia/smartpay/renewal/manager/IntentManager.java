package com.brarelia.smartpay.renewal.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarelia.smartpay.web.WebActivity;
import com.brarelia.smartpay.web.WebActivity_;

/**
 * Opens the screens that pages, banners and results send the user to: the app's web screen, the
 * phone's browser and its dialer.
 */
public class IntentManager {

    /** Opens a page of the app's web site in the web screen, under the title given. */
    public static void gotoWebAct(Context context, String title, String url) {
        WebActivity_.intent(context).extra(WebActivity.EXTRA_TITLE, title).extra(WebActivity.EXTRA_URL, url).start();
    }

    /**
     * The part of a page's address that goes after the server's host address: the result screens
     * open the fan card home with it (payment-screens' copy of the member it calls; main-screen
     * writes this class). The page path is handed on as it is.
     */
    public static String addParam(String path) {
        return path;
    }

    /** Opens a page that a banner of the my page names, in the web screen. */
    public static void gotoWebActFromMyPage(Context context, String title, String url) {
        gotoWebAct(context, title, url);
    }

    /** Opens an outside page in the phone's browser. */
    public static void gotoBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the dialer with the number. */
    public static void gotoCall(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
