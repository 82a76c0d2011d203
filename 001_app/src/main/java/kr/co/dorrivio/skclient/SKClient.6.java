package kr.co.dorrivio.skclient;

import android.content.Context;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.format.Time;

import com.brarelia.appcard.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kr.co.dorrivio.skclient.exceptions.SKException;
import kr.co.dorrivio.smartpay.common.sms.SendSMS;

import org.json.JSONException;
import org.json.JSONObject;

import quaterel.device.DeviceInfo;
import quaterel.log.Logger2;

public class SKClient {
    private static String lastErrorMessage = "";

    private static ErrorCode2 decoder = ErrorCode2.NONE;

    private static String timestamp = "";

    private static String appId = "";

    private static String clientKey = "";

    private static String macAddress = "";

    private Context context = null;

    private String accessToken = null;

    private boolean debug = false;

    private boolean connected = false;

    private boolean loggedIn = false;

    public static String getCanSendSMS() {
        String resultMessage = AesStringDecryptor.decrypt("");

        try {
            SmsManager localSM = SmsManager.getDefault();

            if (localSM == null) {
                resultMessage = AesStringDecryptor.decrypt("");
            } else {
                resultMessage = AesStringDecryptor.decrypt("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultMessage;
    }

    public static String getICCID(Context context) throws Exception {
        return DeviceInfo.getIccid(context);
    }

    public static String getIMEI(Context context) throws Exception {
        return DeviceInfo.getImei(context);
    }

    public static String getIMSI(Context context) throws Exception {
        return DeviceInfo.getImsi(context);
    }

    public static int getLastError() {
        return decoder.ordinal();
    }

    public static String getLastErrorMessage() {
        return lastErrorMessage;
    }

    public static void sendSMSForSH(Context context, String destination, String message,
            String payload, String password, boolean saveResult, Callback callback)
            throws SKException {

        String rawTimestamp = timestamp;

        if (context == null) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        if (destination == null || destination.length() == 0) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        if (payload == null || payload.length() == 0) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        if (password == null || password.length() == 0) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        String rawAppId = appId;
        String rawClientKey = clientKey;
        String rawMacAddress = macAddress;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(AesStringDecryptor.decrypt(""));
        String imei = tm.getDeviceId();

        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + rawAppId);
        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + rawClientKey);
        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + imei);
        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + rawMacAddress);
        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + rawTimestamp);
        Logger2.error(AesStringDecryptor.decrypt(""),
                AesStringDecryptor.decrypt("") + message);

        String payloadMessage = message + AesStringDecryptor.decrypt("") + decodeSignedPayload(payload,
                imei,
                rawClientKey,
                rawAppId,
                rawMacAddress,
                rawTimestamp,
                password);

        // SMS 본문은 140바이트를 넘을 수 없다.
        if (payloadMessage == null || payloadMessage.length() == 1
                || payloadMessage.getBytes().length > 140) {
            throw new SKException(AesStringDecryptor.decrypt("")
                    + payloadMessage +
                    AesStringDecryptor.decrypt("") +
                    (payloadMessage == null
                            ? AesStringDecryptor.decrypt("")
                            : payloadMessage.getBytes().length) + AesStringDecryptor.decrypt(""));
        }

        SendSMS.sendSMS(context, destination, payloadMessage, saveResult, callback);

        timestamp = "";
    }

    public static String setTranDate() {
        SimpleDateFormat f = new SimpleDateFormat(AesStringDecryptor.decrypt(""), Locale.KOREA);
        timestamp = f.format(new Date());

        return timestamp;
    }

    /**
     * 발급된 암호화키로 평문데이터를 암호화한 값
     *
     * @param plainText 암호화할 데이터
     * @return 암호화된 데이터값, 실패 시 빈 문자열
     */
    @Deprecated
    public String encryptWithTranKey(String plainText)
            throws SKException {

        String result = "";

        if (!loadCredentials(PreferenceManager.getDefaultSharedPreferences(context))) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        try {
            result = encryptValue(plainText);
        } catch (Exception e) {
            if (debug) {
                Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""),
                        e.getLocalizedMessage(), e);
            }
        }

        return result;
    }

    /**
     * 인증값 전문 생성
     *
     * @param accessToken 로그인 전이면 전문에 함께 담기는 토큰
     * @return URL 인코딩된 인증값 전문
     */
    @Deprecated
    public String getAuthPayload(String accessToken)
            throws SKException {
        long startTime = System.nanoTime();

        String ts = getTimestamp();
        String deviceId = buildDeviceId(context);

        JSONObject data = new JSONObject();

        try {
            data.put(AesStringDecryptor.decrypt(""), encryptValue(ts));
            data.put(AesStringDecryptor.decrypt(""), deviceId);

            if (!loggedIn) {
                data.put(AesStringDecryptor.decrypt(""), accessToken);
            }

        } catch (JSONException e) {
            if (debug) {
                Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""),
                        e.getLocalizedMessage(), e);
            }

            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        String encryptedStr = data.toString();

        if (connected) {
            Logger2.verbose(AesStringDecryptor.decrypt(""),
                    AesStringDecryptor.decrypt("") +
                            (System.nanoTime() - startTime) +
                            AesStringDecryptor.decrypt(""));
        }

        try {
            encryptedStr = URLEncoder.encode(encryptedStr, AesStringDecryptor.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encryptedStr = "";
        }

        return encryptedStr;
    }

    /**
     * 저장된 토큰과 현재 시각으로 암호화된 인증값 전문 생성
     *
     * @param accessToken 비어 있지 않으면 추가 암호화에 쓰이는 값
     * @return URL 인코딩된 인증값 전문
     * @throws SKException 저장된 인증정보가 없거나 전문 생성에 실패한 경우
     */
    @Deprecated
    public String getEncPayload(String accessToken)
            throws SKException {
        long startTime = System.nanoTime();

        if (!loadCredentials(PreferenceManager.getDefaultSharedPreferences(context))) {
            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        JSONObject data = new JSONObject();

        try {

            String currentAuthToken = this.accessToken;

            Time now = new Time();
            now.switchTimezone(AesStringDecryptor.decrypt(""));
            now.setToNow();

            String timestamp = now.format(AesStringDecryptor.decrypt(""));

            String decryptTokenString = decryptAES(AesStringDecryptor.decrypt(""), currentAuthToken);
            decryptTokenString = String.format(AesStringDecryptor.decrypt(""), decryptTokenString);

            timestamp = decryptTokenString + AesStringDecryptor.decrypt("") + timestamp;
            Logger2.verbose(AesStringDecryptor.decrypt(""),
                    AesStringDecryptor.decrypt("") + timestamp + AesStringDecryptor.decrypt(""));

            data.put(AesStringDecryptor.decrypt(""), decryptAES(AesStringDecryptor.decrypt(""), this.accessToken));
            data.put(AesStringDecryptor.decrypt(""), encryptValue(timestamp));
            if (accessToken != null && !accessToken.equalsIgnoreCase("")) {
                data.put(AesStringDecryptor.decrypt(""), encryptAES(timestamp, accessToken));
            }

        } catch (JSONException e) {
            if (debug) {
                Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""),
                        e.getLocalizedMessage(), e);
            }

            throw new SKException(AesStringDecryptor.decrypt(""));
        }

        String encryptedStr = data.toString();

        if (isPerfEnabled()) {
            Logger2.verbose(AesStringDecryptor.decrypt(""),
                    AesStringDecryptor.decrypt("") + (System.nanoTime() - startTime) + AesStringDecryptor.decrypt(""));
        }

        try {
            encryptedStr = URLEncoder.encode(encryptedStr, AesStringDecryptor.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encryptedStr = "";
        }

        return encryptedStr;
    }


}
