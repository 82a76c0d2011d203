package kr.quamevan.otp.e2e.version10;

import android.util.Log;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kr.quamevan.otp.app.AppError;
import kr.quamevan.otp.app.AppException;
import kr.quamevan.otp.app.repository.AppRepository;
import kr.quamevan.otp.common.IOtpConfig;
import kr.quamevan.otp.common.Utility;
import kr.quamevan.otp.e2e.DeviceException;

import app.payment.NestedMessage;
import app.text.StringDecoder;
import app.payment.ErrorCode2;

public class E2EApp extends E2EDevice {
	private static final byte[] aesKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	private static final byte[] aesIv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	private AppRepository appRepository;


	private String otpSerial;
	private byte[] encryptedKeyA;
	private byte[] encryptedKeyB;
	private long expireTime;
	private long expiry;
	private ErrorCode2 deviceInfo;
	private int count;
	private int registerFlags;


	private byte[] deviceNonce;
	private byte[] randomSalt;
	private byte[] derivedKey;

	private byte[] decryptAes(byte[] data) throws AppException{
		byte[] encrypted = null;
		try {
			SecretKeySpec keySpec = new SecretKeySpec(this.derivedKey, StringDecoder.transformInterned("", '`', '\u0001'));
			Cipher c = Cipher.getInstance(StringDecoder.decode("", '\u00f6', ';', '\u0002'));
			c.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(this.aesIv,0,16));
			encrypted = c.doFinal(data);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			throw new AppException(AppError.E2E_SECRET_DECRYPT_FAIL, e);
		} catch (IllegalBlockSizeException e) {
			throw new AppException(AppError.E2E_SECRET_DECRYPT_FAIL, e);
		}
		return encrypted;
	}

	public E2EApp(AppRepository appRepository,  IOtpConfig mOtpConfig) {
		super();
		this.mDeviceType = NestedMessage.DEVICE_TYPE;
		this.appRepository = appRepository;
		this.mOtpConfig = mOtpConfig;
	}

	@Override
	public byte[] getIdentification() {
		return null;
	}

	@Override
	public void externalAuthenticateDevice(byte[] cryptogram) throws AppException {
		byte[] gm = null;

		try {
			SecretKeySpec keySpec = new SecretKeySpec(this.derivedKey, StringDecoder.transformInterned("", '\u008b', '\u0001'));
			Mac localHmac;
			localHmac = Mac.getInstance(StringDecoder.transformInterned("", '\u0005', '\u0003'));
			localHmac.init(keySpec);
			localHmac.update(this.randomSalt);
			localHmac.update(this.deviceNonce);
			gm = localHmac.doFinal();
		} catch (Exception e) {
			throw new AppException(AppError.E2E_CRYPTOGRAM_VERIFY_FAIL, e);
		}

		if (!Arrays.equals(gm, cryptogram)) {
			throw new AppException(AppError.E2E_CRYPTOGRAM_VERIFY_FAIL);
		}

	}

	@Override
	public ByteBuffer initializeUpdateDevice(byte[] devideNonce) throws AppException {
		byte[] cryptogram = null;

		this.deviceNonce = devideNonce;

		this.randomSalt = new byte[8];
		new SecureRandom().nextBytes(this.randomSalt);

		// Interleave the salt and the device nonce into the key derivation block
		byte[] devieBuffer = new byte[16];
		System.arraycopy(this.randomSalt, 0, devieBuffer, 8, 4);
		System.arraycopy(this.randomSalt, 4, devieBuffer, 0, 4);
		System.arraycopy(this.deviceNonce, 0, devieBuffer, 4, 4);
		System.arraycopy(this.deviceNonce, 4, devieBuffer, 12, 4);

		SecretKeySpec keySpec = new SecretKeySpec(this.aesKey, StringDecoder.transformInterned("", '\u00f2', '\u0001'));
		byte[] derivedKey;
		try {
			Cipher c = Cipher.getInstance(StringDecoder.decode("", '\u009a', 'j', '\u0002'));
			c.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(aesIv,0,16));
			derivedKey = c.doFinal(devieBuffer);
			this.derivedKey = new byte[32];
			System.arraycopy(derivedKey, 0, this.derivedKey, 0, 32);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			SecretKeySpec kSpec = new SecretKeySpec(this.derivedKey, StringDecoder.transformInterned("", '\u00c3', '\u0004'));
			Mac localHmac;
			localHmac = Mac.getInstance(StringDecoder.decode("", '\u001a', '\u00a4', '\u0002'));
			localHmac.init(kSpec);
			localHmac.update(this.deviceNonce);
			localHmac.update(this.randomSalt);
			cryptogram = localHmac.doFinal();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d(StringDecoder.decode("", '\u00ec', 'j', '\0'), Utility.binaryToHexString(cryptogram));

		ByteBuffer out = ByteBuffer.allocate(40);
		out.put(this.randomSalt);
		if (cryptogram != null) {
			out.put(cryptogram);
		}
		return out;
	}

	@Override
	public void registerOTPDevice(String otpSerial, byte[] rootKey,
			byte[] certKey, long certStart, long certExpire, ErrorCode2 serviceId,
			int remainCount, int offset) throws AppException {
		this.otpSerial = otpSerial;
		this.encryptedKeyA = rootKey;
		this.encryptedKeyB = certKey;
		this.expireTime = certStart;
		this.expiry = certExpire;
		this.deviceInfo = serviceId;
		this.count = remainCount;
		this.registerFlags = offset;

	}
	@Override
	public void recoverOTPDevice(String otpSerial, byte[] rootKey,
			byte[] certKey, long certStart, long certExpire, ErrorCode2 serviceId,
			int remainCount, int offset) throws AppException {
		this.otpSerial = otpSerial;
		this.encryptedKeyA = rootKey;
		this.encryptedKeyB = certKey;
		this.expireTime = certStart;
		this.expiry = certExpire;
		this.deviceInfo = serviceId;
		this.count = remainCount;
		this.registerFlags = offset;

	}

	@Override
	public boolean hasKeyPair() throws DeviceException {
		return true;
	}

	@Override
	public boolean hasClientAuth() throws AppException {
		return true;
	}

    @Override
    public void setUpinDevice(String oldPin, String newPin) throws AppException {
        byte[] rootKey_AES256 = decryptAes(this.encryptedKeyA);
        byte[] certKey_AES256 = decryptAes(this.encryptedKeyB);
        appRepository.updateRegisterInfo(otpSerial, rootKey_AES256, certKey_AES256, expireTime, expiry, deviceInfo, count, this.registerFlags, newPin);
    }

    @Override
    public void updateKeyPairDevice(String userEnterPin, byte[] userKey, byte[] userPrivateKey, byte[] p12Key) throws AppException {
        // Key pair updates are not handled by this device
    }

    @Override
    public void updateClientAuthDevice(String clientId, String userEnterTarget, int n, byte[] salt) throws AppException {
        // Client authentication updates are not handled by this device
    }
}
