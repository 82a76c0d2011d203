package kr.co.dorrivio.skclient;

import android.content.Context;
import android.util.Log;

import com.chilkatsoft.a_2;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SKClient {

    private static int[] enumOrdinalMap;

    public static final String SK_KEY_ICCID_TYPE = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_HASH_TYPE = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_WIFIMAC_TYPE = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_GETAUTHID_FOR_SH = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_AUTHDEVICE_FOR_SH = AesStringDecryptor.decrypt("");
    public static final String ERROR_SUCCESS = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_IMEI_TYPE = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_USER_NAME = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_SMS_TYPE = AesStringDecryptor.decrypt("");
    public static final String SK_KEY_ENC_TYPE = AesStringDecryptor.decrypt("");

    private static String lastErrorMessage = "";
    private static ErrorCode2 decoder = ErrorCode2.DEFAULT;
    private static String timestamp = "";
    private static String appId = "";
    private static String clientKey = "";
    private static String macAddress = "";
    private final static Map<String, DeviceInfoType> errorCodesByName;

    private Context context = null;
    private a_2 authenticator = null;
    private String accessToken = null;
    private String encryptedKey = null;
    private String deviceId = null;

    private boolean initialized = false;
    private boolean debug = false;
    private boolean connected = false;
    private boolean loggedIn = false;

    static {
        System.loadLibrary(AesStringDecryptor.decrypt(""));

        Log.w(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
        Log.e(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
        Log.e(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
        Log.e(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
        Log.e(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));
        Log.e(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));

        Log.w(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt(""));

        Map<String, DeviceInfoType> errorCodes = new HashMap<>();
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_01);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_02);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_03);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_04);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_05);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_06);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_07);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_08);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_09);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_10);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_11);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_12);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_13);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_14);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_15);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_16);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_17);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_18);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_19);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_20);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_21);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_22);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_23);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_24);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_25);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_26);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_27);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_28);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_29);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_30);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_31);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_32);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_33);
        errorCodes.put(AesStringDecryptor.decrypt(""), DeviceInfoType.ITEM_34);

        errorCodesByName = Collections.unmodifiableMap(errorCodes);
    }
}
