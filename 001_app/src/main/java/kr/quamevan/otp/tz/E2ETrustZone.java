package kr.quamevan.otp.tz;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import kr.quamevan.otp.common.IOtpConfig;
import kr.quamevan.otp.e2e.version10.E2EDevice;
import kr.quamevan.otp.tz.exception.TzException;
import kr.quamevan.otp.tz.message.struct.CommandId;
import kr.quamevan.otp.tz.message.struct.TaOtpMessage;

import app.payment.ErrorCode2;
import app.payment.NestedMessage;

/**
 * The issuing exchange (E2E) with the OTP kept in the TEE: each device step is one command to
 * the OTP trusted application through the session that the {@link TzManager} holds open.
 */
public class E2ETrustZone extends E2EDevice {
	private final TzManager tzManager;

	public E2ETrustZone(TzManager tzManager, IOtpConfig otpConfig) {
		this.tzManager = tzManager;
		this.mOtpConfig = otpConfig;
		this.mDeviceType = NestedMessage.DEVICE_TYPE;
	}

	private TaOtpMessage run(TaOtpMessage msg) throws TzException {
		tzManager.execute(msg);
		tzManager.processResult(msg);
		return msg;
	}

	@Override
	public byte[] getIdentification() {
		return null;
	}

	@Override
	public boolean hasKeyPair() {
		return true;
	}

	@Override
	public boolean hasClientAuth() throws TzException {
		return true;
	}

	/** Returns the challenge followed by the TA's cryptogram over it, as the server expects. */
	@Override
	public ByteBuffer initializeUpdateDevice(byte[] challenge) throws TzException {
		if (challenge == null) {
			// no digest of the password could be made: the challenge is random
			challenge = new byte[CHALLENGE_LENGTH];
			new SecureRandom().nextBytes(challenge);
		}
		TaOtpMessage msg = new TaOtpMessage(CommandId.E2E_INIT_UPDATE);
		msg.setClientChallenge(challenge);
		run(msg);
		byte[] cryptogram = msg.getClientCryptogram();
		ByteBuffer out = ByteBuffer.allocate(challenge.length + (cryptogram == null ? 0 : cryptogram.length));
		out.put(challenge);
		if (cryptogram != null) {
			out.put(cryptogram);
		}
		return out;
	}

	@Override
	public void externalAuthenticateDevice(byte[] cryptogram) throws TzException {
		TaOtpMessage msg = new TaOtpMessage(CommandId.E2E_EXTERN_AUTH);
		msg.setServerCryptogram(cryptogram);
		run(msg);
	}

	@Override
	public void registerOTPDevice(String title, byte[] blockA, byte[] blockG, long timestamp, long blockH,
			ErrorCode2 blockL, int flag, int count) throws TzException {
		TaOtpMessage msg = new TaOtpMessage(CommandId.ISSUE);
		msg.setSerial(title);
		msg.setOtpKey(blockA);
		msg.setReservedKey(blockG);
		msg.setValidFrom(timestamp);
		msg.setValidTo(blockH);
		msg.setOtpAlgorithm((short) blockL.ordinal());
		run(msg);
	}

	@Override
	public void recoverOTPDevice(String title, byte[] blockA, byte[] blockG, long timestamp, long blockH,
			ErrorCode2 blockL, int flag, int count) throws TzException {
		registerOTPDevice(title, blockA, blockG, timestamp, blockH, blockL, flag, count);
	}

	@Override
	public void updateKeyPairDevice(String title, byte[] blockH, byte[] blockP, byte[] blockD) throws TzException {
		TaOtpMessage msg = new TaOtpMessage(CommandId.LOCAL_UPDATE_KEY_PAIR);
		msg.setSerial(title);
		msg.setKeyMod(blockH);
		msg.setKeyPubExp(blockP);
		msg.setKeyPriExp(blockD);
		run(msg);
	}

	@Override
	public void updateClientAuthDevice(String title, String clientAuthType, int clientAuthTypeCode, byte[] blockL)
			throws TzException {
		TaOtpMessage msg = new TaOtpMessage(CommandId.UPDATE_CLIENT_AUTH);
		msg.setSerial(title);
		msg.setAppId(clientAuthType.getBytes());
		msg.setAppVersion(clientAuthTypeCode);
		msg.setClientAuth(blockL);
		run(msg);
	}

	@Override
	public void setUpinDevice(String title, String upin) throws TzException {
		TaOtpMessage msg = new TaOtpMessage(CommandId.NTUI_SET_ISSUE_UPIN);
		msg.setSerial(title);
		msg.setUpin(upin);
		run(msg);
	}
}
