package com.lordara.keystore;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import javax.crypto.SecretKey;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Date;

public abstract class EnhancedKeyStoreSpi {

	/**
	 * Adds a Certificate to the EnhancedKeyStore.
	 * @param certificate	The Certificate that will be stored
	 * @param alias   The name the Certificate will be refered to.
	 * @return true if stored, false if error occured
	 */
	public abstract boolean add(Certificate certificate, String alias);

	/**
	 * Adds an encrypted private key and its Certificate Chain to the EnhancedKeyStore.
	 * @param epki  The encrypted private key that will be stored
	 * @param chain The Certificate Chain that will be stored
	 * @param alias The name the key will be refered to.
	 * @return true if stored, false if error occured
	 */
	public abstract boolean add(EncryptedPrivateKeyInfo epki, Certificate[] chain, String alias);

	/**
	 * Adds the Certificate Chain to the EnhancedKeyStore and associates it with a privateKey.
	 * @param key   The PrivateKey that will be stored
	 * @param chain The Certificate Chain that will be stored
	 * @param macAlgorithm The MAC Algorithm to use
	 * @param macPassword The Password associated with the MAC algorithm
	 * @param alias The name the key will be refered to.
	 * @return true if stored, false if error occured
	 * @throws EnhancedKeyStoreException
	 */
	public abstract boolean add(PrivateKey key, Certificate[] chain, AlgorithmID macAlgorithm, char[] macPassword, String alias) throws EnhancedKeyStoreException;

	/**
	 * Adds a SecretKey to the EnhancedKeyStore.
	 * @param key   The SecretKey that will be stored
	 * @param params AlhorithmParameters Stored with the SecretKey
	 * @param macAlgorithm The MAC Algorithm to use
	 * @param macPassword The Password associated with the MAC algorithm
	 * @param alias The name the key will be refered to.
	 * @return true if stored, false if error occured
	 * @throws EnhancedKeyStoreException
	 */
	public abstract boolean add(SecretKey key, byte[] params, AlgorithmID macAlgorithm, char[] macPassword, String alias) throws EnhancedKeyStoreException;

	/**
	 * Adds an encoded SecretKey to the EnhancedKeyStore.
	 * @param key   The encoded SecretKey that will be stored
	 * @param alorithmParams Algorithm parameters Stored with the SecretKey
	 * @param macAlgorithm The MAC Algorithm to use
	 * @param alias The name the key will be refered to.
	 * @return true if stored, false if error occured
	 */
	public abstract boolean add(byte[] key, byte[] alorithmParams, AlgorithmID macAlgorithm, String alias);


	public abstract boolean containsAlias(String alias);
	public abstract String[] getAliasList();
	public abstract String[] getAliasList(int aliasType);
	public abstract int getAliasType(String alias);


	public abstract Certificate getCertificate(IssuerAndSerialNumber id);
	public abstract Certificate getCertificate(byte[] keyID);
	public abstract Certificate getCertificate(String alias);
	public abstract Certificate[] getCertChain(IssuerAndSerialNumber id);
	public abstract Certificate[] getCertChain(byte[] keyID);
	public abstract Certificate[] getCertChain(String alias);
	public abstract String getCertificateAlias(Certificate cert);
	public abstract Date getCertificateCreationDate(byte[] keyID);
	public abstract Date getCertificateCreationDate(IssuerAndSerialNumber id);
	public abstract Date getCreationDate(String alias);
	public abstract int getCertificateSize();

	public abstract AlgorithmID getMacAlgorithm();
	public abstract int getPrivateKeySize();
	public abstract PrivateKey getPrivateKey(IssuerAndSerialNumber id, char[] keyPass) throws EnhancedKeyStoreException;
	public abstract PrivateKey getPrivateKey(byte[] keyID, char[] keyPass) throws EnhancedKeyStoreException;
	public abstract PrivateKey getPrivateKey(String alias, char[] keyPass) throws EnhancedKeyStoreException;
	public abstract Date getPrivateKeyCreationDate(byte[] keyID);
	public abstract Date getPrivateKeyCreationDate(IssuerAndSerialNumber keyID);

	public abstract int getSize();

	public abstract Object getImplimentation();
	public abstract String getType();
	public abstract SecretKey getSecretKey(byte[] keyID, char[] keyPass) throws EnhancedKeyStoreException;
	public abstract SecretKey getSecretKey(String alias, char[] keyPass) throws EnhancedKeyStoreException;
	public abstract Date getSecretKeyCreationDate(byte[] id);
	public abstract int getSecretKeySize();

	public abstract boolean remove(String alias);
	public abstract boolean removeCertificate(IssuerAndSerialNumber id);
	public abstract boolean removeCertificate(byte[] keyID);
	public abstract boolean removePrivateKey(IssuerAndSerialNumber id);
	public abstract boolean removePrivateKey(byte[] bytes);
	public abstract boolean removeSecretKey(byte[] keyID);
	public abstract void setMacAlgorithm(AlgorithmID macAlgID);

	public abstract void encode(ASN1Encoder encoder) throws ASN1Exception;
	public abstract void decode(ASN1Decoder decoder) throws ASN1Exception ;
	public abstract void mac(char[] macPassword) throws ASN1Exception, EnhancedKeyStoreException;
	public abstract boolean verify(char[] macPassword) throws ASN1Exception, EnhancedKeyStoreException;

}
