package kr.quamevan.otp.tz;

import android.app.Activity;

import app.payment.DeviceCheckListener;
import app.payment.InstallTask;
import app.payment.SuidCallbackAdapter;

import kr.quamevan.otp.tz.sppa.InstallCallback;
import kr.quamevan.otp.tz.sppa.ProvisionAgentFactory;

/**
 * Installs the OTP trusted application through the provisioning agent that {@link TzConfig}
 * names: the device check ({@link DeviceCheckListener}), the device's SUID
 * ({@link SuidCallbackAdapter}) and the install itself ({@link InstallTask}, on the UI thread).
 */
public class TaInstaller {

	public enum DeviceState {
		AVAILABLE,
		NOT_AVAILABLE,
		CHECK_ERROR
	}

	public interface DeviceStateCallback {
		public void onCheckDeviceFinish(DeviceState state, boolean tuiAvail, String url);
	}

	public interface SuidCallback {
		public void onGetSuidFinish(String suid);
	}

	/** Whether the OTP can be shown on the trusted UI: this library issues through NonTuiManager only. */
	public static boolean isTuiAvail() {
		return false;
	}

	public static void checkDevice(Activity activity, DeviceStateCallback callback) {
		ProvisionAgentFactory.createInstance().checkDevice(activity, new DeviceCheckListener(callback));
	}

	public static void getSuid(Activity activity, SuidCallback callback) {
		ProvisionAgentFactory.createInstance().getSuid(activity, new SuidCallbackAdapter(callback));
	}

	/** Installs the trusted app mspId from the provisioning server spUrl with the user's receipt. */
	public static void install(Activity activity, String spUrl, String mspId, String receipt, byte[] ta, InstallCallback callback) {
		activity.runOnUiThread(new InstallTask(activity, spUrl, mspId, receipt, ta, callback));
	}

	private TaInstaller() { }
}
