package app.payment;

import app.text.StringDecoder;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.brarelia.smartpay.SHSmartPay;

import kr.co.dorrivio.smartpay.common.aes.AES;

/**
 * 정보 보안 처리용 클래스
 */
public class SecureStore {
	private static SecureStore instance;

	private static final String emptyKeyA = "";
	private static final String emptyKeyB = "";
	private static final String emptyKeyC = "";
	private static final String emptyKeyD = "";
	private static final String emptyKeyE = "";

	private String getStoredString(String s, String defaultValue) {
		String result = getPrefs().getString(s, defaultValue);
		return result;
	}

	private String decrypt(String s) {
		String result = "";

		try {
			if ( !TextUtils.isEmpty(s) ) {
				AES oAES = new AES();
				result = oAES.AES_Decrypt(emptyKeyA, s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}


	private SharedPreferences getPrefs() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SHSmartPay.context);
		return sp;
	}

	private void putStoredString(String key, String value) {
		getPrefs().edit().putString(key, value).commit();
	}

	public static SecureStore getInstance() {
		if ( instance == null ) {
			instance = new SecureStore();
		}

		return instance;
	}

	/**
	 * 지정된 문자열을 암호화해서 반환한다
	 */
	private String encrypt(String s) {
		String result = "";

		try {
			if ( !TextUtils.isEmpty(s) ) {
				AES oAES = new AES();
				result = oAES.AES_Encrypt(emptyKeyA, s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public synchronized String loadCredential() {
		return decrypt(getStoredString(StringDecoder.transformInterned("", '\u00be', '\u0003'), encrypt(StringDecoder.decode("", '\n', '!', '\u0002'))));
	}  

	public synchronized void saveCredential(String key) {
		putStoredString(StringDecoder.transformInterned("", '\u00fb', '\u0001'), encrypt(key));
	}  

	public synchronized void saveToken(String key) {
		putStoredString(StringDecoder.decode("", '\u00f2', '/', '\0'), encrypt(key));
	}  

	public synchronized String loadToken() {
		return decrypt(getStoredString(StringDecoder.transformInterned("", '?', '\0'), encrypt(StringDecoder.transformInterned("", '\u00f8', '\u0003'))));
	} 

	public synchronized void saveSecret(String key) {
		putStoredString(StringDecoder.transformInterned("", 'y', '\u0005'), encrypt(key));
	}

	public synchronized String loadAccount() {
		return decrypt(getStoredString(StringDecoder.transformInterned("", '\u00df', '\0'), emptyKeyA));
	}  

	public synchronized String loadUserId() {
		return decrypt(getStoredString(StringDecoder.decode("", '*', '\u00dc', '\u0002'), encrypt(StringDecoder.decode("", '\u0004', 'd', '\u0002'))));
	} 

	public synchronized void saveName(String key) {
		putStoredString(StringDecoder.transformInterned("", '\u009b', '\u0002'), encrypt(key));
	}  

	public synchronized void savePassword(String key) {
		putStoredString(StringDecoder.decode("", '\u0006', 'a', '\0'), encrypt(key));
	} 

	public synchronized String loadPassword() {
		return decrypt(getStoredString(StringDecoder.decode("", '\u0006', 'a', '\0'), emptyKeyA));
	}

	/**
	 * 저장된 값이 지정된 값과 같은지 반환한다
	 */
	public synchronized boolean verifyPin() {
		boolean result = false;
		// 클라가 저장한 값을 그대로 비교
		String ver = StringDecoder.transformInterned("", 'Z', '\u0004');
		String storedPoint = getStoredString(StringDecoder.decode("", '\u00b8', '6', '\u0003'), StringDecoder.decode("", '\u001e', '"', '\0'));
		result = ver.equals(storedPoint);
		return result;
	}

}
