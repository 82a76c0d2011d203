/*
 * Copies a certificate's private key file to a second path and re-encrypts that copy under a new
 * password, leaving the source file as it was. createPrivateKeyForSPinPad looks up the certificate
 * by list index, takes the target path from getPrivateKeyPath, copies the bytes with copyFile, and
 * then passes both passwords to CertUtil.changePassword. The static key string is shared by every
 * instance through getKey and setKey.
 */
package com.lordara.xsafe.util;

import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertUtil;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class SPinPadUtil {

	private CertificateManager certManager;

	/**
	 * Static, so one value is seen by all instances; it stays empty until setKey is called.
	 */
	private static String key = "";

	public SPinPadUtil(CertificateManager certManager) {
		this.certManager = certManager;
	}
	
	private static int seed = 0x8d;
	private static final short[] encodedShorts = new short[] { 58, 65, -29, 66, -10889, 17689, -13602, -5022, -2118,
			12494, -18257, -1978, 3105, 8882, -17942, 13818, -17000, -2847, -6139, -2034, 17724, -2076, -2049, -2045,
			-2092, -10889, 17689, -13602, -5022, -2118, 12494, -15344, -3336, 12494, -17942, 13818, -17000, -2847,
			-6139, -2034, 17724, -2076, -2049, -2045, -2092, -2071, -13602, -5022, -2118, 12494, -19257, -1111, 14182,
			-16157, 12033, -16906, -5338, -5478, 19474, -19474, -845, 3181, -5990, -2905, -6139, -2034, 17724, -2072,
			-2064, -2055, -2089, -2065, -2037, -2057, -2092, -2028, -2071, -2121, -2001, -2068, -2042, -2064, -2062,
			-2057, -2064, -2062, -2059, -2071, -2049, -2045, -2092, -2054, -2072, -2064, -2055, -2092, -2028, -2071,
			-2121, -2001, -2068, -2042 };




	/**
	 * Streams srFile into dtFile in 1024-byte chunks, overwriting dtFile; it returns true or
	 * throws INIXSAFEException after logging the underlying error.
	 */
	private static boolean copyFile(String srFile, String dtFile)
			throws INIXSAFEException {

		FileInputStream fileInput = null;
		try {
			fileInput = new FileInputStream(srFile);
		} catch (FileNotFoundException e) {
			IniSafeLog.error(e.getMessage());
			throw new INIXSAFEException(decodeString(encodedShorts[3]+1,-10932,20) + srFile,decodeString(seed&58,(seed&58)+2,3));
		}

		FileOutputStream fileOutput = null;
		try {
			fileOutput = new FileOutputStream(dtFile);
		} catch (FileNotFoundException e) {
			IniSafeLog.error(e.getMessage());

			// The input stream is already open but the finally block below is not reached from
			// here, so it is closed before throwing.
			try {
				fileInput.close();
			} catch (IOException e1) {
				IniSafeLog.error(e1.getMessage());
			}
			throw new INIXSAFEException(
					decodeString(88,-10932,21) + dtFile,decodeString(seed&58,(seed&58)+2,3));
		}

		try {
			byte[] buf = new byte[1024];
			while (true) {
				int len = fileInput.read(buf);

				// read returns -1 only at end of stream, which ends the copy.
				if (len == -1) {
					break;
				}

				fileOutput.write(buf, 0, len);
			}

		} catch (IOException e) {
			IniSafeLog.error(e.getMessage());
			throw new INIXSAFEException(decodeString(encodedShorts[3]+1,0,0) + srFile + decodeString((seed&23),(seed&23)-4,(seed&23)-4+4) + dtFile + decodeString(47,1,22),
					decodeString(11,10,3));
			
		} finally {
			// Runs after success and after a read or write failure alike, closing both streams.
			try {
				fileInput.close();
				fileOutput.close();
			} catch (IOException e) {
				IniSafeLog.error(e.getMessage());
			}
		}

		return true;
	}

	public static String getKey() {
		return key;
	}

	public static void setKey(String key1) {
		key = key1;
	}

	/**
	 * The copy happens before the null check, so a null password or key1 still leaves a copied
	 * file and returns false; an index outside the list throws from get.
	 */
	public boolean createPrivateKeyForSPinPad(int index, String password,
			String key1) throws INIXSAFEException {

		boolean result = false;

		CertInfo cert = (CertInfo) certManager.getCertList().get(index);

		String filePath = getPrivateKeyPath(index);

		String orgKey = cert.privKeyPath;

		copyFile(orgKey, filePath);

		if (password != null && key1 != null) {

			// Mode 1 converts the current password and mode 2 the new one; both arrays are
			// zero-filled once changePassword returns.
			char[] oldPassword = KeyPadCipher.toCharsByMode(password, 1);
			char[] newPassword = KeyPadCipher.toCharsByMode(key1, 2);

			result = CertUtil.changePassword(filePath, oldPassword, newPassword);
			
			Arrays.fill(oldPassword, '\0');
			Arrays.fill(newPassword, '\0');
		}

		return result;
	}

	public String getPrivateKeyPath(int index) {
		CertInfo cert = (CertInfo) certManager.getCertList().get(index);
		String filePath = cert.privKeyPath;
		// Replaces the path's tail, as long as the first decoded string, with the second; the path
		// must be at least that long or substring throws.
		filePath = filePath.substring(0, filePath.length()-decodeString(0,75,10).length())+decodeString(25,75,14);

		return filePath;
	}

	/**
	 * Returns index+1 chars; the first is endIdx+40, and reading starts at table position
	 * 92-startIdx.
	 */
	private static String decodeString(int startIdx, int endIdx, int index) {
		int idx = 0;
		int key = endIdx + 40;
		short[] sArr = encodedShorts;
		int length = index + 1;
		int sArIndex = 92 - startIdx;
		char[] charArr = new char[length];

		if (sArr == null) {
			key = key + sArIndex + 2062;
			sArIndex++;
		}

		// 각 문자는 이전 문자에 테이블 값과 2062를 더해 구한다.
		while (true) {
			charArr[idx] = (char) key;
			if (idx + 1 == length) {
				return new String(charArr);
			}
			// Each next char is the previous one plus the table entry plus 2062, truncated to 16
			// bits by the char cast.
			key = (sArr[(sArIndex++)] + key + 2062);
			idx++;
		}
	}
}
