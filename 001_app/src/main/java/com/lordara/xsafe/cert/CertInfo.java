/*
 * Holds one certificate's display data and file locations. When built through either full
 * constructor, it fills expireDate by reading the certificate file at certPath. toString joins the
 * fields using labels and separators produced by decodeText from the byte table.
 */
package com.lordara.xsafe.cert;

import com.lordara.core.x509.x509CertificateInfo;

import java.text.SimpleDateFormat;

/**
 * 인증서 정보를 담고 있는 클래스
 *
 */
public class CertInfo {
	
	/**
	 * Values for storageType. The no-arg constructor leaves storageType at 0, which equals
	 * EXTERNAL_STORAGE, and the eight-argument constructor sets that value explicitly.
	 */
	public static final int EXTERNAL_STORAGE = 0;
	public static final int INTERNAL_STORAGE = 1;
	
	public int index = 0;
	public String user;
	public String issuer;
	public String type;
	public String expire;
	public String expireDate;
	public String path = "";
	public String certPath = "";
	public String privKeyPath = "";
	public int storageType;
	
	private static final byte[] encodedText = {111, 71, -36, -17, -29, -2, -3, -19, 3, 30, -20, -10, -12, 
		6, -23, 43, -15, 0, -11, -29, 49, -15, -1, 1, 30, -15, -16, 5, -23, -6, 3, -21, 
		37, -29, -2, -3, -19, 3, -9, 29, -8, 4, -23, 43, -10, -10, -10, 66, -42, -10, 22, -65, -10};
	
	private static int offset = 75;
	
	// decodes an obfuscated string from the encoded table
	private static String decodeText(int seed, int lengthKey, int positionKey) {
		// Uses the same running-difference scheme with the constants 38, 43 and 10: the first byte
		// is seed + 38, and each later byte is the previous one minus the table entry minus 10.
		// Because position is incremented before each read, the first entry used is at 44 -
		// positionKey. The parameter order is (seed, lengthKey, positionKey), unlike AliasOID's
		// version.
		int value = seed + 38;
		int position = 43 - positionKey;
		byte[] data = encodedText;
		int length = 10 - lengthKey;
		byte[] result = new byte[length];
		int i;
		if (data == null) {
			i = 0;
			value = position - value - 10;
		} else {
			i = 0;
		}
		while (true) {
			position++;
			result[i] = (byte) value;
			if (++i == length) {
				return new String(result, 0);
			}
			value = value - data[position] - 10;
		}
	}
	
	public CertInfo() { }
	
	public CertInfo(
			int index, String user, String issuer, String type,
			String expire, String path, String certPath, String privKeyPath
	) {
		this(index, user, issuer, type, expire, path, certPath, privKeyPath, CertInfo.EXTERNAL_STORAGE);
	}
	
	public CertInfo(
			int index, String user, String issuer, String type,
			String expire, String path, String certPath, String privKeyPath,
			int storageType
	) {
		this.index = index;
		this.user = user;
		this.issuer = issuer;
		this.type = type;
		this.expire = expire;
		this.path = path;
		this.certPath = certPath;
		this.privKeyPath = privKeyPath;
		this.storageType = storageType;
		
		// The date pattern is built outside the try, so a failure there escapes the constructor. A
		// missing or unreadable certificate file is only printed and leaves expireDate null.
		SimpleDateFormat dateFormat = new SimpleDateFormat(decodeText(83, encodedText[17], encodedText[17]));
		try {
			this.expireDate = dateFormat.format(x509CertificateInfo.loadCertificateFromFile(certPath).getNotAfter());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		StringBuffer sf = new StringBuffer();
		// offset & 0x1f7 clears bit 3 of 75, giving seed 67. The decodeText call repeated between
		// the fields yields the same separator each time.
		sf.append(decodeText(offset & 0x1f7, encodedText[41], encodedText[41] | 0x18));
		sf.append(index);
		sf.append(decodeText(encodedText[17], -encodedText[38], encodedText[39] -1));
		sf.append(decodeText(offset + 4, encodedText[27], encodedText[41]));
		sf.append(user);
		sf.append(decodeText(encodedText[17], -encodedText[38], encodedText[39] -1));
		sf.append(decodeText(offset & 0x1f7, encodedText[8], 34));
		sf.append(issuer);
		sf.append(decodeText(encodedText[17], -encodedText[38], encodedText[39] -1));
		sf.append(decodeText(offset + 3, encodedText[27], -encodedText[14]));
		sf.append(type);
		sf.append(decodeText(encodedText[17], -encodedText[38], encodedText[39] -1));
		sf.append(decodeText(63, encodedText[8], 40));
		sf.append(expireDate);
		sf.append(decodeText(encodedText[17], -encodedText[38], encodedText[39] -1));
		sf.append(decodeText(63, -encodedText[5], -encodedText[18]));
		sf.append(expire);
		// storageType is appended only for internal storage, so external entries print without it.
		if(storageType == INTERNAL_STORAGE) {
			sf.append(decodeText(encodedText[17], -encodedText[38], encodedText[39] -1));
			sf.append(decodeText(offset & 0x1f7, encodedText[23], -encodedText[7]));
			sf.append(storageType);
		}
		return sf.toString();
	}
}
