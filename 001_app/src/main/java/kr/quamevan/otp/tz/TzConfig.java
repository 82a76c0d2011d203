package kr.quamevan.otp.tz;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * TZ OTP 모듈 설정: TA 저장 방식, 프로비저닝 방식, 설정 저장소.
 */
public class TzConfig {
	public enum TaStoreType {
		SOFTWARE,
		HARDWARE,
		HARDWARE_WITH_SECURE_ELEMENT,
		APP_LOCAL_FILE,
		ASSETS,
		SDCARD
	}

	public enum ProvisionType {
		MIDERIA,
		TALNOBEX_TEST
	}

	public static TaStoreType mStoreType = TaStoreType.SOFTWARE;
	public static ProvisionType mProvisionType = ProvisionType.MIDERIA;

	private static final String PREFERENCE_NAME = "kr.quamevan.otp.tz";

	public static SharedPreferences getPreference(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	private TzConfig() { }
}
