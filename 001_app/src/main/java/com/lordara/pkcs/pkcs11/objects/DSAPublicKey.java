package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.interfaces.DSAParams;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

//
// Class DSAPublicKey
//
//	Holds a DSA public key.
//

public class DSAPublicKey extends PublicKey {
	//
	// Defines the attributes
	//

	private ByteArrayAttribute	prime;
	private ByteArrayAttribute	subPrime;
	private ByteArrayAttribute	base;
	private ByteArrayAttribute	value;

	//
	// Constructor
	//

	public DSAPublicKey() {
		setKeyType(1L);	// CKK_DSA
		prime = new ByteArrayAttribute(304L);	// CKA_PRIME
		subPrime = new ByteArrayAttribute(305L);	// CKA_SUBPRIME
		base = new ByteArrayAttribute(306L);	// CKA_BASE
		value = new ByteArrayAttribute(17L);	// CKA_VALUE
	} // public DSAPublicKey()

	//
	// Package constructor
	//

	private DSAPublicKey(PKCS11 pkcsObj, long session, long handle)
		throws PKCS11Exception
	{
		// The parent constructor reads the inherited attributes first; p, q, g and y must exist
		// before each is fetched from the token.
		super(pkcsObj, session, handle);

		setKeyType(1L);	// CKK_DSA
		prime = new ByteArrayAttribute(304L);	// CKA_PRIME
		subPrime = new ByteArrayAttribute(305L);	// CKA_SUBPRIME
		base = new ByteArrayAttribute(306L);	// CKA_BASE
		value = new ByteArrayAttribute(17L);	// CKA_VALUE

		PKCS11Object.getAttributeValue(pkcsObj, session, handle, prime);
		PKCS11Object.getAttributeValue(pkcsObj, session, handle, subPrime);
		PKCS11Object.getAttributeValue(pkcsObj, session, handle, base);
		PKCS11Object.getAttributeValue(pkcsObj, session, handle, value);
	} // private DSAPublicKey(PKCS11 pkcsObj, long session, long handle)

	//
	// Methods object constructors
	//

	public DSAPublicKey(java.security.PublicKey pubKey) throws InvalidKeyException {
		this();

		// Unlike DSAPrivateKey, this constructor takes any PublicKey and rejects non-DSA keys
		// before any attribute is set.
		if (!(pubKey instanceof java.security.interfaces.DSAPublicKey)) {
			throw new InvalidKeyException("Not DSA PublicKey");
		} // if (!(pubKey instanceof java.security.interfaces.DSAPublicKey))

		java.security.interfaces.DSAPublicKey dsaKey = (java.security.interfaces.DSAPublicKey)pubKey;
		DSAParams dsaParms = dsaKey.getParams();
		prime.setBigInteger(dsaParms.getP());
		subPrime.setBigInteger(dsaParms.getQ());
		base.setBigInteger(dsaParms.getG());
		// value holds y; setBigInteger drops the sign byte, so the token sees unsigned big-endian
		// bytes.
		value.setBigInteger(dsaKey.getY());
	} // public DSAPublicKey(java.security.PublicKey pubKey) throws InvalidKeyException

	///////////////////////////////////////////////////////////////////////////
	// Static PKCS11Object implementation method
	///////////////////////////////////////////////////////////////////////////

	public static PKCS11Object getInstance(PKCS11 pkcsObj, long session,
		long handle) throws PKCS11Exception
	{
		return new DSAPublicKey(pkcsObj, session, handle);
	} // public static PKCS11Object getInstance(PKCS11 pkcsObj, long session, long handle)

	//
	// Returns the key as a PublicKey
	//

	@Override
	public java.security.PublicKey getAsPublicKey() throws InvalidKeyException,
		NoSuchAlgorithmException, InvalidKeySpecException
	{
		// All four of p, q, g and y must be present; a key missing any of them cannot be
		// converted.
		if ((!prime.isPresent()) || (!subPrime.isPresent())
			|| (!base.isPresent()) || (!value.isPresent()))
		{
			throw new InvalidKeyException("Can't convert to "
				+ "java.security.PublicKey");
		} // if ((!prime.isPresent()) || (!subPrime.isPresent()) ...

		BigInteger p = prime.getBigInteger();
		BigInteger q = subPrime.getBigInteger();
		BigInteger g = base.getBigInteger();
		BigInteger y = value.getBigInteger();
		// DSAPublicKeySpec takes y first, then p, q and g; the stored bytes are read back as
		// unsigned magnitudes.
		DSAPublicKeySpec keySpec = new DSAPublicKeySpec(y, p, q, g);
		KeyFactory kf = null;

		try {
			// A named provider is required; its absence is turned into NoSuchAlgorithmException,
			// so callers handle only the declared exceptions.
			kf = KeyFactory.getInstance("DSA", "Lordara");
		} // try
		catch (NoSuchProviderException nspe) {
			throw new NoSuchAlgorithmException(nspe.getMessage());
		} // catch (NoSuchProviderException nspe)

		java.security.PublicKey retVal = kf.generatePublic(keySpec);

		return retVal;
	} // public java.security.PublicKey getAsPublicKey()

	//
	// Returns the base.
	//

	public ByteArrayAttribute getBase() {
		return base;
	} // public ByteArrayAttribute getBase()

	//
	// Returns the attribute vector.
	//

	@Override
	public Vector getCkAttributes() {
		// The order is inherited attributes, then p, q, g and y, each only when present, so a
		// partly set key yields a partial template.
		Vector retVal = super.getCkAttributes();

		if (prime.isPresent()) {
			retVal.addElement(prime.getCkAttribute());
		} // if (p.isPresent())

		if (subPrime.isPresent()) {
			retVal.addElement(subPrime.getCkAttribute());
		} // if (q.isPresent())

		if (base.isPresent()) {
			retVal.addElement(base.getCkAttribute());
		} // if (g.isPresent())

		if (value.isPresent()) {
			retVal.addElement(value.getCkAttribute());
		} // if (y.isPresent())

		return retVal;
	} // public Vector getCkAttributes()

	//
	// Returns the p.
	//

	public ByteArrayAttribute getPrime() {
		return prime;
	} // public ByteArrayAttribute getPrime()

	//
	// Returns the q.
	//

	public ByteArrayAttribute getSubPrime() {
		return subPrime;
	} // public ByteArrayAttribute getSubPrime()

	//
	// Returns the y.
	//

	public ByteArrayAttribute getValue() {
		// Returns the live y attribute, so changes made through it alter this key.
		return value;
	} // public ByteArrayAttribute getValue()

	//
	// Sets the base.
	//

	public void setBase(BigInteger base) {
		this.base.setBigInteger(base);
	} // public void setBase(BigInteger base)

	//
	// Sets the p.
	//

	public void setPrime(BigInteger prime) {
		this.prime.setBigInteger(prime);
	} // public void setPrime(BigInteger prime)

	//
	// Sets the q.
	//

	public void setSubPrime(BigInteger subPrime) {
		this.subPrime.setBigInteger(subPrime);
	} // public void setSubPrime(BigInteger subPrime)

	//
	// Sets the y.
	//

	public void setValue(BigInteger value) {
		// A null y marks the value absent, which makes getAsPublicKey fail.
		this.value.setBigInteger(value);
	} // public void setValue(BigInteger value)
} // public class DSAPublicKey extends PublicKey
