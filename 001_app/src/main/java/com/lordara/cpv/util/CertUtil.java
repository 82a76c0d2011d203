/*
 * Builds X509Certificate objects from a file path or from a byte array. The path overload reads
 * the whole file and hands its bytes to the byte overload, and any failure after the file is
 * opened becomes a null result. The byte overload accepts either Base64 text between a begin
 * marker and an end marker, or raw encoded bytes. It parses the result with a CertificateFactory
 * whose type and provider names, like the markers, come from decodeString.
 */
package com.lordara.cpv.util;

import com.lordara.core.util.Base64Util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 인증서를 읽기 위한 UTIL 함수 집합이다.
 *
 */
public class CertUtil {

	public static final String certBeginString = "-----BEGIN CERTIFICATE-----";
	public static final String certEndString = "-----END CERTIFICATE-----";

	/**
	 * 인증서 경로를 읽어 인증서로 만들어 반환하는 함수이다.
	 *
	 * @param fileName 인증서 경로
	 * @return 인증서
	 * @throws IOException 입출력 예외처리
	 */
	public static X509Certificate loadCertificate(String fileName) throws IOException,
			FileNotFoundException {
		X509Certificate certificate = null;

		File file = new File(fileName);
		// Opened outside the try, so a missing file throws FileNotFoundException to the caller
		// instead of returning null.
		FileInputStream fis = new FileInputStream(file);
		try {
			// Check file size
			if (fis.available() > Integer.MAX_VALUE) {
				throw new IOException(decodeString(22, encodedChars[5] - 1,
						encodedChars[13]));
			}
			// Read in the file content
			int len = fis.available();
			if ((len > Integer.MAX_VALUE) || (len < Integer.MIN_VALUE)) {
				throw new IOException();
			}
			byte[] bytes = new byte[len];
			fis.read(bytes);
			fis.close();

			// Make the certificate.
			certificate = loadCertificate(bytes);

		} catch (Exception e) {
			System.err.println(e);
			e.printStackTrace();
			// Every read or parse error ends here, so callers must check the result for null.
			certificate = null;
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}

		return certificate;
	}

	/**
	 * 바이트 배열을 읽어 인증서로 만들어 반환하는 함수이다.
	 *
	 * @param certBytes 인증서 바이트
	 * @return 인증서
	 * @throws Exception 인증서 생성 시 예외처리
	 */
	public static X509Certificate loadCertificate(byte[] certBytes)
			throws Exception {
		try {
			// Get Certificate BEGIN String
			String certBegin = decodeString(-encodedChars[69], seed - 3, -encodedChars[69]);
			byte[] certBeginByte = certBegin.getBytes();

			// Compare Certificate Begin String
			byte[] certByte = new byte[certBeginByte.length];
			// certBytes must be at least as long as the marker, or this copy throws and the error
			// is rethrown below.
			for (int i = 0; i < certBeginByte.length; i++) {
				certByte[i] = certBytes[i];
			}

			if (certBegin.equals(new String(certByte))) {
				String certificate = new String(certBytes);
				// Skips the marker plus one character, the line break after it. end likewise drops
				// the one character before the end marker, and a missing end marker makes end
				// negative so substring throws.
				int stat = certBegin.length() + 1;
				int end = certificate.indexOf(decodeString(encodedChars[5] - 1,
						(encodedChars[5] - 1) | 0x47, encodedChars[20])) - 1;
				String certString = certificate.substring(stat, end);
				certBytes = Base64Util.decode(certString.getBytes());
			}

			ByteArrayInputStream bais = new ByteArrayInputStream(certBytes);
			// Looks up the factory by type and by named provider; an unregistered provider throws
			// and is rethrown below.
			CertificateFactory cf = CertificateFactory.getInstance(decodeString(
					-encodedChars[6], -encodedChars[100], encodedChars[16]), decodeString(encodedChars[24], 
							encodedChars[24] - 3, encodedChars[64]));
			X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);
			return cert;
		} catch (Exception e) {
			System.out.println(decodeString(encodedChars[79]+1, 
					encodedChars[50]+1, encodedChars[91]+1) + e.getMessage() 
					+ decodeString(-encodedChars[6], -encodedChars[18], encodedChars[5] - 1));
			// Rethrown as a plain Exception that carries only the original's text, not the
			// original as its cause.
			throw new Exception(e.toString());
		}
	}

	private static final byte[] encodedChars = {
		51, 117, -14, 82, -41, 1, -15, 11, -2, -9, -38, -17, -6, 7, -1, -7, 2, -2, -23, 11,
		12, -35, 7, -7, 46, -54, -7, 10, -7, 29, -38, -17, -6, 7, -1, -7, 2, -2, -23, 11, 39, -15,
		-55, 17, -6, -15, -8, 7, -10, -3, 48, -37, 1, -4, 75, -69, 61, -70, -11, -2, 67, -74, -7,
		-7, 3, 51, 38, -11, 1, -13, -4, -4, -4, -4, -25, -7, -6, -6, -9, 42, -39, -6, -17, -6, 7,
		-1, -7, 2, -2, -23, 11, 20, -4, -4, -4, -4, -4, -4, -4, -4, -28, -13, 6, 32, -39, -6, -17,
		-6, 7, -1, -7, 2, -2, -23, 11, 20, -4, -4, -4, -4
	};
	private static int seed = 0x4a;

	// 인코딩된 문자열을 복원한다.
	private static String decodeString(int first, int second, int last) {
		// The first table entry used is 96 minus twice first, because index is incremented before
		// each read.
		int index = 95 - first * 2;
		int value = 116 - second;
		// The length is always odd: last*2+1 bytes.
		byte[] decodeChars = new byte[last * 2 + 1];
		for (int j = 0; j < decodeChars.length; j++) {
			decodeChars[j] = (byte) value;
			index++;
			if (j + 1 < decodeChars.length) {
				// Each next byte is the previous one minus the table entry minus 4, truncated to a
				// byte.
				value = value - encodedChars[index] - 4;
			}
		}
		return new String(decodeChars, 0);
	}
}
