package kr.co.dorrivio.skclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.chilkatsoft.a_2;
import java.util.UUID;

import kr.co.dorrivio.skclient.exceptions.SKException;

import quaterel.log.Logger2;

/**
 * Service client API of the kit.
 */

public class SKClient {

	private Context context = null;
	private a_2 authenticator = null;
	private String accessToken = null;
	private String encryptedKey = null;
	private String deviceId = null;
	private boolean initialized = false;
	private boolean debug = false;
	private boolean connected = false;
	private boolean loggedIn = false;

	private static String clientKey = "";


	/**
	 * Retrieves the specified property from the kit.
	 *
	 * @param key
	 * The key of the property.
	 *
	 * @return The property value if found some, otherwise null.
	 */
	public String getProp(String key) {
		try {
			if( key.equalsIgnoreCase(StringDecoder.decode("")) ) {
				return StringDecoder.decode("");
			}
			else if( key.equalsIgnoreCase(StringDecoder.decode("")) && loggedIn ) {

				a_2 sha = new a_2();
				if( !sha.a(StringDecoder.decode("")) )
					throw new IllegalStateException(StringDecoder.decode("") + sha.b());

				String maxKey = String.format(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

				if( !authenticator.d(maxKey) )
					throw new IllegalArgumentException(StringDecoder.decode("") + authenticator.b());

				authenticator.c(StringDecoder.decode(""));
				authenticator.b(StringDecoder.decode(""));

				return authenticator.a(getTimestamp(), false);
			}
			else if( key.equalsIgnoreCase(StringDecoder.decode("")) && loggedIn ) {

				return accessToken!=null ? SKClient.decryptAES(StringDecoder.decode(""), accessToken) : StringDecoder.decode("");
			}
			else if( key.equalsIgnoreCase(StringDecoder.decode("")) && loggedIn ) {
				return buildDeviceId( context );
			}
			else if( key.equalsIgnoreCase(StringDecoder.decode("")) ) {

				// Legacy device ID built from the telephony, Wi-Fi or fallback identifiers
				Context context = this.context;
				final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
				final WifiManager wm = (WifiManager) context.getSystemService(StringDecoder.decode(""));
				final String tmDevice, tmSerial, androidId, wifiId;

				androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
				if( tm != null ) {
					tmDevice = "" + tm.getDeviceId();
					tmSerial = "" + tm.getSimSerialNumber();

					UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
					return deviceUuid.toString();
				}
				else if( wm != null ) {
					wifiId = wm.getConnectionInfo().getMacAddress();

					UUID deviceUuid = new UUID(androidId.hashCode(), wifiId.hashCode());
					return deviceUuid.toString();
				}
				else {
					UUID deviceUuid = new UUID(androidId.hashCode(), StringDecoder.decode("").hashCode());
					return deviceUuid.toString();
				}
			}


		} catch (Exception e) {
			Logger2.errorWithThrowable(StringDecoder.decode(""), e.getLocalizedMessage(), e);
		}

		return null;
	}



	/**
	 * Determines if the debug mode of the kit is enabled.
	 *
	 * @return true if enabled, otherwise false.
	 */
	@Deprecated
	public boolean isDebugEnabled() {
		
		return debug;
	}
	
	
	/**
	 * Determines if the client key is stored to the kit.
	 *
	 * @return true if stored, otherwise false.
	 */
	@Deprecated
	public boolean isKeyInitiated() {
		
		return initialized;
	}
	
	
	/**
	 * Determines if the performance mode of the kit is enabled.
	 * 
	 * @return true if enabled, otherwise false.
	 */
	@Deprecated
	public boolean isPerfEnabled() {
		
		return connected;
	}
	
	
	/**
	 * Sets the debug mode of the kit and turns logging on.
	 * Has effect only when isDebuggable() holds.
	 *
	 * @param fullDebug true to enable the debug mode.
	 */
	@Deprecated
	public void setDebugEnabled(boolean fullDebug) {
		if (isDebuggable()) {

			Logger2.info(StringDecoder.decode(""), StringDecoder.decode(""));
			Logger2.enabled = true;

			debug = fullDebug;
		}
	}
	
	
	/**
	 * Sets the performance mode of the kit.
	 * Has effect only when isDebuggable() holds.
	 *
	 * @param enable
	 * true to enable the performance mode.
	 */
	@Deprecated
	public void setPerfEnabled(boolean enable) {
		if (isDebuggable()) {

			Logger2.info(StringDecoder.decode(""), StringDecoder.decode(""));

			connected = enable;
		}
	}
	
	
	/**
	 * Sets the specified property to the kit.
	 *
	 * @param key
	 * The key of the property.
	 * @param value
	 * The value of the property.
	 */
	@Deprecated
	public void setProp(String key, String value) {
		try {
			if( key.equalsIgnoreCase(StringDecoder.decode("")) ) {
				loggedIn = value.equalsIgnoreCase(StringDecoder.decode(""));
			}
		} catch (Exception e) {
			Logger2.errorWithThrowable(StringDecoder.decode(""), e.getLocalizedMessage(), e);
		}
	}
	
	
	/**
	 * Stores the client key to the kit.
	 *
	 * The kit encrypts the values before storing them to the default shared preferences.
	 *
	 * @param accessToken The specified access token of a client.
	 * @param clientKey The specified crypt key.
	 * @param deviceId A unique device ID of the client.
	 */
	public boolean storePublicKey(String accessToken, String clientKey, String deviceId) throws SKException {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if( prefs == null ) {
			throw new SKException(StringDecoder.decode(""));
		}
		SharedPreferences.Editor ed = prefs.edit();

		String accessTokenEncrypted = SKClient.encryptAES(StringDecoder.decode(""), accessToken);
		String clientKeyEncrypted = SKClient.encryptAES(StringDecoder.decode(""), clientKey);
		String deviceIdEncrypted = SKClient.encryptAES(StringDecoder.decode(""), deviceId);
		
		ed.putString(StringDecoder.decode(""), accessTokenEncrypted);
		ed.putString(StringDecoder.decode(""), clientKeyEncrypted);
		ed.putString(StringDecoder.decode(""), deviceIdEncrypted);
		boolean result = ed.commit();

		this.accessToken = accessTokenEncrypted;
		this.encryptedKey = clientKeyEncrypted;
		this.deviceId = deviceIdEncrypted;
		this.initialized = true;

		try {
			verifyLicense(encryptedKey, this.deviceId);
		}
		catch(Exception e) {
			if (debug)
				e.printStackTrace();

			throw new SKException(StringDecoder.decode(""));
		}
		return result;
	}

}
