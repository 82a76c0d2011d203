/*
 * Holds product identity strings and static entry points for license checks, crypto engine mode
 * and logging. Every text value is rebuilt by decryptString from the byte table: product name,
 * version and update date are decoded once into static fields, while log messages and the date
 * pattern are decoded on each use. License checks pass a stream or path, plus a decoded string, to
 * LicenseManager and turn a LicenseException into false. The remaining setters forward to
 * INISAFECore, LordaraProvider or IniSafeLog.
 */
package com.lordara.xsafe;

import com.lordara.core.INISAFECore;
import com.lordara.license.LicenseException;
import com.lordara.license.LicenseManager;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class INISAFEXSAFE {
	/**
	 * Source for every decoded string. Several calls also read their numeric arguments from this
	 * table, so changing one byte can change several strings or lengths at once.
	 */
	private final static byte[] encodedStrings = {80, 22, 104, -23, -5, 5, -10, 18, -5, 1, -19, 5, 18, -5, 1, -92, 92, -3, 25, -5, 5,
			-10, 18, -5, 1, 37, -56, 5, 18, -5, 1, 0, 0, 0, 75, -31, 0, 31, -54, 0, 68, -72, 0, 46, -51, 0, 77, -83, 0,
			57, -25, 0, 51, 0, 0, 0, 0, 0, 0, 0, 0, 0, -54, -15, -13, -1, 10, -6, 1, 78, -41, -37, 8, -9, 79, -26, 26,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 25, 3, -9, 9, -7, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, -53, -27, 12, 3, -19,
			15, 69, -36, -29, -19, 15, 69, -26, 26, 5, 18, -5, 1, 29, -34, 33, 0, 0, 0, 0, 0, 0, 3, -35, -44, -1, -9, 7,
			9, 2, -1, -12, 76, -59, 58, 9, -17, -8, 0, 2, 10, -5, 2, -1, -2, 19, -66, -23, 89, 0, -41, -5, 5, -11, 15,
			2, -5, 40, -3, 0, 0, 0, 0, 0, 0, 25, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 25, -25, 0, 0, 0, 0, 0, 0, 3, 0,
			0, 0, 0, 0, 0, -41, -5, 5, -10, 18, -5, 1, -19, 5, 18, -5, 1, 37, -70, -9, -3, 82, -42, 9, -21, 21, 33, 0,
			0, 0, 0, 0, 0, 0, -3, 0, 0, 0, 0, 0, 0, 25, -22, 0, 0, 0, 0, 0, 0, 0, 0, 0, -52, 11, -4, 8, 37, -26, 26,
			-27, -8, -3, 76, -84, 5, 79, -86, 17, -13, 9, 3, -19, 89, -76, 3, 6, -2, -9, -5, 14, 55, 2, -1, -4, 7, -2,
			-3, 5, -3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -48, -34, 3, 11, -17, 18, -17, 84, -46, -19, -12, 8, 69, -26, 26,
			3};
	/**
	 * Read only in getProductInfo, where it is OR-ed with 0x0069 to form a position code.
	 */
	private static int decodeSeed = 0x0094;

	/**
	 * Static initializers run in textual order, so encodedStrings is already filled when these
	 * decode calls run.
	 */
	public static String ProductName = decryptString(0x006A, 0x016E, -encodedStrings[0x0172]);
	public static String ProductVersion = decryptString(0x0071, 0x0102, -encodedStrings[0x0029]);
	public static String updateDate = decryptString(0x006D, encodedStrings[0x00A1], 0x0047);
	public static boolean isAndroid = false;
	public static boolean debug = false;

	public static String PRODUCT_NAME_SHORT = decryptString(0x006B, 0x017D, -encodedStrings[0x0172]);

	/**
	 * Created after all static strings are decoded; getProductName and getVersion on it just
	 * return the static fields.
	 */
	public static INISAFEXSAFE xsafe = new INISAFEXSAFE();

	/**
	 * Checks the license read from the given stream.
	 *
	 * 지정한 stream의 License를 확인한다.
	 *
	 * @param license license stream license 파일 stream
	 * @return true : license가 유효할 때, false : license가 유효하지 않을 때
	 */
	public static boolean CheckLicense(InputStream license) {
		boolean isValid = true;

		try {
			// A LicenseException from building the verifier or from doVerify yields false. Other
			// exceptions are not caught and reach the caller.
			LicenseManager.getVerifier(license, decryptString(0x006F, 0x00E6, encodedStrings[0x00A1])).doVerify();
		} catch (LicenseException e) {
			IniSafeLog.error(decryptString(0x0060, encodedStrings[0x015F], encodedStrings[0x0034]), e);
			isValid = false;
		}

		return isValid;
	}

	/**
	 * 지정한 경로의 License를 확인한다.
	 *
	 * @param licensePath license 파일 경로
	 * @return true : license가 유효할 때, false : license가 유효하지 않을 때
	 */
	public static boolean CheckLicense(String licensePath) {
		boolean isValid = true;

		try {
			// Uses the same decoded second argument as the stream overload, so both paths verify
			// against the same value.
			LicenseManager.getVerifier(licensePath, decryptString(0x006F, 0x00E6, encodedStrings[0x00A1])).doVerify();
		} catch (LicenseException e) {
			IniSafeLog.error(decryptString(0x0060, encodedStrings[0x015F], encodedStrings[0x0034]), e);
			isValid = false;
		}

		return isValid;
	}

	/**
	 * Decodes a string from the table: each following character is the previous one
	 * minus the next table byte.
	 */
	private static String decryptString(int lengthCode, int posCode, int firstCharCode) {
		byte[] stringBytes = encodedStrings;
		// Output length is 0x0077 minus lengthCode, so 0x0074 gives 3 characters. A code of 0x0077
		// gives an empty array that the first store overruns, and larger codes give a negative
		// size.
		int charCount = 0x0077 - lengthCode;
		byte[] resultBytes = new byte[charCount];

		int decodedByte = 0x79 - firstCharCode;
		// Counts back from 0x0180 to the index just before the first delta byte. For example,
		// 0x0172 gives 0x0E, so deltas are read from 0x0F onward.
		int decodePos = 0x0180 - posCode;
		int toPos = 0;

		if (stringBytes == null) {
			decodedByte = decodePos - charCount;
		}

		while (true) {
			stringBytes = encodedStrings;
			// The position advances before the store. The first character uses no table byte, and
			// a 3-character string reads deltas at two positions, such as 0x0F and 0x10.
			decodePos++;
			resultBytes[toPos] = (byte) decodedByte;

			toPos++;
			if (toPos == charCount) {
				break;
			}

			// Subtraction is done in int and only the low byte is kept at the store, so the
			// running value wraps on the cast.
			decodedByte -= stringBytes[decodePos];
		}
		// The hibyte-0 String constructor gives each char a zero high byte, so negative bytes
		// become characters 128 to 255 with no charset applied.
		return new String(resultBytes, 0);
	}

	/**
	 * 암호 엔진 모드를 변경한다.
	 */
	public static void changeMode() {
		LordaraProvider.changeMode();
	}

	public String getProductName() {
		return ProductName;
	}

	/**
	 * ProductInfo 정보를 로그로 출력하고 반환한다.
	 */
	public static String getProductInfo () {
		// The date pattern is decoded and a new formatter is created on every call.
		SimpleDateFormat formatter = new SimpleDateFormat(decryptString(0x0060, 0x0162, encodedStrings[0x001F]));
		String today = formatter.format(new Date());

		// The logged text includes today's date; the returned text below is assembled from
		// different pieces and carries no date.
		IniSafeLog.info(decryptString(encodedStrings[0x001F], (encodedStrings[0x001F] | 0x00AD), -encodedStrings[0x0151])
				+ today
				+ decryptString(0x0076, 0x014C, 'o')
				+ decryptString(0x005E, 0x0018, encodedStrings[0x00C2])
				+ ProductName
				+ decryptString(0x0076, 0x014C, 'o')
				+ decryptString(0x005E, 0x014C, encodedStrings[0x00C2])
				+ ProductVersion
				+ decryptString(0x0076, 0x014C, 'o')
				+ decryptString(0x005F, (decodeSeed | 0x0069), encodedStrings[0x00C2])
				+ updateDate
				+ decryptString(0x0076, 0x014C, 'o')
				+ decryptString(encodedStrings[0x0028], (encodedStrings[0x0028] | 0x009B), -encodedStrings[0x0151])
				+ decryptString(encodedStrings[0x0028], 0x0134, -encodedStrings[0x0151]));

		return decryptString(0x0076, 0x014C, 'o') +
				decryptString(encodedStrings[0x0028], 0x0134, -encodedStrings[0x0151]) +
				decryptString(0x0075, encodedStrings[0x001F], -encodedStrings[0x0151]) + ProductName +
				decryptString(0x0074, 0x0172, encodedStrings[0x00C2]) + ProductVersion +
				decryptString(0x0074, 0x0172, encodedStrings[0x00C2]) + updateDate +
				decryptString(0x0074, 0x0170, encodedStrings[0x00C2]) +
				decryptString(encodedStrings[0x0028], 0x0134, -encodedStrings[0x0151]) +
				decryptString(0x0076, 0x014C, 'o');
	}

	/**
	 * Sets Android Logger option.
	 *
	 * Android Logger 설정을 한다.
	 *
	 * @param isAndroid Android Logger 사용 여부
	 */
	public static void setAndroidLogger(boolean isAndroid) {
		// Only stores the flag; nothing in this class reads it.
		INISAFEXSAFE.isAndroid = isAndroid;
	}

	/**
	 * setCryptoChangeMode를 설정하여 암호화 모듈의 엔진을 변경한다.
	 *
	 * @param _isBCAdopted 엔진 변경 모드
	 */
	public static void setCryptoChangeMode(boolean _isBCAdopted) {
		// Forwards to INISAFECore, unlike changeMode, which calls LordaraProvider with no
		// argument.
		INISAFECore.setChangeMode(_isBCAdopted);
	}

	public static void setDebugLogger(boolean b) {
		if (b) {
			// true selects level 2 and false selects level 5; what each number means is defined by
			// IniSafeLog.
			IniSafeLog.setLevel(2);
		} else {
			IniSafeLog.setLevel(5);
		}
	}

	/**
	 * Sets log level.
	 *
	 * log level을 설정한다.
	 *
	 * @param level 로그 레벨
	 */
	public static void setLogger(int level) {
		IniSafeLog.setLevel(level);
	}

	public String getVersion() {
		return ProductVersion;
	}
}
