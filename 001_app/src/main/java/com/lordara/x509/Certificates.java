package com.lordara.x509;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import org.spongycastle.asn1.ASN1Primitive;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Vector;

/**
 * SEQUENCE OF Certificate.
 */
public class Certificates implements ASN1Type {

	private final Vector<X509Certificate> certificates = new Vector<X509Certificate>();

	public Certificates() {
	}

	public void add(X509Certificate cert) {
		certificates.add(cert);
	}

	public X509Certificate get(int index) {
		return certificates.get(index);
	}

	public int size() {
		return certificates.size();
	}

	public void clear() {
		certificates.clear();
	}

	public X509Certificate[] getCertificates() {
		return certificates.toArray(new X509Certificate[certificates.size()]);
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq = encoder.encodeSequence();
		try {
			for (X509Certificate c : certificates) {
				encoder.add(ASN1Primitive.fromByteArray(c.getEncoded()));
			}
		} catch (Exception e) {
			throw new ASN1Exception(e);
		}
		encoder.endOf(seq);
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		certificates.clear();
		int seq = decoder.decodeSequence();
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			while (!decoder.endOf(seq)) {
				certificates.add((X509Certificate) cf.generateCertificate(new ByteArrayInputStream(decoder.decodeAny())));
			}
		} catch (java.security.cert.CertificateException e) {
			throw new ASN1Exception(e);
		}
	}
}
