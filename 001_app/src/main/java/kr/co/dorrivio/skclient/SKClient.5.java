package kr.co.dorrivio.skclient;

import android.content.Context;
import android.text.format.Time;

import com.chilkatsoft.a_2;
import java.util.HashMap;
import java.util.Map;

import kr.co.dorrivio.skclient.exceptions.SKException;

import org.json.JSONException;
import org.json.JSONObject;

import quaterel.log.Logger2;

public class SKClient {

    private static String clientKey = "";
    private static final Map<String, DeviceInfoType> errorCodesByName;
    private a_2 authenticator = null;

    /**
     * Runs the command registered under the given name with the given arguments.
     * Any failure is wrapped in an {@link SKException}.
     */
    public static String exec(String name, Object... args) throws SKException {
        try {
            int matched = 1;
            int[] ordinalMap = buildEnumOrdinalMap();
            DeviceInfoType command = DeviceInfoType.NONE;
            // the last registered entry whose name matches wins
            for (Map.Entry<String, DeviceInfoType> entry : errorCodesByName.entrySet()) {
                String key = entry.getKey();
                DeviceInfoType value = entry.getValue();
                if (name.equals(key)) {
                    command = value;
                }
            }
            switch (ordinalMap[command.ordinal()]) {
                case 2: {
                    if (args.length < 3) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    int saved = (!saveEncryptedPreference((Context) args[0], (String) args[1], (String) args[2]) ? 0 : matched) + 0;
                    config(ErrorCode2.SAVE_RESULT, saved + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                case 3:
                    if (args.length < 3) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return loadPreferenceValue((Context) args[0], (String) args[1], (String) args[2]);
                case 4:
                    return null;
                case 5: {
                    if (args.length <= 0) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    Logger2.debug(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + encrypter.a());
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    return encrypter.a(currentTimestamp(), false);
                }
                case 6: {
                    if (args.length < 3) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    String keyFirst = (String) args[1];
                    String keySecond = (String) args[2];
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""), keyFirst, keySecond))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    return encrypter.a(currentTimestamp(), false);
                }
                case 7: {
                    if (args.length <= 0) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    Logger2.debug(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + encrypter.a());
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    Logger2.info(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + timestamp);
                    return encrypter.a(timestamp, false);
                }
                case 8:
                    if (args.length > 0) {
                        return buildDeviceId((Context) args[0]);
                    }
                    break;
                case 9:
                    if (args.length > 0) {
                        Context context = (Context) args[0];
                        String deviceId = buildDeviceId(context);
                        a_2 encrypter = new a_2();
                        if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                            throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                        }
                        if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                                loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                                loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                            throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                        }
                        encrypter.c(AesStringDecryptor.decrypt(""));
                        encrypter.b(AesStringDecryptor.decrypt(""));
                        return encrypter.a(deviceId, false);
                    }
                    break;
                case 10: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst
                            + (!saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 0 : matched);
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                case 11: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst
                            + (!saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 0 : matched);
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                case 12: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedSecond = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 1 : 0) + savedSecond;
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                case 13: {
                    if (args.length < 3) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String plainText = (String) args[1];
                    String key = (String) args[2];
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        String encrypted = encrypter.a(plainText, false);
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            json.put(AesStringDecryptor.decrypt(""), encryptAES(encrypted, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                case 14: {
                    if (args.length < 2) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    String storedKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null);
                    if (storedKey == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    String text = String.format(AesStringDecryptor.decrypt(""), storedKey) + AesStringDecryptor.decrypt("") + timestamp;
                    Logger2.verbose(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + text + AesStringDecryptor.decrypt(""));
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        String encrypted = encrypter.a(text, false);
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            json.put(AesStringDecryptor.decrypt(""), encryptAES(text, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                case 15: {
                    if (args.length < 2) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    String storedKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null);
                    if (storedKey == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    String text = String.format(AesStringDecryptor.decrypt(""), storedKey) + AesStringDecryptor.decrypt("") + timestamp;
                    Logger2.verbose(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + text + AesStringDecryptor.decrypt(""));
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        String encrypted = encrypter.a(text, false);
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            json.put(AesStringDecryptor.decrypt(""), encryptAES(text, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                case 16:
                    if (args.length <= 0) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return loadPreferenceValue((Context) args[0], AesStringDecryptor.decrypt(""), null);
                case 17: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst
                            + (!saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 0 : matched);
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                case 18: {
                    if (args.length < 2) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    String storedKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null);
                    if (storedKey == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    String text = String.format(AesStringDecryptor.decrypt(""), storedKey) + AesStringDecryptor.decrypt("") + timestamp;
                    Logger2.verbose(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + text + AesStringDecryptor.decrypt(""));
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        String encrypted = encrypter.a(text, false);
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            json.put(AesStringDecryptor.decrypt(""), encryptAES(text, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                case 19:
                    if (args.length <= 0) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return loadPreferenceValue((Context) args[0], AesStringDecryptor.decrypt(""), null);
                case 20: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst
                            + (!saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 0 : matched);
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                case 21: {
                    if (args.length < 2) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    String storedKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null);
                    if (storedKey == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    String text = String.format(AesStringDecryptor.decrypt(""), storedKey) + AesStringDecryptor.decrypt("") + timestamp;
                    Logger2.verbose(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + text + AesStringDecryptor.decrypt(""));
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        String encrypted = encrypter.a(text, false);
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            json.put(AesStringDecryptor.decrypt(""), encryptAES(text, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                case 22: {
                    if (args.length < 4) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String first = (String) args[1];
                    String second = (String) args[2];
                    String third = (String) args[3];
                    int savedFirst = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), first) ? 1 : 0) + 0;
                    int savedTotal = (saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), second) ? 1 : 0) + savedFirst
                            + (!saveEncryptedPreference(context, AesStringDecryptor.decrypt(""), third) ? 0 : matched);
                    config(ErrorCode2.SAVE_RESULT, savedTotal + AesStringDecryptor.decrypt(""));
                    return AesStringDecryptor.decrypt("");
                }
                case 23: {
                    if (args.length < 2) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    Time time = new Time();
                    time.switchTimezone(AesStringDecryptor.decrypt(""));
                    time.setToNow();
                    String timestamp = time.format(AesStringDecryptor.decrypt(""));
                    String storedKey = loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null);
                    if (storedKey == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    String text = String.format(AesStringDecryptor.decrypt(""), storedKey) + AesStringDecryptor.decrypt("") + timestamp;
                    Logger2.verbose(AesStringDecryptor.decrypt(""), AesStringDecryptor.decrypt("") + text + AesStringDecryptor.decrypt(""));
                    if (loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null
                            || loadPreferenceValue(context, AesStringDecryptor.decrypt(""), null) == null) {
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    a_2 encrypter = new a_2();
                    if (!encrypter.a(AesStringDecryptor.decrypt(""))) {
                        throw new IllegalStateException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    if (!encrypter.d(String.format(AesStringDecryptor.decrypt(""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""),
                            loadPreferenceValue(context, AesStringDecryptor.decrypt(""), "")))) {
                        throw new IllegalArgumentException(AesStringDecryptor.decrypt("") + encrypter.b());
                    }
                    encrypter.c(AesStringDecryptor.decrypt(""));
                    encrypter.b(AesStringDecryptor.decrypt(""));
                    JSONObject json = new JSONObject();
                    try {
                        String encrypted = encrypter.a(text, false);
                        json.put(AesStringDecryptor.decrypt(""), loadPreferenceValue(context, AesStringDecryptor.decrypt(""), ""));
                        json.put(AesStringDecryptor.decrypt(""), encrypted);
                        if (key != null && !key.equalsIgnoreCase("")) {
                            // this command uses the hex form of the AES output
                            json.put(AesStringDecryptor.decrypt(""), encryptAES_hex(text, key));
                        }
                    } catch (JSONException e) {
                        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), e.getLocalizedMessage(), e);
                        throw new SKException(AesStringDecryptor.decrypt(""));
                    }
                    return json.toString();
                }
                case 25:
                    return AesStringDecryptor.decrypt("");
                case 26:
                    return AesStringDecryptor.decrypt("");
                case 27:
                    return AesStringDecryptor.decrypt("");
                case 28:
                    return AesStringDecryptor.decrypt("");
                case 29:
                    return AesStringDecryptor.decrypt("");
                case 30:
                    return AesStringDecryptor.decrypt("");
                case 31:
                    // turns logging on
                    Logger2.enabled = true;
                    return AesStringDecryptor.decrypt("");
                case 32:
                    return AesStringDecryptor.decrypt("");
                case 33:
                    if (args.length >= 2) {
                        Context context = (Context) args[0];
                        HashMap<String, String> extras = (HashMap<String, String>) args[1];
                        return buildRequestJson(context, buildDeviceJson(DeviceInfoType.WRAPPED_REPORT, context, extras));
                    }
                    break;
                case 34:
                    if (args.length >= 2) {
                        Context context = (Context) args[0];
                        HashMap<String, String> extras = (HashMap<String, String>) args[1];
                        return buildRequestJson(context, buildDeviceJson(DeviceInfoType.WRAPPED_EXTRA_REPORT, context, extras));
                    }
                    break;
                case 35:
                    if (args.length >= 2) {
                        Context context = (Context) args[0];
                        HashMap<String, String> extras = (HashMap<String, String>) args[1];
                        return buildDeviceJson(DeviceInfoType.RAW_REPORT, context, extras);
                    }
                    break;
                case 36:
                    if (args.length >= 2) {
                        Context context = (Context) args[0];
                        HashMap<String, String> extras = (HashMap<String, String>) args[1];
                        return buildDeviceJson(DeviceInfoType.RAW_EXTRA_REPORT, context, extras);
                    }
                    break;
                default:
                    return AesStringDecryptor.decrypt("");
            }
            // reached when a command got too few arguments
            return null;
        } catch (Exception e) {
            throw new SKException(AesStringDecryptor.decrypt(""), e);
        }
    }
}
