package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPrivateKeySpec;

//
// Class DHPrivateKey
//
//	Holds a DH private key.
//

public class DHPrivateKey extends PrivateKey {
	//
	// Defines the attributes
	//

	private ByteArrayAttribute	prime;
	private ByteArrayAttribute	base;
	private ByteArrayAttribute	value;
	private LongAttribute		valueBits;

	//
	// Constructor
	//

	public DHPrivateKey() {
		setKeyType(2L);	// CKK_DH
		prime = new ByteArrayAttribute(304L);	// CKA_PRIME
		base = new ByteArrayAttribute(306L);	// CKA_BASE
		value = new ByteArrayAttribute(17L);	// CKA_VALUE
		valueBits = new LongAttribute(352L);	// CKA_VALUE_BITS
	} // public DHPrivateKey()

	//
	// Package constructor
	//

	private DHPrivateKey(PKCS11 pkcsObj, long session, long handle)
		throws PKCS11Exception
	{
		// The parent constructor reads the inherited attributes first; the four DH attributes must
		// exist before each is fetched from the token.
		super(pkcsObj, session, handle);

		setKeyType(2L);	// CKK_DH
		prime = new ByteArrayAttribute(304L);	// CKA_PRIME
		base = new ByteArrayAttribute(306L);	// CKA_BASE
		value = new ByteArrayAttribute(17L);	// CKA_VALUE
		valueBits = new LongAttribute(352L);	// CKA_VALUE_BITS

		PKCS11Object.getAttributeValue(pkcsObj, session, handle, prime);
		PKCS11Object.getAttributeValue(pkcsObj, session, handle, base);
		PKCS11Object.getAttributeValue(pkcsObj, session, handle, value);
		PKCS11Object.getAttributeValue(pkcsObj, session, handle, valueBits);
	} // private DHPrivateKey(PKCS11 pkcsObj, long session, long handle)

	//
	// Methods object constructors
	//

	public DHPrivateKey(java.security.PrivateKey privKey) throws InvalidKeyException {
		this();

		// Only DH keys are accepted; any other private key throws before any attribute is set.
		if (!(privKey instanceof javax.crypto.interfaces.DHPrivateKey)) {
			throw new InvalidKeyException("Not DH PrivateKey");
		} // if (!(privKey instanceof javax.crypto.interfaces.DHPrivateKey))

		javax.crypto.interfaces.DHPrivateKey dhKey = (javax.crypto.interfaces.DHPrivateKey)privKey;
		DHParameterSpec dhParms = dhKey.getParams();
		// setBigInteger drops the sign byte, so p, g and x are stored as unsigned big-endian
		// bytes.
		prime.setBigInteger(dhParms.getP());
		base.setBigInteger(dhParms.getG());
		value.setBigInteger(dhKey.getX());
		// The value bit size is not taken from the JCA key, so it is marked absent and left out of
		// the template.
		valueBits.setPresent(false);
	} // public DHPrivateKey(java.security.PrivateKey privKey) throws InvalidKeyException

	///////////////////////////////////////////////////////////////////////////
	// Static PKCS11Object implementation method
	///////////////////////////////////////////////////////////////////////////

	public static PKCS11Object getInstance(PKCS11 pkcsObj, long session,
		long handle) throws PKCS11Exception
	{
		return new DHPrivateKey(pkcsObj, session, handle);
	} // public static PKCS11Object getInstance(PKCS11 pkcsObj, long session,
	  //		long handle)

	//
	// Returns the key as a PrivateKey
	//

	public java.security.PrivateKey getAsPrivateKey() throws InvalidKeyException,
		NoSuchAlgorithmException, InvalidKeySpecException
	{
		// Only p, g and x are needed; the value bit size plays no part in the conversion.
		if ((!prime.isPresent()) || (!base.isPresent())
			|| (!value.isPresent()))
		{
			throw new InvalidKeyException("Can't convert to "
				+ "java.security.PrivateKey");
		} // if ((!prime.isPresent()) || (!base.isPresent()) ...

		BigInteger p = prime.getBigInteger();
		BigInteger g = base.getBigInteger();
		BigInteger x = value.getBigInteger();
		DHPrivateKeySpec keySpec = new DHPrivateKeySpec(x, p, g);
		// This uses whichever installed provider first offers DH, unlike DHPublicKey, which asks
		// for a named provider.
		KeyFactory kf = KeyFactory.getInstance("DH");
		java.security.PrivateKey retVal = kf.generatePrivate(keySpec);

		return retVal;
	} // public java.security.PrivateKey getAsPrivateKey()


	//
	// Returns the attribute vector.
	//

	@Override
	public Vector getCkAttributes() {
		// The order is inherited attributes, then p, g, x and value bits, each only when present.
		Vector retVal = super.getCkAttributes();

		if (prime.isPresent()) {
			retVal.addElement(prime.getCkAttribute());
		} // if (p.isPresent())

		if (base.isPresent()) {
			retVal.addElement(base.getCkAttribute());
		} // if (g.isPresent())

		if (value.isPresent()) {
			retVal.addElement(value.getCkAttribute());
		} // if (x.isPresent())

		if (valueBits.isPresent()) {
			retVal.addElement(valueBits.getCkAttribute());
		} // if (valueBits.isPresent())

		return retVal;
	} // public Vector getCkAttributes()

	//
	// Returns the g.
	//

	public ByteArrayAttribute getG() {
		// base holds g, prime holds p and value holds the private x; the getters return the live
		// attribute objects, so changes made through them alter this key.
		return base;
	} // public ByteArrayAttribute getG()

	//
	// Returns the p.
	//

	public ByteArrayAttribute getP() {
		return prime;
	} // public ByteArrayAttribute getP()

	//
	// Returns the private value bit size
	//

	public LongAttribute getPrivateValueBits() {
		return valueBits;
	} // public LongAttribute getPrivateValueBits()

	//
	// Returns the x.
	//

	public ByteArrayAttribute getX() {
		return value;
	} // public ByteArrayAttribute getX()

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
	// Sets the private value bits.
	//

	public void setPrivateValueBits(long valueBits) {
		this.valueBits.setLongValue(valueBits);
	} // public void setPrivateValueBits(long valueBits)

	//
	// Sets the x.
	//

	public void setX(BigInteger x) {
		value.setBigInteger(x);
	} // public void setX(BigInteger x)
} // public class DHPrivateKey extends PrivateKey
