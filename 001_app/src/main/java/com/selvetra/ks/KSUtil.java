package com.selvetra.ks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the key store: reading and writing them, and the certificate and key file of a
 * certificate folder (signCert.der, signPri.key).
 */
public class KSUtil {

	public static byte[] readFile(String path) throws IOException {
		FileInputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** Writes data to path (after what is there when append), making the folders it needs. */
	public static void saveFileAppend(String path, byte[] data, boolean append) throws IOException {
		File parent = new File(path).getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(path, append);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	/** The signCert.der of a certificate folder, or of the folder of a key file. */
	public static String makeCertFilePath(String path) {
		return fileInFolder(path, "signCert.der");
	}

	/** The signPri.key of a certificate folder, or of the folder of a certificate file. */
	public static String makeKeyFilePath(String path) {
		return fileInFolder(path, "signPri.key");
	}

	private static String fileInFolder(String path, String name) {
		if (path.endsWith("/signCert.der") || path.endsWith("/signPri.key")) {
			path = path.substring(0, path.lastIndexOf('/'));
		}
		if (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path + "/" + name;
	}
}
