package app.payment;

// Maps DeviceInfo ordinals to switch case indices
public class DeviceOrdinalMap {

	public static final int[] DEVICE_INFO_CASES;

	static {
		int[] ordinals = new int[DeviceInfo.values().length];
		DEVICE_INFO_CASES = ordinals;
		try {
			DeviceOrdinalMap.DEVICE_INFO_CASES[DeviceInfo.SUPPORTED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
