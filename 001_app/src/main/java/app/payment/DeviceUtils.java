package app.payment;

import app.text.StringDecoder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;

public class DeviceUtils {

    public static final String logTag = DeviceUtils.class.getSimpleName();

    public static boolean isPackageInstalled(Context context, String packagename) {
        try {
            List<ApplicationInfo> packages;
            PackageManager pm = context.getPackageManager();
            packages = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (ApplicationInfo packageInfo : packages) {
                try {
                    if (packageInfo.packageName.equals(packagename))
                        return true;
                } catch (Exception ex) {
                    throw ex;
                }
            }
            return false;
        } catch (Exception ex) {
            L.p(logTag, StringDecoder.transformInterned("", ',', '\u0001'), ex);
            return false;
        }
    }

    public static void launchApp(Context context, String packagename) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packagename);
            context.startActivity(launchIntent);
        } catch (Exception ex) {
            L.p(logTag, StringDecoder.decode("", '\u001b', '^', '\u0001'), ex);

            try {
                openStoreLink(context, packagename);
            }catch(Exception e) {
                L.p(logTag, StringDecoder.decode("", '\u0011', '\u0088', '\u0002'), e);
            }
        }
    }

    public static void openStoreLink(Context context, String packagename){

        Intent i = new Intent(StringDecoder.transformInterned("", '\u00ea', '\u0005'));
        i.addCategory(StringDecoder.transformInterned("", '\u009c', '\u0001'));
        i.setData(Uri.parse(StringDecoder.transformInterned("", '\u00be', '\u0004') + packagename));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    // the version's first three parts, three digits each (a missing part is 0), so that 1.0.10 comes before 1.1.0
    private static int versionNumber(String version, String separator) {
        String[] parts = version.split(Pattern.quote(separator));
        int number = 0;
        for (int i = 0; i < 3; i++) {
            number = number * 1000 + (i < parts.length ? Integer.parseInt(parts[i]) : 0);
        }
        return number;
    }

    public static boolean checkAndUpdateAppVersion(Context context) {
        MyPreferenceData pref = new MyPreferenceData(context);
        String currentAppVersion = DeviceUtils.getAppVersionName(context);
        int currentVersionNumber = versionNumber(currentAppVersion, StringDecoder.transformInterned("", '\u001c', '\u0001'));
        String appVerInPref = pref.getAppVer(context);
        int prevVersionNumber = versionNumber(appVerInPref, StringDecoder.transformInterned("", '\u00ca', '\u0003'));

        L.e(logTag, StringDecoder.decode("", '\u0086', '\u00ce', '\0') + currentAppVersion);
        L.e(logTag, StringDecoder.decode("", '\u00ca', '\u00bf', '\0') + appVerInPref);

        boolean ret = false;

         if(prevVersionNumber == 0){
             //최초설치
             pref.setAppVer(currentAppVersion);
             pref.commit();
             ret = false;
         } else if(currentVersionNumber > prevVersionNumber){
             //업그레이드
             pref.setAppVer(currentAppVersion);
             pref.commit();
             ret = true;
         } else {
             ret = false;
         }

         return ret;
    }


    public static String getPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.transformInterned("", 's', '\u0001'));
        String number = tm.getLine1Number();
        if (number != null && number.startsWith(StringDecoder.decode("", 'k', '\u00c0', '\u0003'))) {
            number = number.replace(StringDecoder.transformInterned("", '\u00c9', '\u0001'), StringDecoder.decode("", 'f', 'o', '\u0001'));
        }
        return number;
    }

    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(x);
        return buffer.array();
    }

    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] bytes = new byte[len / 2]; // 두개의 문자가 한바이트로 표기되므로

        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((hexCharToInt(hex.charAt(i)) << 4) | hexCharToInt(hex.charAt(i + 1)));
        }

        return bytes;
    }

    public static long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return buffer.getLong();
    }

    public static int bytesToInt(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return buffer.getInt();
    }

    private static int hexCharToInt(char ch) {

        int result = 0;

        if ('0' <= ch && ch <= '9') {
            result = ch - '0';
        } else if ('A' <= ch && ch <= 'F') {
            result = (ch - 'A') + 10;
        } else if ('a' <= ch && ch <= 'f') {
            result = (ch - 'a') + 10;
        } else {
            throw new RuntimeException(StringDecoder.transformInterned("", 'f', '\u0002') + ch + StringDecoder.transformInterned("", 'N', '\0'));
        }

        return result;
    }

    public static byte xorChecksum(byte[] bytes) {

        if (bytes.length >= 1) {

            byte checksum = bytes[0];

            for (int i = 1; i < bytes.length - 1; i++) {
                checksum ^= bytes[i];
            }

            return checksum;

        } else {
            return (byte) 0;
        }
    }

    // The last byte holds the XOR checksum of the preceding bytes
    public static boolean verifyChecksum(byte[] bytes) {
        return bytes.length >= 1 ? xorChecksum(bytes) == bytes[bytes.length - 1] : false;
    }

    public static String getCurrentTimeString() {
        Date currentDate = new Date();
        String timestamp = Long.toString(currentDate.getTime());
        return timestamp;
    }

    public static String getTimestampString() {
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode("", 'Y', '\u0098', '\0'));

        String timestamp = formatter.format(currentDate);
        return timestamp;
    }

    public static String getCurrentDateString() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.transformInterned("", '?', '\u0002'));
        String today = formatter.format(currentDate);
        return today;
    }

    public static boolean isSimReady(Context context) {

        //SIM 장착 여부 확인 (Single SIM)
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.transformInterned("", '\u0093', '\u0003'));
        return tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }

}
