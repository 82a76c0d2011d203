package app.payment;

import kr.quamevan.otp.tz.TzConfig;

// Maps TzConfig.TaStoreType ordinals to switch case indices.
public class TaStoreTypeMap {
	public static final int[] $SwitchMap$kr$quamevan$otp$tz$TzConfig$TaStoreType;

	static {
		$SwitchMap$kr$quamevan$otp$tz$TzConfig$TaStoreType = new int[TzConfig.TaStoreType.values().length];
		try {
			$SwitchMap$kr$quamevan$otp$tz$TzConfig$TaStoreType[TzConfig.TaStoreType.APP_LOCAL_FILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$kr$quamevan$otp$tz$TzConfig$TaStoreType[TzConfig.TaStoreType.ASSETS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$kr$quamevan$otp$tz$TzConfig$TaStoreType[TzConfig.TaStoreType.SDCARD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
