package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.DERTaggedObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Vector;

/**
 * PKCS#7 SignedAndEnvelopedData: SEQUENCE { version, recipientInfos, digestAlgorithms,
 * encryptedContentInfo, certificates [0] IMPLICIT OPTIONAL, crls [1] IMPLICIT OPTIONAL,
 * signerInfos }. Its certificates can be added to; the other fields are kept as read.
 */
public class SignedAndEnvelopedData implements PKCS7Type {

	private final Vector<ASN1Encodable> head = new Vector<ASN1Encodable>();
	private final Vector<X509Certificate> certificates = new Vector<X509Certificate>();
	private final Vector<byte[]> crls = new Vector<byte[]>();
	private ASN1Encodable signerInfos = new DERSet();

	public SignedAndEnvelopedData() {
	}

	public ASN1OID getType() {
		return PKCS7Factory.signedAndEnvelopedData;
	}

	public void addCertificate(X509Certificate cert) {
		if (!certificates.contains(cert)) {
			certificates.add(cert);
		}
	}

	/** The CRLs (DER encodings). */
	public Vector getCRLsAsVector() {
		return crls;
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (ASN1Encodable e : head) {
			v.add(e);
		}
		try {
			if (!certificates.isEmpty()) {
				ASN1EncodableVector c = new ASN1EncodableVector();
				for (X509Certificate x : certificates) {
					c.add(ASN1Primitive.fromByteArray(x.getEncoded()));
				}
				v.add(new DERTaggedObject(false, 0, new DERSet(c)));
			}
			if (!crls.isEmpty()) {
				ASN1EncodableVector c = new ASN1EncodableVector();
				for (byte[] x : crls) {
					c.add(ASN1Primitive.fromByteArray(x));
				}
				v.add(new DERTaggedObject(false, 1, new DERSet(c)));
			}
		} catch (Exception e) {
			throw new ASN1Exception(e);
		}
		v.add(signerInfos);
		encoder.add(new DERSequence(v));
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		try {
			ASN1Sequence seq = ASN1Sequence.getInstance(decoder.next());
			head.clear();
			certificates.clear();
			crls.clear();
			int i = 0;
			for (; i < 4; i++) {
				head.add(seq.getObjectAt(i));
			}
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			while (seq.getObjectAt(i) instanceof ASN1TaggedObject) {
				ASN1TaggedObject t = (ASN1TaggedObject) seq.getObjectAt(i++);
				for (ASN1Encodable e : ASN1Set.getInstance(t, false).toArray()) {
					byte[] der = e.toASN1Primitive().getEncoded("DER");
					if (t.getTagNo() == 0) {
						certificates.add((X509Certificate) cf.generateCertificate(new ByteArrayInputStream(der)));
					} else {
						crls.add(der);
					}
				}
			}
			signerInfos = seq.getObjectAt(i);
		} catch (IOException e) {
			throw new ASN1Exception(e);
		} catch (Exception e) {
			throw new ASN1Exception(e);
		}
	}
}
