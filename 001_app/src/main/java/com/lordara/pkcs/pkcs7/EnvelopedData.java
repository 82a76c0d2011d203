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
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERSet;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * PKCS#7 EnvelopedData: SEQUENCE { version, recipientInfos SET OF RecipientInfo,
 * encryptedContentInfo }. The content is encrypted with a session key (CBC, IV in the algorithm's
 * parameters), which each recipient's RSA public key encrypts.
 */
public class EnvelopedData extends PKCS7EncryptedType {

	private int version = 0;
	private final List<RecipientInfo> recipientInfos = new ArrayList<RecipientInfo>();

	public EnvelopedData() {
		encryptedContentInfo = new EncryptedContentInfo();
		state = STAT_NONE;
	}

	public ASN1OID getType() {
		return PKCS7Factory.envelopedData;
	}

	public EncryptedContentInfo getEncryptedContentInfo() {
		return encryptedContentInfo;
	}

	/** The recipients, as {@link RecipientInfo}. */
	public List getRecipientInfos() {
		return recipientInfos;
	}

	// "SEED/CBC" -> cipher "SEED/CBC/PKCS5Padding", key algorithm "SEED"
	private static String transformation(AlgorithmID alg) {
		return alg.getAlgName() + "/PKCS5Padding";
	}

	private static String keyAlgorithm(AlgorithmID alg) {
		String name = alg.getAlgName();
		int i = name.indexOf('/');
		String k = i > 0 ? name.substring(0, i) : name;
		return k.startsWith("AES") ? "AES" : k;
	}

	private static byte[] iv(AlgorithmID alg) throws ASN1Exception {
		byte[] p = alg.getParameter();
		return p == null ? null : new DERDecoder(p).decodeOctetString();
	}

	private static String keyTransport(String algorithm) {
		return algorithm == null || algorithm.length() == 0 || algorithm.indexOf('/') < 0 ? "RSA/ECB/PKCS1Padding" : algorithm;
	}

	public void seal(AlgorithmID contentAlgorithm, Sealer[] sealers, String keyTransport, String provider)
			throws PKCS7Exception {
		try {
			LordaraProvider.addAsProvider();
			KeyGenerator kg = KeyGenerator.getInstance(keyAlgorithm(contentAlgorithm), LordaraProvider.NAME);
			seal(contentAlgorithm, iv(contentAlgorithm), kg.generateKey(), sealers, keyTransport, provider);
		} catch (GeneralSecurityException e) {
			throw new PKCS7Exception(e.toString());
		} catch (ASN1Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * Encrypts the content with the key and the IV (a random one when null) and the key for each
	 * recipient.
	 */
	public void seal(AlgorithmID contentAlgorithm, byte[] iv, SecretKey key, Sealer[] sealers, String keyTransport,
			String provider) throws PKCS7Exception {
		try {
			LordaraProvider.addAsProvider();
			if (iv == null) {
				iv = new byte[16];
				new SecureRandom().nextBytes(iv);
			}
			DEREncoder p = new DEREncoder();
			p.encodeOctetString(iv);
			contentAlgorithm.setParameter(p.toByteArray());
			byte[] plain = getPlainContent();
			Cipher c = Cipher.getInstance(transformation(contentAlgorithm), LordaraProvider.NAME);
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getEncoded(), keyAlgorithm(contentAlgorithm)),
					new IvParameterSpec(iv));
			byte[] encrypted = c.doFinal(plain);
			recipientInfos.clear();
			for (Sealer s : sealers) {
				Cipher kt = provider == null || provider.length() == 0 || java.security.Security.getProvider(provider) == null
						? Cipher.getInstance(keyTransport(keyTransport)) : Cipher.getInstance(keyTransport(keyTransport), provider);
				kt.init(Cipher.ENCRYPT_MODE, s.getCertificate().getPublicKey());
				RecipientInfo ri = new RecipientInfo();
				ri.setIssuerAndSerialNumber(s.getCertificate());
				ri.setKeyEncryptionAlgorithm(s.getKeyEncryptionAlgorithm());
				ri.setEncryptedKey(kt.doFinal(key.getEncoded()));
				recipientInfos.add(ri);
			}
			encryptedContentInfo.setContentEncryptionAlgorithm(contentAlgorithm);
			setEncryptedContent(encrypted);
		} catch (GeneralSecurityException e) {
			throw new PKCS7Exception(e.toString());
		} catch (ASN1Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	/** Decrypts the content key with the recipient's private key, then the content. */
	public void open(PKCS7RSAKey key, String provider) throws PKCS7Exception {
		if (recipientInfos.isEmpty()) {
			throw new PKCS7Exception("no recipient");
		}
		RecipientInfo ri = recipientInfos.get(0);
		if (key.getCertificate() != null) {
			IssuerAndSerialNumber mine = new IssuerAndSerialNumber();
			mine.set(key.getCertificate());
			for (RecipientInfo r : recipientInfos) {
				if (mine.equals(r.getIssuerAndSerialNumber())) {
					ri = r;
				}
			}
		}
		try {
			LordaraProvider.addAsProvider();
			String kp = key.getProvider() != null ? key.getProvider() : provider;
			String transport = keyTransport(key.getAlgorithm());
			Cipher kt = kp == null || kp.length() == 0 || java.security.Security.getProvider(kp) == null
					? Cipher.getInstance(transport) : Cipher.getInstance(transport, kp);
			kt.init(Cipher.DECRYPT_MODE, key.getPrivateKey());
			byte[] raw = kt.doFinal(ri.getEncryptedKey());
			ri.setRawKey(raw);
			AlgorithmID alg = encryptedContentInfo.getContentEncryptionAlgorithm();
			Cipher c = Cipher.getInstance(transformation(alg), LordaraProvider.NAME);
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, keyAlgorithm(alg)), new IvParameterSpec(iv(alg)));
			setPlainContent(c.doFinal(encryptedContentInfo.getEncryptedContent()));
		} catch (GeneralSecurityException e) {
			throw new PKCS7Exception(e.toString());
		} catch (ASN1Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new ASN1Integer(version));
		ASN1EncodableVector r = new ASN1EncodableVector();
		try {
			for (RecipientInfo ri : recipientInfos) {
				DEREncoder e = new DEREncoder();
				ri.encode(e);
				r.add(ASN1Primitive.fromByteArray(e.toByteArray()));
			}
		} catch (IOException e) {
			throw new ASN1Exception(e);
		}
		v.add(new DERSet(r));
		v.add(encryptedContentInfo.toASN1());
		encoder.add(new DERSequence(v));
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		try {
			ASN1Sequence seq = ASN1Sequence.getInstance(decoder.next());
			version = ASN1Integer.getInstance(seq.getObjectAt(0)).getValue().intValue();
			recipientInfos.clear();
			for (ASN1Encodable e : ASN1Set.getInstance(seq.getObjectAt(1)).toArray()) {
				RecipientInfo ri = new RecipientInfo();
				ri.decode(new DERDecoder(e.toASN1Primitive().getEncoded("DER")));
				recipientInfos.add(ri);
			}
			encryptedContentInfo.fromASN1(seq.getObjectAt(2).toASN1Primitive());
			state = STAT_ENCRYPTED_CONTENT;
		} catch (IOException e) {
			throw new ASN1Exception(e);
		} catch (RuntimeException e) {
			throw new ASN1Exception(e);
		}
	}
}
