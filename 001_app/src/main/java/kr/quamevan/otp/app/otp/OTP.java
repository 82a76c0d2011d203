package kr.quamevan.otp.app.otp;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.payment.ErrorCode2;
import app.text.StringDecoder;

/**
 * otp관련 class
 * 
 */
public class OTP {
	private ErrorCode2 algorithm;
	private int digits, interval;
	private byte[] secretKey, cipherKey;
	private String userId, sourceText;

	private long lastTime;

	public OTP(ErrorCode2 algorithm, byte[] cipherKey, String userId) {
		super();
		this.algorithm = algorithm;
		this.cipherKey = cipherKey;
		this.userId = userId;
	}

	public OTP(ErrorCode2 algorithm, int digits, int interval, byte[] secretKey, byte[] cipherKey,
			String userId, String sourceText) {
		super();
		this.algorithm = algorithm;
		this.digits = digits;
		this.interval = interval;
		this.secretKey = secretKey;
		this.cipherKey = cipherKey;
		this.userId = userId;
		this.sourceText = sourceText;
	}


    /**
     * get current time in UnixTime
     * 
     * @return long : unix time
     */
    private long currentTimeSeconds() {
        // This method uses the java Date's millisecond method and then the
        // integer
        // divides to seconds.
        return new Date().getTime() / 1000;
    }

    /**
     * 충돌 방지 코드 생성
     * 
     * @return byte[] : 암호화된 코드
     */
    private byte[] hashText() {
        byte[] ret = null;
        if (sourceText == null)
            return new byte[32];
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.transformInterned("", 'w', '\0'));
            ret = md.digest(sourceText.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return ret;
    }

	/**
	 * Computes the HMAC of the given messages with the selected algorithm.
	 * 
	 * @param k key
	 * @param macs messages fed into the HMAC in order
	 * @return the HMAC, or null on error
	 */
    private byte[] computeHmac(SecretKeySpec k, List<byte[]> macs) {
        String algo = null;
        switch (algorithm) {
        case SHA256:
            algo = StringDecoder.decode("", '\u00f5', '\u00ad', '\u0002');
            break;
        case SHA1:
            algo = StringDecoder.transformInterned("", '\u0082', '\u0004');
            break;
        case SHA512:
            algo = StringDecoder.decode("", 'v', '\u00c6', '\u0002');
            break;
        }
        // Mac instance with selected algorithm
        Mac mac;
        byte[] ret = null;
        try {
            mac = Mac.getInstance(algo);
            mac.init(k);
            for (byte[] b : macs) {
                mac.update(b);
            }
            ret = mac.doFinal();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return ret;
    }

	/**
	 * This method converts a given counter (step) to a 8 byte stream.
	 * 
	 * @param movingFactor
	 *            to convert
	 * @param mSec
	 *            step length the counter is divided by
	 * @return the given time value as byte-stream.
	 */
	private byte[] counterToBytes(long movingFactor, int mSec) {
		movingFactor = movingFactor / mSec;

		ByteBuffer buffer = ByteBuffer.allocate(8);
		buffer.putLong(movingFactor);
		return buffer.array();
	}


    /**
     * otp code 가져오기
     * 
     * @param input : byte[]
     * @return : otp code
     */
	private int dynamicTruncate(byte[] input) {

		// Take the lowest four bits of the hash's last byte as an index to begin the
		// DT; each following index is taken from the low four bits of the byte at the
		// previous index
		final int[] startIndex = new int[4];

		startIndex[0] = (input[input.length - 1] & 0xf) % 16;
		startIndex[1] = (input[startIndex[0]] & 0xf) % 16;
		startIndex[2] = (input[startIndex[1]] & 0xf) % 16;
		startIndex[3] = (input[startIndex[2]] & 0xf) % 16;

		final int p = ((input[startIndex[0]] & 0x7f) << 24) | ((input[startIndex[1]] & 0xff) << 16)
				| ((input[startIndex[2]] & 0xff) << 8) | (input[startIndex[3]] & 0xff);

		return p;
	}

    /**
     * otp code 생성
     * 
     * @param timeStamp 
     * @param len : otp code length
     * @return : otp code
     */
	private String computeCode(long timeStamp, int len) {

		List<byte[]> messages = new ArrayList<byte[]>();
		messages.add(counterToBytes(timeStamp, interval));
		messages.add(userId.getBytes());
		messages.add(hashText());

		String result = Integer.toString(dynamicTruncate(
				computeHmac(new SecretKeySpec(cipherKey, StringDecoder.decode("", '*', 'n', '\u0002')), messages)));
		if (result.length() > len) {
			result = result.substring(result.length() - len);
		}
		if (result.length() < len) {
			result = String.format(Locale.getDefault(), StringDecoder.transformInterned("", '\u001f', '\u0005') + len
					+ StringDecoder.transformInterned("", 'v', '\u0004'), result);
			return result.replace(' ', '0');
		}
		return result;
	}

    /**
     * otp code 암호화
     * 
     * @param data: otp code
     * @return
     */
	public byte[] encrypt(byte[] data) {
		byte[] encrypted = null;

		List<byte[]> messages = new ArrayList<byte[]>();
		messages.add(counterToBytes(currentTimeSeconds(), 200));
		messages.add(userId.getBytes());

		SecretKeySpec k = new SecretKeySpec(cipherKey, StringDecoder.transformInterned("", 'g', '\u0005'));

		byte[] hmac = computeHmac(k, messages);

		int size = hmac.length;
		if (size > 32)
			size = 32;

		byte[] resizedKey = new byte[32];

		System.arraycopy(hmac, 0, resizedKey, 0, size);

		try {
			SecretKeySpec keySpec = new SecretKeySpec(resizedKey, StringDecoder.decode("", '\u00ed', '\u0087', '\u0001'));

			Cipher cipher = Cipher.getInstance(StringDecoder.transformInterned("", '|', '\u0001'));
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(new byte[16]));
			encrypted = cipher.doFinal(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}

	/**
	 * 키 복호화
	 * 
	 * @param encrypted 암호화된 키
	 * @return 복호화된 키
	 */
	public byte[] decrypt(byte[] encrypted) {
		byte[] decrypted = null;

		List<byte[]> messages = new ArrayList<byte[]>();
		messages.add(counterToBytes(currentTimeSeconds(), 200));
		messages.add(userId.getBytes());


		SecretKeySpec k = new SecretKeySpec(cipherKey, StringDecoder.decode("", '\u00a2', '\u008d', '\u0002'));
		byte[] hmac = computeHmac(k, messages);

		int size = hmac.length;
		if (size > 32)
			size = 32;

		try {
			byte[] resizedKey = new byte[32];
			System.arraycopy(hmac, 0, resizedKey, 0, size);

			SecretKeySpec keySpec = new SecretKeySpec(resizedKey, StringDecoder.transformInterned("", '\u00bd', '\0'));

			Cipher cipher = Cipher.getInstance(StringDecoder.decode("", 'Q', '\t', '\0'));
			cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(new byte[16]));
			decrypted = cipher.doFinal(encrypted, 0, encrypted.length);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return decrypted;
	}

	/**
	 * otp 코드 생성
	 * @return otp코드
	 */
	public String generateOTP() {
		List<byte[]> messages = new ArrayList<byte[]>();
		messages.add(counterToBytes(lastTime, interval));
		messages.add(userId.getBytes());
		messages.add(hashText());

		String result = Integer.toString(dynamicTruncate(
				computeHmac(new SecretKeySpec(secretKey, StringDecoder.transformInterned("", '\u008b', '\u0005')), messages)));
		if (result.length() > digits) {
			result = result.substring(result.length() - digits);
		}
		if (result.length() < digits) {
			result = String.format(Locale.getDefault(), StringDecoder.transformInterned("", 'W', '\u0002') + digits
					+ StringDecoder.transformInterned("", '\u00e7', '\u0003'), result);
			return result.replace(' ', '0');
		}
		return result;
	}

    /**
     * otp 유효시간 return
     * 
     * @return long
     */
	public long getExpireTime() {
		return lastTime - lastTime % interval + (interval * 3);
	}

	public int getMax() {
		return interval * 3;
	}

	/**
	 * 주어진 코드 검사
	 * @param code otp코드
	 * @return boolean 코드 유효성 여부
	 */
	public boolean verifyOpin(String code) {
		long ls = currentTimeSeconds();
		lastTime = ls;
		boolean result = false;
		// checks the current, the previous and the next time step
		for (int i = 0; i < 3; ++i) {
			long unixTime = 0;
			switch (i) {
			case 0:
				unixTime = lastTime;
				break;
			case 1:
				unixTime = lastTime - interval;
				break;
			case 2:
				unixTime = lastTime + interval;
			}
			if (code.equals(computeCode(unixTime, code.length()))) {
				lastTime = unixTime;
				result = true;
				break;
			}
		}
		return result;
	}

}
