package kr.co.dorrivio.skclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.format.Time;

import com.chilkatsoft.a_2;
import java.util.Map;

import quaterel.crypto.AesCipher;
import quaterel.log.Logger2;

public class SKClient {

  private static ErrorCode2 decoder = ErrorCode2.DEFAULT;
  private static String clientKey = "";
  private static String macAddress = "";

  // Fields ....................................................................

  private Context context = null;
  private a_2 authenticator = null;
  private String accessToken = null;
  private String encryptedKey = null;
  private String deviceId = null;
  private boolean initialized = false;
  private boolean debug = false;
  private boolean connected = false;
  private boolean loggedIn = false;

  /** Returns whether the host application is built as debuggable. */
  private boolean isDebuggable() {
    boolean isDebuggable = false;
    try {
      final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      isDebuggable = (0 != (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
    } catch (final PackageManager.NameNotFoundException unexpected) {
      if (debug) {
        Logger2.errorWithThrowable(AesStringDecryptor.decrypt(""), unexpected.getLocalizedMessage(), unexpected);
      }
    }
    return isDebuggable;
  }

  private static final Map<String, DeviceInfoType> errorCodesByName;

  /**
   * Restores the stored credentials; values missing from the preferences leave the current ones untouched.
   * @return true if all three credentials are available
   */
  private boolean loadCredentials(final SharedPreferences prefs) {
    final String storedAccessToken = prefs.getString(AesStringDecryptor.decrypt(""), null);
    final String storedEncryptedKey = prefs.getString(AesStringDecryptor.decrypt(""), null);
    final String storedDeviceId = prefs.getString(AesStringDecryptor.decrypt(""), null);
    if (null != storedAccessToken) {
      SKClient.this.accessToken = storedAccessToken;
    }
    if (null != storedEncryptedKey) {
      SKClient.this.encryptedKey = storedEncryptedKey;
    }
    if (null != storedDeviceId) {
      SKClient.this.deviceId = storedDeviceId;
    }
    final boolean result = ((null != SKClient.this.accessToken) && (null != SKClient.this.encryptedKey) && (null != SKClient.this.deviceId));

    Logger2.verbose(AesStringDecryptor.decrypt(""), new StringBuilder(AesStringDecryptor.decrypt("")).append((null != SKClient.this.accessToken) ? AesStringDecryptor.decrypt("") : AesStringDecryptor.decrypt("")) //
        .append(AesStringDecryptor.decrypt("")).append((null != SKClient.this.encryptedKey) ? AesStringDecryptor.decrypt("") : AesStringDecryptor.decrypt("")) //
        .append(AesStringDecryptor.decrypt("")).append((null != SKClient.this.deviceId) ? AesStringDecryptor.decrypt("") : AesStringDecryptor.decrypt("")) //
        .append(AesStringDecryptor.decrypt("")).toString());

    return result;
  }

  private static String currentTimestamp() {
    final Time now = new Time();
    now.switchTimezone(AesStringDecryptor.decrypt(""));
    now.setToNow();
    return now.format(AesStringDecryptor.decrypt(""));
  }

  private static boolean saveEncryptedPreference(final Context context, final String key, final String value) {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    final SharedPreferences.Editor editor = prefs.edit();
    String aes = null;
    try {
      aes = SKClient.encryptAES(AesStringDecryptor.decrypt(""), value);
    } catch (final Exception unexpected) {
      unexpected.printStackTrace();
    }
    editor.putString(key, aes);

    return editor.commit();
  }

  @Deprecated
  public static String decryptAES(final String text) {
    return decryptAES(null, text);
  }

  /** Decrypts with the given key, or the built-in one when it is null; returns the input unchanged on failure. */
  @Deprecated
  public static String decryptAES(final String key, String text) {
    final String secret = key == null
        ? AesStringDecryptor.decrypt("")
        : key;
    try {
      text = AesCipher.decrypt(secret, text);
    } catch (final Exception unexpected) {
      unexpected.printStackTrace();
    }
    return text;
  }

  @Deprecated
  public static String encryptAES(final String text) {
    return encryptAES(null, text);
  }

  /** Encrypts with the given key, or the built-in one when it is null; returns the input unchanged on failure. */
  @Deprecated
  public static String encryptAES(final String key, String text) {
    final String secret = key == null
        ? AesStringDecryptor.decrypt("")
        : key;
    try {
      text = AesCipher.encrypt(secret, text);
    } catch (final Exception unexpected) {
      unexpected.printStackTrace();
    }
    return text;
  }

  /** Like {@link #encryptAES(String, String)}, but produces hex output. */
  public static String encryptAES_hex(final String key, String text) {
    final String secret = key == null
        ? AesStringDecryptor.decrypt("")
        : key;
    try {
      text = AesCipher.encryptHex(secret, text);
    } catch (final Exception unexpected) {
      unexpected.printStackTrace();
    }
    return text;
  }

}
