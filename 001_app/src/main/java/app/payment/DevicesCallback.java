/*
 * Receives one DeviceInfo result through onDevices.
 */
package app.payment;

public interface DevicesCallback {
	public void onDevices(DeviceInfo deviceInfo);
}
