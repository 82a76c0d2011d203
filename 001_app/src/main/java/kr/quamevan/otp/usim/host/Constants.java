/*
 * Defines the byte values the card protocol shares: instruction codes for the INS byte of a
 * command, fixed field lengths, type markers written into those fields, and the status words a
 * card can answer with. Every member is a static final constant, so the class holds no state and
 * needs no call order.
 */
package kr.quamevan.otp.usim.host;

/**
 * 카드 상수 정보 정의
 *
 */
public class Constants {

	/**
	 * The 28 instruction codes are all distinct and fall into bands by high nibble (0x2_, 0x3_,
	 * 0x4_, 0x5_, plus 0x82), but the declaration order does not follow the numbers (getValidity
	 * 0x30 comes after getOtpTimestepUnit 0x31), so check every one before adding a code.
	 */
	public static final byte INS_getVersion = (byte) 0x20;
	public static final byte INS_getVendorCode = (byte) 0x21;
	public static final byte INS_getStatus = (byte) 0x22;
	public static final byte INS_getSerialList = (byte) 0x23;
	public static final byte INS_getPublicKey = (byte) 0x26;

	public static final byte INS_getOtpTimestepUnit = (byte) 0x31;
	public static final byte INS_getValidity = (byte) 0x30;
	public static final byte INS_isSupportSha256 = (byte) 0x24;
	public static final byte INS_connectEncryptSession = (byte) 0x27;
	public static final byte INS_hasKeyPair = (byte) 0x25;

	public static final byte INS_wrapNetworkEncription = (byte) 0x44;
	public static final byte INS_unwrapNetworkEncription = (byte) 0x45;

	public static final byte INS_changeUpin = (byte) 0x42;
	public static final byte INS_initializeUpdate = (byte) 0x50;
	public static final byte INS_setUpin = (byte) 0x52;
	public static final byte INS_updatePrivateKey = (byte) 0x53;
	public static final byte INS_updatePublicKey = (byte) 0x54;
	public static final byte INS_updateAppAuth = (byte) 0x55;

	public static final byte INS_getOpinTryLeft = (byte) 0x33;
	public static final byte INS_getUpinTryLeft = (byte) 0x32;
	public static final byte INS_unlockOpin = (byte) 0x35;
	public static final byte INS_unlockUpin = (byte) 0x34;

	public static final byte INS_destroyOtp = (byte) 0x43;
	public static final byte INS_getOtp = (byte) 0x41;
	public static final byte INS_verifyUpin = (byte) 0x40;

	public static final byte INS_issueOtp = (byte) 0x51;
  public static final byte INS_getAuditLog = (byte) 0x36;

	public static final byte INS_externalAuthenticate = (byte) 0x82;

	/**
	 * 길이 관련된 정의
	 */
	public static final short LENGTH_APP_ID = 32;
	public static final short LENGTH_AUTH_DATA = 32;
	public static final short LENGTH_SPIN = 6;
	public static final short LENGTH_BOOLEAN_TYPE = 1;
	public static final short LENGTH_BYTE_TYPE = 1;
	/**
	 * 144 bytes is 16 more than the 128-byte LENGTH_PRIVATE_EXPONENT, while
	 * LENGTH_ENCRYPTED_SESSION_KEY equals LENGTH_MODULUS at 128.
	 */
	public static final short LENGTH_ENCRYPTED_PRIVATE_EXPONENT = 144;
	public static final short LENGTH_ENCRYPTED_SESSION_KEY = 128;
	public static final short LENGTH_MODULUS = 128;
	/**
	 * Evaluates to 112, one byte more than LENGTH_NETWORK_ENC_PLAIN at 111.
	 */
	public static final short LENGTH_NETWORK_ENC_CIPHER = 36+76;
	public static final short LENGTH_NETWORK_ENC_PLAIN = 111;
	public static final short LENGTH_TRANSACTION_INFO = 32;
	public static final short LENGTH_OTP_ASCII = 10;
	public static final short LENGTH_OPIN = 4;
	public static final short LENGTH_ORG_CODE = 5;
	public static final short LENGTH_PRIVATE_EXPONENT = 128;
	public static final short LENGTH_PUBLIC_EXPONENT = 3;
	public static final short LENGTH_SERIAL = 12;
	public static final short LENGTH_SHA_256 = 32;
	public static final short LENGTH_SHORT_TYPE = 2;
	public static final short LENGTH_HASH_ALGORITHM_TYPE = 1;
	public static final short LENGTH_UPIN = 32;
	public static final short LENGTH_TIME_TYPE = 8;
	public static final short LENGTH_SECRET = 32;
	public static final short LENGTH_UUID = 16;
	public static final short LENGTH_INT_TYPE = 4;

	/**
	 * TYPE_HASH_ALGORITHM_SHA1 shares 0x01 with TYPE_BOOLEAN_TRUE, so such a byte can only be read
	 * against the field it was written into; the hash types run 1 to 3.
	 */
	public static final byte TYPE_BOOLEAN_FALSE = 0x00;
	public static final byte TYPE_BOOLEAN_TRUE = 0x01;
	public static final byte TYPE_HASH_ALGORITHM_SHA1 = 0x01;
	public static final byte TYPE_HASH_ALGORITHM_SHA256 = 0x02;
	public static final byte TYPE_HASH_ALGORITHM_SHA512 = 0x03;

	/**
	 * Status words come in blocks whose SW_MASK_ value has a low nibble of 0, with the codes that
	 * follow sharing its upper 12 bits (SW_NO_PUBLICKEY 0x6933 sits under 0x6930). All are
	 * positive shorts, so they compare directly with ResponseAPDU.getSw().
	 */
	public static final short SW_MASK_ENCRYPTION_SESSION = 0x6930;
	public static final short SW_FAIL_DECRYPT_PRIVATEKEY = 0x6931;
	public static final short SW_NO_PRIVATEKEY = 0x6932;
	public static final short SW_NO_PUBLICKEY = 0x6933;
	public static final short SW_INVALID_UUID = 0x6934;
	public static final short SW_FAIL_DECRYPT_SESSIONCIPHER = 0x6935;
	public static final short SW_NEED_ENCRYPTION_SESSION = 0x6936;

	public static final short SW_MASK_APPAUTH = 0x6940;
	public static final short SW_FAIL_DECRYPT_AUTH_DATA = 0x6941;
	public static final short SW_INVALID_APP_AUTH = 0x6942;

	public static final short SW_MASK_ETC = 0x6950;
	public static final short SW_DB_FULL = 0x6951;
	public static final short SW_INVALID_HMAC_ALGORITHM = 0x6952;
	public static final short SW_NO_SERIAL = 0x6953;
	public static final short SW_EXCEED_UPIN_TRY = 0x6954;
	public static final short SW_INVALID_UPIN = 0x6955;
	public static final short SW_EXCEED_OPIN_TRY = 0x6956;
	public static final short SW_INVALID_OPIN = 0x6957;
	public static final short SW_EXCEED_SPIN_TRY = 0x6958;
	public static final short SW_INVALID_SPIN = 0x6959;
	/**
	 * These continue the 0x695_ block in hex, so the next free code in it is 0x695C.
	 */
	public static final short SW_FAIL_DECRYPT_NETWORK_DEC = 0x695A;
	public static final short SW_FAIL_VERIFY_VALIDITY = 0x695B;

}
