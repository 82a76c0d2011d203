package com.lordara.inisafesign.util;

import com.lordara.core.util.Base64Util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File and PEM helpers of the signing module.
 */
public class SignUtil {

	/** All bytes of the file. */
	public static byte[] getBytesFromFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				out.write(b, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** PKCS#7 signed data (DER) as a PEM block. */
	public static String covertP7SignedDataToPem(byte[] signedData) throws IOException {
		return "-----BEGIN PKCS7-----\n" + new String(Base64Util.encode(signedData, true), "US-ASCII")
				+ "\n-----END PKCS7-----\n";
	}
}
