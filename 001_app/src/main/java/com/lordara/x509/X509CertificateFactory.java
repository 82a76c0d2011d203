package com.lordara.x509;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactorySpi;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The library's X.509 certificate factory: makes {@link X509CertImpl} and {@link X509CRLImpl}
 * from DER or PEM (Base64) data.
 */
public class X509CertificateFactory extends CertificateFactorySpi {

	public X509CertificateFactory() {
	}

	private static byte[] readDer(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			out.write(b, 0, n);
		}
		byte[] data = out.toByteArray();
		if (data.length > 0 && data[0] != 0x30) {
			String text = new String(data, "ISO-8859-1");
			int begin = text.indexOf("-----BEGIN");
			if (begin >= 0) {
				int start = text.indexOf('\n', begin) + 1;
				int end = text.indexOf("-----END", start);
				if (end < 0) {
					throw new IOException("PEM data has no END marker");
				}
				text = text.substring(start, end);
			}
			data = com.lordara.core.util.Base64Util.decode(text.getBytes("ISO-8859-1"));
		}
		return data;
	}

	private static List<byte[]> readDerList(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			out.write(b, 0, n);
		}
		byte[] data = out.toByteArray();
		List<byte[]> list = new ArrayList<byte[]>();
		String text = new String(data, "ISO-8859-1");
		int begin = text.indexOf("-----BEGIN");
		if (data.length == 0 || data[0] == 0x30 || begin < 0) {
			list.add(readDer(new ByteArrayInputStream(data)));
			return list;
		}
		while (begin >= 0) {
			int end = text.indexOf("-----END", begin);
			if (end < 0) {
				throw new IOException("PEM data has no END marker");
			}
			end = text.indexOf('\n', end);
			end = (end < 0) ? text.length() : end + 1;
			list.add(readDer(new ByteArrayInputStream(data, begin, end - begin)));
			begin = text.indexOf("-----BEGIN", end);
		}
		return list;
	}

	@Override
	public Certificate engineGenerateCertificate(InputStream in) throws CertificateException {
		try {
			return new X509CertImpl(readDer(in));
		} catch (IOException e) {
			throw new CertificateException(e);
		}
	}

	@Override
	public Collection<? extends Certificate> engineGenerateCertificates(InputStream in) throws CertificateException {
		List<Certificate> list = new ArrayList<Certificate>();
		try {
			for (byte[] der : readDerList(in)) {
				list.add(new X509CertImpl(der));
			}
		} catch (IOException e) {
			throw new CertificateException(e);
		}
		return list;
	}

	@Override
	public CRL engineGenerateCRL(InputStream in) throws CRLException {
		try {
			return new X509CRLImpl(readDer(in));
		} catch (IOException e) {
			throw new CRLException(e);
		}
	}

	@Override
	public Collection<? extends CRL> engineGenerateCRLs(InputStream in) throws CRLException {
		List<CRL> list = new ArrayList<CRL>();
		try {
			for (byte[] der : readDerList(in)) {
				list.add(new X509CRLImpl(der));
			}
		} catch (IOException e) {
			throw new CRLException(e);
		}
		return list;
	}
}
