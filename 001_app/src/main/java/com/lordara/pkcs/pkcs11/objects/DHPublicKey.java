package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

//
// Class DHPublicKey
//
//	Holds a DH public key.
//

public class DHPublicKey extends PublicKey {
	//
	// Defines the attributes
	//

	private ByteArrayAttribute	prime;
	private ByteArrayAttribute	base;
	private ByteArrayAttribute	value;

	//
	// Constructor
	//

	public DHPublicKey() {
		setKeyType(2L);	// CKK_DH
		prime = new ByteArrayAttribute(304L);	// CKA_PRIME
		base = new ByteArrayAttribute(306L);	// CKA_BASE
		value = new ByteArrayAttribute(17L);	// CKA_VALUE
	} // public DHPublicKey()

	//
	// Package Constructor
	//

	private DHPublicKey(PKCS11 pkcsObj, long session, long handle)
		throws PKCS11Exception
	{
		// The parent constructor reads the inherited attributes first; p, g and y must exist
		// before each is fetched from the token.
		super(pkcsObj, session, handle);

		setKeyType(2L);	// CKK_DH
		prime = new ByteArrayAttribute(304L);	// CKA_PRIME
		base = new ByteArrayAttribute(306L);	// CKA_BASE
		value = new ByteArrayAttribute(17L);	// CKA_VALUE

		PKCS11Object.getAttributeValue(pkcsObj, session, handle, prime);
		PKCS11Object.getAttributeValue(pkcsObj, session, handle, base);
		PKCS11Object.getAttributeValue(pkcsObj, session, handle, value);
	} // private DHPublicKey(PKCS11 pkcsObj, long session, long handle)

	//
	// Methods object constructors
	//

	public DHPublicKey(java.security.PublicKey pubKey) throws InvalidKeyException {
		this();

		// Only DH public keys are accepted; anything else throws before any attribute is set.
		if (!(pubKey instanceof javax.crypto.interfaces.DHPublicKey)) {
			throw new InvalidKeyException("Not DH PublicKey");
		} // if (!(pubKey instanceof javax.crypto.interfaces.DHPublicKey))

		javax.crypto.interfaces.DHPublicKey dhKey = (javax.crypto.interfaces.DHPublicKey)pubKey;
		DHParameterSpec dhParms = dhKey.getParams();
		prime.setBigInteger(dhParms.getP());
		base.setBigInteger(dhParms.getG());
		// value holds y, the public value; setBigInteger strips the sign byte, e.g. a y of 0x80 is
		// stored as the single byte 80.
		value.setBigInteger(dhKey.getY());
	} // public DHPublicKey(java.security.PublicKey pubKey) throws InvalidKeyException

	///////////////////////////////////////////////////////////////////////////
	// Static PKCS11Object implementation method
	///////////////////////////////////////////////////////////////////////////

	public static PKCS11Object getInstance(PKCS11 pkcsObj, long session,
		long handle) throws PKCS11Exception
	{
		return new DHPublicKey(pkcsObj, session, handle);
	} // public static PKCS11Object getInstance(PKCS11 pkcsObj, long session, long handle)

	//
	// Returns the key as a PublicKey
	//

	@Override
	public java.security.PublicKey getAsPublicKey() throws InvalidKeyException,
		NoSuchAlgorithmException, InvalidKeySpecException
	{
		// All of p, g and y must be present, otherwise conversion fails with InvalidKeyException.
		if ((!prime.isPresent()) || (!base.isPresent())
			|| (!value.isPresent()))
		{
			throw new InvalidKeyException("Can't convert to "
				+ "java.security.PublicKey");
		} // if ((!prime.isPresent()) || (!base.isPresent()) ...

		BigInteger p = prime.getBigInteger();
		BigInteger g = base.getBigInteger();
		BigInteger y = value.getBigInteger();
		// DHPublicKeySpec takes y first, then p and g.
		DHPublicKeySpec keySpec = new DHPublicKeySpec(y, p, g);
		KeyFactory kf = null;

		try {
			// A named provider is required; its absence is reported as NoSuchAlgorithmException,
			// so callers only handle the declared exceptions.
			kf = KeyFactory.getInstance("DH", "Lordara");
		} // try
		catch (NoSuchProviderException nspe) {
			throw new NoSuchAlgorithmException(nspe.getMessage());
		} // catch (NoSuchProviderException nspe)

		java.security.PublicKey retVal = kf.generatePublic(keySpec);

		return retVal;
	} // public java.security.PublicKey getAsPublicKey()

	//
	// Returns the attribute vector.
	//

	@Override
	public Vector getCkAttributes() {
		// The order is inherited attributes, then p, g and y, each only when present.
		Vector retVal = super.getCkAttributes();

		if (prime.isPresent()) {
			retVal.addElement(prime.getCkAttribute());
		} // if (p.isPresent())

		if (base.isPresent()) {
			retVal.addElement(base.getCkAttribute());
		} // if (g.isPresent())

		if (value.isPresent()) {
			retVal.addElement(value.getCkAttribute());
		} // if (y.isPresent())

		return retVal;
	} // public Vector getCkAttributes()

	//
	// Returns the g.
	//

	public ByteArrayAttribute getG() {
		return base;
	} // public ByteArrayAttribute getG()

	//
	// Returns the p.
	//

	public ByteArrayAttribute getP() {
		return prime;
	} // public ByteArrayAttribute getP()

	//
	// Returns the y.
	//

	public ByteArrayAttribute getY() {
		// Returns the live attribute, so changes made through it alter this key.
		return value;
	} // public ByteArrayAttribute getY()

	//
	// Sets the g.
	//

	public void setG(BigInteger g) {
		base.setBigInteger(g);
	} // public void setG(BigInteger g)

	//
	// Sets the p.
	//

	public void setP(BigInteger p) {
		prime.setBigInteger(p);
	} // public void setP(BigInteger p)

	//
	// Sets the y.
	//

	public void setY(BigInteger y) {
		// A null y marks the value absent, which makes getAsPublicKey fail.
		value.setBigInteger(y);
	} // public void setY(BigInteger y)
} // public class DHPublicKey extends PublicKey
