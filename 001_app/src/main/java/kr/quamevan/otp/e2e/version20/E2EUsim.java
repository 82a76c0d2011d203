package kr.quamevan.otp.e2e.version20;

import java.nio.ByteBuffer;

import kr.quamevan.otp.common.IOtpConfig;
import kr.quamevan.otp.e2e.DeviceException;
import kr.quamevan.otp.usim.host.HostManager;

import app.payment.NestedMessage;

/**
 * The issuing exchange (E2E, version 2) with the OTP applet on the USIM: each device step is one
 * APDU through the {@link HostManager}.
 */
public class E2EUsim extends E2EDevice {
	private static final int INS_HAS_KEY_PAIR = 0x10;
	private static final int INS_INITIALIZE_UPDATE = 0x50;
	private static final int INS_EXTERNAL_AUTHENTICATE = 0x82;
	private static final int INS_SET_UPIN = 0x20;
	private static final int INS_ISSUE = 0x30;
	private static final int INS_REISSUE = 0x32;
	private static final int INS_UPDATE_KEY_PAIR = 0x40;
	private static final int INS_UPDATE_CLIENT_AUTH = 0x42;

	private final HostManager hostManager;

	public E2EUsim(HostManager hostManager, IOtpConfig otpConfig) {
		this.hostManager = hostManager;
		this.mOtpConfig = otpConfig;
		this.mDeviceType = NestedMessage.USIM_DEVICE_TYPE;
	}

	private static byte[] join(byte[]... parts) {
		int length = 0;
		for (byte[] part : parts) {
			length += 2 + (part == null ? 0 : part.length);
		}
		ByteBuffer buffer = ByteBuffer.allocate(length);
		for (byte[] part : parts) {
			buffer.putShort((short) (part == null ? 0 : part.length));
			if (part != null) {
				buffer.put(part);
			}
		}
		return buffer.array();
	}

	@Override
	public boolean hasKeyPair() throws DeviceException {
		byte[] answer = hostManager.exchange(INS_HAS_KEY_PAIR, null);
		return answer != null && answer.length > 0 && answer[0] == 1;
	}

	@Override
	public byte[] initializeUpdateDevice(byte[] hash) throws DeviceException {
		return hostManager.exchange(INS_INITIALIZE_UPDATE, hash);
	}

	@Override
	public void externalAuthenticateDevice(byte[] data) throws DeviceException {
		hostManager.exchange(INS_EXTERNAL_AUTHENTICATE, data);
	}

	@Override
	public void setUpinDevice(String upin) throws DeviceException {
		hostManager.exchange(INS_SET_UPIN, upin.getBytes());
	}

	@Override
	public void issueOtpDevice(byte[] data) throws DeviceException {
		hostManager.exchange(INS_ISSUE, data);
	}

	@Override
	public void reissueOtpDevice(byte[] data) throws DeviceException {
		hostManager.exchange(INS_REISSUE, data);
	}

	@Override
	public void updateKeyPairDevice(String bankCode, String orgCode, byte[] publicKey, byte[] privateKey,
			byte[] expireTime) throws DeviceException {
		hostManager.exchange(INS_UPDATE_KEY_PAIR,
				join(bankCode.getBytes(), orgCode.getBytes(), publicKey, privateKey, expireTime));
	}

	@Override
	public void updateClientAuthDevice(String bankCode, String orgCode, int mode, byte[] clientAuth)
			throws DeviceException {
		hostManager.exchange(INS_UPDATE_CLIENT_AUTH,
				join(bankCode.getBytes(), orgCode.getBytes(), ByteBuffer.allocate(4).putInt(mode).array(), clientAuth));
	}
}
