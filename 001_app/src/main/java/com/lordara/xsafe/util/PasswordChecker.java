package com.lordara.xsafe.util;

import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Checks a single password, fixed at construction, against length, character-class, sequential-run
 * and repeated-run rules. Every check reads this.password, so a null password makes each check
 * fail with a NullPointerException.
 */
public class PasswordChecker {

	public final static int CONTINOUSE_LETTER_ALPHA = 1;
	public final static int CONTINOUSE_LETTER_NUMBER = 2;

	public final static int CONTINOUSE_DIRECTION_FORWARD = 1;
	public final static int CONTINOUSE_DIRECTION_REVERSE = 2;

	/**
	 * Built once per instance. Used by checkTypeOfCharacter as a whole-string match.
	 */
	private final String typePattern = decodeString(-73, 753, 257);
	
	/**
	 * Both bounds are inclusive: lengths 8 through 30 pass. The setters do not validate, so a
	 * minimum above the maximum lets no password pass both checks.
	 */
	private int minLength = 8;
	private int maxLength = 30;
	private String password = null;

	public PasswordChecker(String password) {
		this.password = password;
	}

	@Deprecated
	public PasswordChecker(String password, boolean useKeyPad) throws Exception {
		this.password = KeyPadCipher.decrypt(password, useKeyPad);
	}

	/**
	 * The mode-decoded chars are copied into a String and the char array is then zeroed. The
	 * String copy stays in this.password.
	 */
	public PasswordChecker(String data, int mode) throws Exception {
		char[] passwordChars = KeyPadCipher.toCharsByMode(data, mode);
		this.password = new String(passwordChars);
		Arrays.fill(passwordChars, '\0');
	}

	/**
	 * 알파벳 문자 종류 조건을 체크한다.
	 * 
	 * @return 비밀번호가 조건 패턴과 일치하면 true를 반환한다.
	 */
	public boolean checkAlphabetType() {
		boolean isOk = false;

		// Pattern.matches must match the whole password, not just a part of it.
		if (Pattern.matches(decodeString(encodedTable[503], 847, encodedTable[35] - 1), this.password)) {
			IniSafeLog.debug(decodeString(-117, 206, encodedTable[69]));
			isOk = true;
		} else {
			IniSafeLog.debug(decodeString(-117, seed | 0x122, encodedTable[53]));
		}

		return isOk;
	}

	/**
	 * 3글자 이상의 연속된 문자의 사용 여부를 체크한다. 3글자 이상의 문자가 연속으로 사용되었을 경우
	 * false가 반환된다.
	 * 
	 * @return 3글자 이상의 연속된 문자가 사용되었을 경우 false를 반환한다.
	 */
	public boolean checkContinousLetter() {
		return checkContinousLetter(3);
	}

	/**
	 * 설정한 글자수 이상 연속된 문자의 사용 여부를 체크한다. 설정한 글자수 이상의 문자가 연속으로 사용되었을
	 * 경우 false가 반환된다.
	 * 
	 * @param size
	 *            체크할 연속 문자열의 길이
	 * @return 설정한 글자수 이상의 문자가 연속으로 사용되었을 경우 false를 반환한다.
	 */
	public boolean checkContinousLetter(int size) {
		return checkContinousLetter(size, CONTINOUSE_LETTER_ALPHA
				| CONTINOUSE_LETTER_NUMBER, CONTINOUSE_DIRECTION_FORWARD);
	}

	/**
	 * 설정한 글자수 이상 연속된 문자의 사용 여부를 체크한다. 설정한 글자수 이상의 문자가 연속으로 사용되었을
	 * 경우 false가 반환된다.
	 * 
	 * @param size
	 *            체크할 연속 문자열의 길이
	 * @param type
	 *            체크할 문자열 종류 (CONTINOUSE_LETTER_ALPHA, CONTINOUSE_LETTER_NUMBER)
	 * @param direction
	 *            체크할 방향 (CONTINOUSE_DIRECTION_FORWARD,
	 *            CONTINOUSE_DIRECTION_REVERSE)
	 * @return 설정한 글자수 이상의 문자가 연속으로 사용되었을 경우 false를 반환한다.
	 */
	public boolean checkContinousLetter(int size, int type, int direction) {
		IniSafeLog.debug(decodeString(-117, 908, encodedTable[17]) + size + decodeString(-119, 449, encodedTable[26]));
		boolean isOk = true;

		// A run of one character is always present, so size 1 fails without scanning.
		if (size == 1) {
			return false;
		}

		// Zero or negative sizes fall back to the default of 3.
		if (size <= 0) {
			IniSafeLog.debug(decodeString(seed | 0xffffff20, 386, encodedTable[69]));
			size = 3;
		}

		// This default class is kept for any type other than exactly ALPHA or exactly NUMBER,
		// including ALPHA | NUMBER (3).
		String replaceRegex = decodeString(-117, 286, encodedTable[525]);

		if (type == CONTINOUSE_LETTER_ALPHA) {
			replaceRegex = decodeString(-117, 296, encodedTable[98]);
		} else if (type == CONTINOUSE_LETTER_NUMBER) {
			replaceRegex = decodeString(-117, encodedTable[312], encodedTable[492]);
		}

		StringBuffer tmpPassword = new StringBuffer(this.password);

		// 정방향과 역방향 모두 검사
		int loopCount = 2;

		// FORWARD or REVERSE gives one pass. Any other value gives two passes, first forward and
		// then over the reversed text.
		if (direction == CONTINOUSE_DIRECTION_FORWARD) {
			// 정밧향
			loopCount = 1;
		} else if (direction == CONTINOUSE_DIRECTION_REVERSE) {
			// 역방향
			loopCount = 1;
			// Reversing before the single pass makes descending runs such as "cba" read as
			// ascending ones.
			tmpPassword.reverse();
		}

		int seqLetter = 0;

		// 전체
		for (int k = 0; isOk && k < loopCount; ++k) {

			// 문자열 전부를
			for (int i = 0; i < tmpPassword.length() - 1; ++i) {
				boolean isContinous = false;

				char letterIndex = tmpPassword.charAt(i);
				char letterIndexNext = tmpPassword.charAt(i + 1);

				// 연속된 글자인지 확인한다.
				if ((letterIndex + 1) == letterIndexNext) {
					String letters = "" + letterIndex + letterIndexNext;

					// 설정한 종류의 문자를 모두 제거
					String regexed = letters.replaceAll(replaceRegex, "");

					// 두 글자가 모두 제거되었으면 연속된 값인걸로 봄
					if (regexed != null && regexed.length() == 0) {
						isContinous = true;
					}

				}

				if (isContinous) {
					// seqLetter counts sequential pairs, so a run of size chars holds size-1
					// pairs. For size 3, "abc" gives pairs a-b and b-c, and 2 >= 2 fails. "ab1"
					// reaches only 1.
					++seqLetter;

					// 설정한 글자수보다 연속된 문자수가 많거나 같으면 에러 처리
					if (seqLetter >= size - 1) {
						isOk = false;
						break;
					}
				} else {
					seqLetter = 0;
				}

			}

			// 시작 부터 시작임으로 검사할 시작 문자가 없음
			seqLetter = 0;

			// Always flips the buffer, so a second pass reads the text reversed. After the last
			// pass the flip has no effect.
			tmpPassword.reverse();
		}

		return isOk;
	}

	/**
	 * 사용가능한 글자수의 최대값을 비교한다.
	 * 
	 * @return 글자수가 최대값 이하인지 비교한 결과
	 */
	public boolean checkMaxLength() {
		boolean isOk = true;

		if (this.password.length() > this.maxLength) {
			isOk = false;
		}

		return isOk;
	}

	/**
	 * 사용가능한 글자수의 최소값을 비교한다.
	 * 
	 * @return 글자수가 최소값 이상인지 비교한 결과
	 */
	public boolean checkMinLength() {
		boolean isOk = true;

		if (this.password.length() < this.minLength) {
			isOk = false;
		}

		return isOk;
	}

	/**
	 * 숫자 문자 종류 조건을 체크한다.
	 * 
	 * @return 비밀번호가 조건 패턴과 일치하면 true를 반환한다.
	 */
	public boolean checkNumberType() {
		boolean isOk = false;

		// Whole-string match, as in checkAlphabetType.
		if (Pattern.matches(decodeString(encodedTable[503], encodedTable[92], encodedTable[93]), this.password)) {
			IniSafeLog.debug(decodeString(-117, 871, -encodedTable[9]));
			isOk = true;
		} else {
			IniSafeLog.debug(decodeString(-117, 360, encodedTable[86]));
		}

		return isOk;
	}

	/**
	 * 같은 문자가 3번 이상 연속하여 사용되었는지 체크한다. 3번 이상 연속되는 경우 false가 반환된다.
	 * 
	 * @return 같은 문자가 3번 이상 연속되는 경우 false를 반환한다.
	 */
	public boolean checkRepeatedLetter() {
		return checkRepeatedLetter(3);
	}

	/**
	 * 같은 문자가 설정한 번 이상 연속하여 사용되었는지 체크한다. 설정한 번 이상 연속되는 경우 false가
	 * 반환된다.
	 * 
	 * @param size
	 *            체크할 반복 문자열
	 * @return 같은 문자가 설정한 번 이상 연속되는 경우 false를 반환한다.
	 */
	public boolean checkRepeatedLetter(int size) {
		IniSafeLog.debug(decodeString(-117, 164, -encodedTable[287]) + size + decodeString(-119, 449, encodedTable[26]));
		boolean isOk = true;

		// Any character repeats itself once, so size 1 fails at once. After this test, the check
		// below only catches zero or negative sizes, which become 3.
		if (size == 1) {
			return false;
		}

		if (size <= 1) {
			IniSafeLog.debug(decodeString(seed | 0xffffff20, 228, -encodedTable[46]));
			size = 3;
		}

		int seqLetter = 0;
		for (int i = 0; i < this.password.length() - 1; ++i) {
			char letterIndex = this.password.charAt(i);
			char letterIndexNext = this.password.charAt(i + 1);

			if (letterIndex == letterIndexNext) {
				// Counts equal adjacent pairs. For size 3, "aaa" gives 2 pairs and fails, while
				// "aab" gives 1 and passes. An empty or one-char password always passes.
				++seqLetter;

				if (seqLetter >= size - 1) {
					isOk = false;
					break;
				}
			} else {
				seqLetter = 0;
			}
		}

		return isOk;
	}

	/**
	 * 특수문자 사용 여부를 체크한다. 사용할 수 없는 문자가 포함되어 있으면 예외가 발생한다.
	 * 
	 * @param specialChars
	 *            사용가능한 특수문자, 비어 있으면 기본값을 사용한다.
	 * @return 특수문자가 포함되어 있지 않다면 false를 반환한다.
	 * @throws INIXSAFEException
	 */
	public boolean checkSpecialCharType(String specialChars)
			throws INIXSAFEException {
		boolean isOk = true;

		String defaultSpecialChars = decodeString(-122, 496, encodedTable[301]);

		// If any of these five substrings is present, the method throws before the allowed set is
		// even read.
		if (this.password.indexOf(decodeString(seed | 0xffffff26, 847, encodedTable[26])) >= 0
				|| this.password.indexOf(decodeString(encodedTable[224], 871, encodedTable[26])) >= 0
				|| this.password.indexOf(decodeString(-150, 449, encodedTable[26])) >= 0
				|| this.password.indexOf(decodeString(-118, 449, encodedTable[26])) >= 0
				|| this.password.indexOf(decodeString(encodedTable[26], encodedTable[499], encodedTable[26])) >= 0) {
			IniSafeLog
					.debug(decodeString(-117, 829, seed >>> 1));
			throw new INIXSAFEException(
					decodeString(-109, 276, encodedTable[499]), decodeString(-79, encodedTable[0], encodedTable[67]));
		}

		// Null or empty uses the default set. Otherwise the caller's set replaces it entirely.
		if (specialChars != null && specialChars.length() > 0) {
			defaultSpecialChars = specialChars; // 특수문자 변경
		}
		
		defaultSpecialChars = defaultSpecialChars.replaceAll(decodeString(-118, 180, encodedTable[82]), decodeString(-118, 335, encodedTable[41]));
		defaultSpecialChars = defaultSpecialChars.replaceAll(decodeString(-118, 179, encodedTable[82]), decodeString(-118, 333, encodedTable[41]));
		defaultSpecialChars = defaultSpecialChars.replaceAll(decodeString(-118, 288, encodedTable[82]), decodeString(-118, seed | 0x124, encodedTable[41]));
		defaultSpecialChars = defaultSpecialChars.replaceAll(decodeString(-118, 287, encodedTable[82]), decodeString(-118, seed | 0x126, encodedTable[41]));
		defaultSpecialChars = defaultSpecialChars.replaceAll(decodeString(-118, 132, encodedTable[82]), decodeString(-118, 329, encodedTable[41]));
		defaultSpecialChars = defaultSpecialChars.replaceAll(decodeString(-118, 131, encodedTable[82]), decodeString(-118, 327, encodedTable[41]));
		defaultSpecialChars = defaultSpecialChars.replaceAll(decodeString(-118, 178, encodedTable[82]), decodeString(-118, 331, encodedTable[41]));
		defaultSpecialChars = defaultSpecialChars.replaceAll(decodeString(-118, 289, encodedTable[82]), decodeString(-118, 449, encodedTable[41]));

		// Strips the same default class used by checkContinousLetter. What remains is treated as
		// the password's special characters.
		String pwdSpecialChar = this.password.replaceAll(
				decodeString(-117, 286, encodedTable[525]), "");

		// 남은 문자가 없으면 false 반환
		if (pwdSpecialChar.length() <= 0) {
			IniSafeLog.debug(decodeString(-117, 416, encodedTable[25]));
			isOk = false;
			return isOk;
		}

		// 사용가능한 특수문자를 제거하고 남은 문자를 구한다.
		pwdSpecialChar = pwdSpecialChar.replaceAll(decodeString(-117, 449, encodedTable[26]) + defaultSpecialChars
				+ decodeString(-119, 449, encodedTable[26]), "");

		// Any character left over is outside the allowed set. The exception message includes those
		// characters.
		if (pwdSpecialChar.length() != 0) {
			IniSafeLog.debug(decodeString(-117, 975, encodedTable[92])
					+ pwdSpecialChar + decodeString(-119, 449, encodedTable[26]));
			throw new INIXSAFEException(decodeString(-109, encodedTable[26], -encodedTable[76])
					+ pwdSpecialChar + decodeString(-encodedTable[92], 847, encodedTable[26]),
					decodeString(-79, encodedTable[0], encodedTable[67]));
		}

		IniSafeLog.debug(decodeString(-117, 325, encodedTable[10]));


		return isOk;
	}

	/**
	 * 비밀번호가 문자 종류 패턴과 일치하는지 체크한다.
	 * 
	 * @return 패턴과 일치하지 않으면 false를 반환한다.
	 */
	public boolean checkTypeOfCharacter() {
		// Whole-string match against the per-instance pattern.
		return Pattern.matches(this.typePattern, this.password);
	}

	/**
	 * 알파벳, 숫자, 특수문자 조건 중 만족하는 종류의 개수가 설정한 개수 이상인지 체크한다.
	 * 
	 * @param count
	 *            필요한 종류 개수
	 * @param specialChars
	 *            사용가능한 특수문자
	 * @return 만족하는 종류의 개수가 설정한 개수보다 적으면 false를 반환한다.
	 * @throws INIXSAFEException
	 */
	public boolean checkUsedCharTypeCount(int count, String specialChars)
			throws INIXSAFEException {
		boolean isOk = true;
		byte tableValue = encodedTable[710];
		IniSafeLog.debug(decodeString(-117, tableValue, tableValue) + count + decodeString(-encodedTable[557], 468, encodedTable[35])
				+ specialChars + decodeString(-119, 449, encodedTable[26]));
		
		// 알파벳 조건을 만족하면 1 증가
		int usedCount = 0;
		// The order matters for side effects: the special-char check runs last and may throw after
		// the other two have only logged. usedCount is 0 to 3, so count <= 0 always passes and
		// count > 3 always fails.
		usedCount = (this.checkAlphabetType()) ? ++usedCount : usedCount;
		// 숫자 조건을 만족하면 1 증가
		usedCount = (this.checkNumberType()) ? ++usedCount : usedCount;
		// 특수문자 조건을 만족하면 1 증가
		usedCount = (this.checkSpecialCharType(specialChars)) ? ++usedCount : usedCount;

		int logKey = seed | 0xffffff20;
		IniSafeLog.debug(decodeString(logKey, logKey & 0xf7, encodedTable[44]) + count
				+ decodeString(encodedTable[315], encodedTable[499], encodedTable[44]) + usedCount);

		if (usedCount >= count) {
			IniSafeLog.debug(decodeString(-117, 98, encodedTable[272]));
		} else {
			IniSafeLog.debug(decodeString(-117, 130, -encodedTable[287]));
			isOk = false;
		}

		return isOk;
	}

	/**
	 * 설정된 글자수의 최대값을 변경한다.
	 * 
	 * @param maxLength
	 */
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * 설정된 글자수의 최소값을 변경한다.
	 * 
	 * @param minLength
	 */
	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	
	//For Obfuscation  
	private static int seed = 0x99;
	private static final byte[] encodedTable = new byte[] { 55, 58, -52, 43, 8, 5, -3, -2, 8, -24, 29, -11, -2, 6, -8, 11, -41, 37, -7, 17,
			-30, 37, -9, -11, -69, 30, 0, -30, 51, -3, -11, -2, 6, -8, 11, 19, -28, 5, -7, 17, -17, 2, 17, -15, 13, 13,
			-22, 5, 8, -21, 11, -3, -5, 27, -30, 17, -11, 14, -8, -8, 9, 6, 11, -26, 13, 0, -3, 3, -50, 26, -26, 8, 5,
			-3, -2, 8, -40, 44, -1, 6, -11, 5, 1, 6, -2, -39, 25, 15, 0, -15, 13, -82, 67, 12, -1, 6, -11, 5, 7, -6, 6,
			-2, -48, 43, 6, -84, 26, -26, 8, 5, -3, -2, 8, -29, 39, -8, -11, 3, 13, -30, 37, -9, -11, -69, 30, 0, -30,
			84, -2, 3, -16, -8, 23, -2, -15, -4, 49, 6, -52, 77, -57, -20, 45, 3, -52, 5, 77, -75, -4, 81, 8, 5, -3, -2,
			8, -24, 29, -11, -2, 6, -8, 11, -41, 37, -7, 17, -30, 37, -9, -11, -69, 30, 0, -30, 51, -3, -11, -2, 6, -8,
			11, 19, -28, 5, -7, 17, -17, 2, 17, -15, 13, 13, -22, 5, 8, -21, 11, -3, -5, 27, -30, 17, -11, 14, -8, -8,
			9, 6, 11, -26, 13, 0, -3, 3, -50, 26, -26, 7, -7, 2, -2, 92, -92, 60, -60, 61, 47, -54, 23, -2, -15, -4, 50,
			8, -59, -1, 23, -2, -15, -4, 49, 6, -52, 77, -57, -20, 45, 3, -52, 5, 77, -75, -4, 81, -89, 88, -30, -54,
			23, -2, -15, -4, 50, 8, -59, -1, 23, -2, -15, -4, 49, 1, 31, -31, 33, -33, -1, 1, 1, -1, -45, 16, -17, -2,
			15, -1, 66, -32, -51, 1, 84, -30, -63, 61, -2, -47, 50, -52, 17, 2, 2, 28, -57, 1, 1, 1, 54, 0, 0, -31, 31,
			-52, 52, -53, 53, -58, 59, -52, 5, 77, -75, -4, 81, -89, 88, -30, -54, 23, -2, -15, -4, 49, 6, -52, 77, -57,
			-20, 45, 3, -52, -1, 23, -2, -15, -4, 49, 1, 31, -31, 33, -33, -1, 1, 1, -1, -45, 16, -17, -2, 15, -1, 66,
			-32, -51, 1, 84, -30, -63, 61, -2, -47, 50, -52, 17, 2, 2, 28, -57, 1, 1, 1, 54, 0, 0, -31, 31, -52, 52,
			-53, 53, -58, 59, -52, 5, 77, -75, -4, 81, -89, 88, -30, -54, 23, -2, -15, -4, 50, 8, -59, -1, 23, -2, -15,
			-4, 49, 6, -52, 77, -57, -20, 45, 3, -52, -1, 23, -2, -15, -4, 49, 1, 31, -31, 33, -33, -1, 1, 1, -1, -45,
			16, -17, -2, 15, -1, 66, -32, -51, 1, 84, -30, -63, 61, -2, -47, 50, -52, 17, 2, 2, 28, -57, 1, 1, 1, 54, 0,
			0, -31, 31, -52, 52, -53, 53, -58, 59, -52, 5, 77, -75, -4, 81, -89, 11, -64, 94, -93, 31, -29, 1, 1, 57,
			-56, 4, -2, 1, 4, 16, 34, -52, 48, 2, 30, 2, -66, -1, -14, 2, 1, 13, 2, 1, -12, 83, -3, -11, -2, 6, -8, 11,
			-41, 37, -7, 17, -38, 29, 10, 1, -84, 26, -26, 0, -58, 0, -51, 0, -52, 8, 5, -3, -2, 8, -42, 43, 4, -8, -7,
			1, 3, 15, -32, 37, -9, -11, -69, 30, 0, -30, 70, -5, 11, 7, -14, -8, 8, 5, -3, -2, 8, -24, 29, -11, -2, 6,
			-8, 11, -41, 37, -7, 17, -30, 37, -9, -11, -69, 30, 0, -30, 70, -5, 11, 7, -14, -8, -13, 68, 1, 1, -5, 20,
			-9, 8, -84, 67, 12, -1, 6, -11, 5, 7, -6, 6, -2, -48, 43, 6, -84, 26, -26, 19, 8, 5, -3, -2, 8, -29, 39, -8,
			-11, 3, 13, -30, 37, -9, -11, -69, 30, 0, -30, 70, -5, 11, 7, -14, -8, 0, -1, 0, 1, 0, 2, 0, 31, 0, 33, 8,
			5, -3, -2, 8, -24, 29, -11, -2, 6, -8, 11, -41, 37, -7, 17, -30, 37, -9, -11, -69, 30, 0, -30, 84, -2, 3,
			-16, -8, 6, -52, 77, -57, -20, 45, 3, -58, -52, -51, 6, -52, 77, -57, -20, 45, -42, -3, 12, 36, -3, -11, -2,
			6, -8, 11, -44, 35, 5, -7, 17, -17, 2, 17, -15, 13, -50, 41, 5, 8, -21, 11, -3, -5, -36, 33, 17, -11, 14,
			-8, -8, 9, 6, -52, 37, 13, 0, -3, 3, -42, -1, -7, 2, -2, 92, -92, 60, -51, -13, 68, 1, 1, -5, 20, -9, 8,
			-84, 82, -13, 11, -11, -4, 19, -49, 43, 6, -84, 26, -26, 19, 8, 5, -3, -2, 8, -42, 43, 4, -8, -7, 1, 3, 15,
			-32, 37, -9, -11, -69, 30, 0, -30, 84, -2, 3, -16, -8, -1, 1, 2, -13, 84, 5, -9, -11, -34, 44, 6, -7, 6,
			-84, 26, -26, 8, 5, -3, -2, 8, -25, 19, 11, -11, -4, 19, -15, -1, -24, 25, 15, 0, -15, 13, -82, 82, -13, 11,
			-11, -4, 19, -49, 43, 6, -84, 26, -26, 31, 33, 8, 5, -3, -2, 8, -22, 30, -14, -1, -33, 37, -7, 17, -30, 37,
			-9, -11, -34, 44, 6, -7, 6, -84, 30, 0, -30, 70, -5, 11, 7, -14, -8, 8, 5, -3, -2, 8, -22, 30, -14, -1, -33,
			37, -7, 17, -30, 37, -9, -11, -34, 44, 6, -7, 6, -84, 30, 0, -30, 84, 1, -3, -13, -8, 23, -2, -15, -4, 50,
			8, -59, 5, 77, -75, -4, 81, -5, 0, 0, -43, -3, 12, 36, 12, -12, 77, -12, 19, -17, 5, -37, 44, 6, -7, 6, -84,
			8, 5, -3, -2, 8, -22, 30, -14, -1, -33, 37, -7, 17, -30, 37, -9, -11, -34, 44, 6, -7, 6, -84, 84, 5, -9,
			-11, -34, 44, 6, -7, 6, -84, 26, -26, -3, -11, -2, 6, -8, 11, -44, 35, 5, -7, 17, -17, 2, 17, -15, 13, -50,
			41, 5, 8, -21, 11, -3, -5, -36, 33, 17, -11, 14, -8, -8, 9, 6, -52, 37, 13, 0, -3, 3, -42 };

 	/**
 	 * Builds a string of index+1 chars. The first char is -26 - startIdx, and each following char
 	 * adds the next table byte, starting at position 979 - endIdx.
 	 */
 	private static String decodeString(int startIdx, int endIdx, int index) {
 		int length = index + 1;
 		int sArIndex = 978 - endIdx;
 		int key = -26 - startIdx;
 		byte[] sArr = encodedTable;
 		char[] charArr = new char[length];
 		int last = length - 1;
 		int idx = 0;

 		if (sArr == null) {
 			key = sArIndex + last;
 		}

 		// 각 문자는 이전 문자에 테이블의 차이값을 더해 구한다.
 		while (true) {
 			charArr[idx] = (char) key;
 			if (idx == last) {
 				return new String(charArr);
 			}
 			sArIndex++;
 			key += sArr[sArIndex];
 			idx++;
 		}
 	}
}
