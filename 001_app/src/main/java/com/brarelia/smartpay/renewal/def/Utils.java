package com.brarelia.smartpay.renewal.def;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import kr.co.dorrivio.smartpay.api.APIRequest;
import kr.co.dorrivio.smartpay.api.Appcard_APIRequest;
import kr.co.dorrivio.smartpay.common.UIUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helpers of the renewed screens: which server the next request goes to, the user's join state and
 * its dialogs, sizes and the phone's number.
 */
public class Utils {

    /** not joined */
    public static final int JOIN_NONE = 0;
    /** joined, with a card */
    public static final int JOIN_WITH_CARD = 1;
    /** joined, without a card */
    public static final int JOIN_NO_CARD = 2;
    /** joined, without a card, and the user chose to register none */
    public static final int JOIN_NO_CARD_CHOSEN = 3;

    /** The next requests go to the app card server. */
    public static void appCardServerChange() {
        Appcard_APIRequest.applyEnvironment(APIRequest.APIEnvironment.PROD);
    }

    /** The next requests go to the fan club server. */
    public static void fanServerChange() {
        Appcard_APIRequest.applyEnvironment(APIRequest.APIEnvironment.SCLUB_PROD);
    }

    /** the user's join state: {@link #JOIN_NONE}, {@link #JOIN_WITH_CARD}, {@link #JOIN_NO_CARD} or {@link #JOIN_NO_CARD_CHOSEN} */
    public static int checkJoin() {
        if (!SHSmartPay.mpd.getshRegisteredSmartPay()) {
            return JOIN_NONE;
        }
        if (SHSmartPay.mpd.getshRegisteredCardExist()) {
            return JOIN_WITH_CARD;
        }
        return SHSmartPay.mpd.getIsNoRegisterCard() ? JOIN_NO_CARD_CHOSEN : JOIN_NO_CARD;
    }

    /** Tells the user to join the service first. */
    public static void joinDialog(Context context) {
        UIUtil.singleButtonDialog(context, context.getString(R.string.join_dialog_message));
    }

    /** Tells the user to register a card first. */
    public static void cardDialog(Context context) {
        UIUtil.singleButtonDialog(context, context.getString(R.string.card_dialog_message));
    }

    public static int getDpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** the phone's number, or "" when the app may not read it */
    public static String getPhoneNum(Context context) {
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** an amount with a comma every three digits, e.g. 12,345 */
    public static String formatToComma(int value) {
        return String.format(java.util.Locale.US, "%,d", value);
    }

    /** the picture at the URL, or null when there is none or it can't be read */
    public static Bitmap downloadBitmap(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = conn.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
