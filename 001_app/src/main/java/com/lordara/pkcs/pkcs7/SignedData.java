package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.provider.crypto.LordaraProvider;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * PKCS#7 SignedData: SEQUENCE { version, digestAlgorithms SET, contentInfo, certificates [0]
 * IMPLICIT OPTIONAL, crls [1] IMPLICIT OPTIONAL, signerInfos SET }. Signatures are RSA with
 * PKCS#1 v1.5 padding, or RSA-PSS when the signature scheme names PSS.
 */
public class SignedData implements PKCS7Type {

	private int version = 1;
	private final List<AlgorithmID> digestAlgorithms = new ArrayList<AlgorithmID>();
	private ContentInfo contentInfo = new ContentInfo();
	private final Vector<X509Certificate> certificates = new Vector<X509Certificate>();
	private final List<byte[]> crls = new ArrayList<byte[]>();
	private final Vector<SignerInfo> signerInfos = new Vector<SignerInfo>();

	public SignedData() {
	}

	public ASN1OID getType() {
		return PKCS7Factory.signedData;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void addMessageDigestAlgorithm(AlgorithmID algorithm) {
		if (!digestAlgorithms.contains(algorithm)) {
			digestAlgorithms.add(algorithm);
		}
	}

	public void setContent(Data content) {
		setContent((PKCS7Type) content);
	}

	/** Sets the signed content; null leaves only the content type (detached signature). */
	public void setContent(PKCS7Type content) {
		contentInfo = new ContentInfo();
		contentInfo.setContent(content == null ? new Data() : content);
		detached = content == null;
	}

	private boolean detached = false;

	public PKCS7Type getContent() {
		return contentInfo.getContent();
	}

	public ContentInfo getContentInfo() {
		return contentInfo;
	}

	public void addCertificate(X509Certificate cert) {
		if (!certificates.contains(cert)) {
			certificates.add(cert);
		}
	}

	/** The certificates, as X509Certificate. */
	public Enumeration getCertificates() {
		return certificates.elements();
	}

	public Vector getCertificatesAsVector() {
		return certificates;
	}

	public void addSignerInfo(SignerInfo info) {
		signerInfos.add(info);
	}

	/** The signer infos, as {@link SignerInfo}. */
	public Enumeration getSignerInfos() {
		return signerInfos.elements();
	}

	/** The bytes of the content that the message digest covers. */
	private byte[] contentBytes() throws PKCS7Exception {
		PKCS7Type content = contentInfo.getContent();
		if (content instanceof Data) {
			return ((Data) content).getRawContent();
		}
		try {
			DEREncoder e = new DEREncoder();
			content.encode(e);
			return e.toByteArray();
		} catch (ASN1Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	private static String hashName(AlgorithmID digest) {
		return digest.getAlgName().toUpperCase().replace("-", "");
	}

	private static Signature signatureEngine(AlgorithmID digest, String scheme) throws GeneralSecurityException {
		String hash = hashName(digest);
		if (scheme != null && scheme.toUpperCase().contains("PSS")) {
			LordaraProvider.addAsProvider();
			Signature s = Signature.getInstance("RSASSA-PSS", LordaraProvider.NAME);
			String h = hash.startsWith("SHA") ? "SHA-" + hash.substring(3) : hash;
			MessageDigest md = MessageDigest.getInstance(h);
			s.setParameter(new PSSParameterSpec(h, "MGF1", new MGF1ParameterSpec(h), md.getDigestLength(), 1));
			return s;
		}
		return Signature.getInstance(hash + "withRSA");
	}

	public void sign(SigningSigner[] signers) throws PKCS7Exception {
		sign(signers, null);
	}

	/**
	 * Signs the content for each signer: the message digest and content type go into the
	 * authenticated attributes when the signer has any (e.g. a signing time), and the signature
	 * covers them; else it covers the content.
	 * @param scheme the signature scheme: one naming PSS for RSA-PSS, else PKCS#1 v1.5
	 */
	public void sign(SigningSigner[] signers, String scheme) throws PKCS7Exception {
		byte[] content = contentBytes();
		for (SigningSigner signer : signers) {
			SignerInfo si = signer.getSignerInfo();
			PrivateKey key = signer.getPrivateKey();
			try {
				AlgorithmID digest = si.getDigestAlgorithm();
				byte[] toSign = content;
				if (si.hasAuthenticatedAttributes()) {
					String h = hashName(digest);
					si.setAttrContentType(contentInfo.getContentType());
					si.setAttrMessageDigest(MessageDigest.getInstance(h.startsWith("SHA") && h.length() > 4 ? "SHA-" + h.substring(3) : h).digest(content));
					toSign = si.getDERAuthAttrs();
				}
				Signature s = signatureEngine(digest, scheme);
				s.initSign(key);
				s.update(toSign);
				si.setEncryptedDigest(s.sign());
				if (scheme != null && scheme.toUpperCase().contains("PSS")) {
					si.setDigestEncryptionAlgorithm(new AlgorithmID("RSASSA-PSS"));
				}
			} catch (GeneralSecurityException e) {
				throw new PKCS7Exception(e.toString());
			} catch (ASN1Exception e) {
				throw new PKCS7Exception(e.toString());
			}
			addMessageDigestAlgorithm(si.getDigestAlgorithm());
			if (signer.getCertificate() != null) {
				addCertificate(signer.getCertificate());
			}
			signerInfos.add(si);
		}
	}

	public VerifyingSigner[] verify(PKCS7RSAKey key) throws PKCS7Exception {
		return verify(key, null);
	}

	/**
	 * Checks each signer's signature with its certificate (found in the certificates by issuer and
	 * serial number) and, with authenticated attributes, the message digest of the content.
	 * @param scheme the signature scheme, as for {@link #sign(SigningSigner[], String)}
	 */
	public VerifyingSigner[] verify(PKCS7RSAKey key, String scheme) throws PKCS7Exception {
		if (signerInfos.isEmpty()) {
			throw new PKCS7Exception("no signer");
		}
		byte[] content = contentBytes();
		VerifyingSigner[] result = new VerifyingSigner[signerInfos.size()];
		for (int i = 0; i < result.length; i++) {
			SignerInfo si = signerInfos.get(i);
			X509Certificate cert = findCertificate(si.getIssuerAndSerialNumber(), key);
			if (cert == null) {
				throw new PKCS7Exception("no certificate of signer " + si.getIssuerAndSerialNumber());
			}
			boolean ok;
			byte[] signed = content;
			try {
				if (si.hasAuthenticatedAttributes()) {
					String h = hashName(si.getDigestAlgorithm());
					byte[] digest = MessageDigest.getInstance(h.startsWith("SHA") && h.length() > 4 ? "SHA-" + h.substring(3) : h).digest(content);
					signed = si.getDERAuthAttrs();
					ok = Arrays.equals(digest, si.getAttrMessageDigest());
				} else {
					ok = true;
				}
				String s = scheme;
				if (s == null && "1.2.840.113549.1.1.10".equals(si.getDigestEncryptionAlgorithm().getOID())) {
					s = "PSS";
				}
				Signature sig = signatureEngine(si.getDigestAlgorithm(), s);
				PublicKey pub = cert.getPublicKey();
				sig.initVerify(pub);
				sig.update(signed);
				ok = sig.verify(si.getEncryptedDigest()) && ok;
			} catch (GeneralSecurityException e) {
				ok = false;
			} catch (ASN1Exception e) {
				throw new PKCS7Exception(e.toString());
			}
			result[i] = new VerifyingSigner(si, ok, signed);
		}
		return result;
	}

	private X509Certificate findCertificate(IssuerAndSerialNumber ias, PKCS7RSAKey key) {
		for (X509Certificate c : certificates) {
			IssuerAndSerialNumber other = new IssuerAndSerialNumber();
			other.set(c);
			if (other.equals(ias)) {
				return c;
			}
		}
		return key != null ? key.getCertificate() : null;
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		encode(encoder, true);
	}

	/** Writes the SignedData; without content only its type is kept (a detached signature). */
	public void encode(ASN1Encoder encoder, boolean withContent) throws ASN1Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new ASN1Integer(version));
		ASN1EncodableVector algs = new ASN1EncodableVector();
		for (AlgorithmID a : digestAlgorithms) {
			algs.add(a.toAlgorithmIdentifier());
		}
		v.add(new DERSet(algs));
		DEREncoder ci = new DEREncoder();
		if (withContent && !detached) {
			contentInfo.encode(ci);
		} else {
			int seq = ci.encodeSequence();
			ci.encodeObjectIdentifier(contentInfo.getContentType());
			ci.endOf(seq);
		}
		try {
			v.add(ASN1Primitive.fromByteArray(ci.toByteArray()));
			if (!certificates.isEmpty()) {
				ASN1EncodableVector cv = new ASN1EncodableVector();
				for (X509Certificate c : certificates) {
					cv.add(ASN1Primitive.fromByteArray(c.getEncoded()));
				}
				v.add(new DERTaggedObject(false, 0, new DERSet(cv)));
			}
			if (!crls.isEmpty()) {
				ASN1EncodableVector cv = new ASN1EncodableVector();
				for (byte[] c : crls) {
					cv.add(ASN1Primitive.fromByteArray(c));
				}
				v.add(new DERTaggedObject(false, 1, new DERSet(cv)));
			}
		} catch (IOException e) {
			throw new ASN1Exception(e);
		} catch (java.security.cert.CertificateEncodingException e) {
			throw new ASN1Exception(e);
		}
		DEREncoder sis = new DEREncoder();
		int set = sis.encodeSet();
		for (SignerInfo si : signerInfos) {
			si.encode(sis);
		}
		sis.endOf(set);
		try {
			v.add(ASN1Primitive.fromByteArray(sis.toByteArray()));
		} catch (IOException e) {
			throw new ASN1Exception(e);
		}
		encoder.add(new DERSequence(v));
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		try {
			ASN1Sequence seq = ASN1Sequence.getInstance(decoder.next());
			int i = 0;
			version = ASN1Integer.getInstance(seq.getObjectAt(i++)).getValue().intValue();
			digestAlgorithms.clear();
			for (ASN1Encodable e : ASN1Set.getInstance(seq.getObjectAt(i++)).toArray()) {
				digestAlgorithms.add(new AlgorithmID(AlgorithmIdentifier.getInstance(e)));
			}
			contentInfo = new ContentInfo();
			detached = false;
			contentInfo.decode(new DERDecoder(seq.getObjectAt(i++).toASN1Primitive().getEncoded("DER")));
			certificates.clear();
			crls.clear();
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			while (seq.getObjectAt(i) instanceof ASN1TaggedObject) {
				ASN1TaggedObject t = (ASN1TaggedObject) seq.getObjectAt(i++);
				ASN1Set set = ASN1Set.getInstance(t, false);
				for (ASN1Encodable e : set.toArray()) {
					byte[] der = e.toASN1Primitive().getEncoded("DER");
					if (t.getTagNo() == 0) {
						certificates.add((X509Certificate) cf.generateCertificate(new ByteArrayInputStream(der)));
					} else {
						crls.add(der);
					}
				}
			}
			signerInfos.clear();
			for (ASN1Encodable e : ASN1Set.getInstance(seq.getObjectAt(i)).toArray()) {
				SignerInfo si = new SignerInfo();
				si.decode(new DERDecoder(e.toASN1Primitive().getEncoded("DER")));
				signerInfos.add(si);
			}
		} catch (IOException e) {
			throw new ASN1Exception(e);
		} catch (GeneralSecurityException e) {
			throw new ASN1Exception(e);
		} catch (RuntimeException e) {
			throw new ASN1Exception(e);
		}
	}
}
