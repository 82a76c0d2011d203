package app.payment;

// Maps DeviceInfo ordinals to switch case indices
public class DeviceOrdinalMap {

	public static final int[] $SwitchMap$payment$DeviceInfo;

	static {
		int[] ordinals = new int[DeviceInfo.values().length];
		$SwitchMap$payment$DeviceInfo = ordinals;
		try {
			DeviceOrdinalMap.$SwitchMap$payment$DeviceInfo[DeviceInfo.SUPPORTED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
