package kr.quamevan.otp.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.payment.NestedMessage;

/**
 * Common base of the OTP device managers (TZ, USIM, app): the caller's identity, the issuing
 * settings and the argument checks that every device runs before a command.
 */
public class DeviceManager {
	protected Context mContext;
	protected IOtpConfig mOtpConfig;
	protected String mAppPackageName;
	protected int mAppVersionCode;
	protected NestedMessage mDeviceType;
	private OnGenerateOtpListener mOnGenerateOtpListener;

	public DeviceManager(Context context) {
		mContext = context;
		mAppPackageName = context.getPackageName();
		try {
			mAppVersionCode = context.getPackageManager().getPackageInfo(mAppPackageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			mAppVersionCode = 0;
		}
	}

	public void setOtpConfig(IOtpConfig config) {
		mOtpConfig = config;
	}

	public void setOnGenerateOtpListener(OnGenerateOtpListener listener) {
		mOnGenerateOtpListener = listener;
	}

	protected void notifyOtpGenerated() {
		if (mOnGenerateOtpListener != null) {
			mOnGenerateOtpListener.onGenerateOtp();
		}
	}

	/** Issuing talks to the network, so it must not run on the main thread. */
	protected void checkMainThread() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("called on the main thread");
		}
	}

	private static void notEmpty(String value, String name) {
		if (value == null || value.length() == 0) {
			throw new IllegalArgumentException(name);
		}
	}

	protected void isValidSerial(String serial) {
		notEmpty(serial, "serial");
	}

	protected void isValidIssuedSerial(String serial) {
		notEmpty(serial, "serial");
	}

	protected void isValidUpin(String upin) {
		notEmpty(upin, "upin");
	}

	protected void isValidOpin(String opin) {
		notEmpty(opin, "opin");
	}

	protected void isValidPIN(String pin) {
		notEmpty(pin, "pin");
	}

	protected void isValidOrgCode(String orgCode) {
		notEmpty(orgCode, "orgCode");
	}

	protected void isValidReferenceCode(String referenceCode) {
		notEmpty(referenceCode, "referenceCode");
	}

	/** Transaction information is optional; when given it must not be empty. */
	protected void isValidTransactionInfo(String transactionInfo) {
		if (transactionInfo != null && transactionInfo.length() == 0) {
			throw new IllegalArgumentException("transactionInfo");
		}
	}

	protected void isValidNetworkPlain(byte[] plain) {
		if (plain == null || plain.length == 0) {
			throw new IllegalArgumentException("plain");
		}
	}

	protected void isValidNetworkCipher(byte[] cipher) {
		if (cipher == null || cipher.length == 0) {
			throw new IllegalArgumentException("cipher");
		}
	}
}
