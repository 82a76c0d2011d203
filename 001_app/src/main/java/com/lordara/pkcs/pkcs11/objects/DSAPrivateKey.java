package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.util.Vector;

//
// Class DSAPrivateKey
//
//	Holds a DSA private key.
//

public class DSAPrivateKey extends PrivateKey {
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

	public DSAPrivateKey() {
		setKeyType(1L);	// CKK_DSA
		prime = new ByteArrayAttribute(304L);	// CKA_PRIME
		subPrime = new ByteArrayAttribute(305L);	// CKA_SUBPRIME
		base = new ByteArrayAttribute(306L);	// CKA_BASE
		value = new ByteArrayAttribute(17L);	// CKA_VALUE
	} // public DSAPrivateKey()

	//
	// Package constructor
	//

	private DSAPrivateKey(PKCS11 pkcsObj, long session, long handle)
		throws PKCS11Exception
	{
		// The parent constructor reads the inherited attributes first; all four DSA attributes
		// must exist before each is fetched from the token.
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
	} // private DSAPrivateKey(PKCS11 pkcsObj, long session, long handle)

	//
	// Methods object constructors
	//

	public DSAPrivateKey(java.security.interfaces.DSAPrivateKey privKey) {
		// The argument is already typed as a DSA key, so no instanceof check is needed; p, q and g
		// come from its parameters and x from the key.
		this();

		DSAParams dsaParms = privKey.getParams();
		// Each value is stored as unsigned bytes with any sign byte dropped, e.g. a q whose top
		// byte is 0x80 or above loses its leading 00.
		prime.setBigInteger(dsaParms.getP());
		subPrime.setBigInteger(dsaParms.getQ());
		base.setBigInteger(dsaParms.getG());
		value.setBigInteger(privKey.getX());
	} // public DSAPrivateKey(java.security.interfaces.DSAPrivateKey privKey)

	///////////////////////////////////////////////////////////////////////////
	// Static PKCS11Object implementation method
	///////////////////////////////////////////////////////////////////////////

	public static PKCS11Object getInstance(PKCS11 pkcsObj, long session,
		long handle) throws PKCS11Exception
	{
		return new DSAPrivateKey(pkcsObj, session, handle);
	} // public static PKCS11Object getInstance(PKCS11 pkcsObj, long session,
	  //		long handle)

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
		// The order is inherited attributes, then p, q, g and x, each only when present.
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
		} // if (x.isPresent())

		return retVal;
	} // public Vector getCkAttributes()

	//
	// Returns the prime.
	//

	public ByteArrayAttribute getPrime() {
		return prime;
	} // public ByteArrayAttribute getPrime()

	//
	// Returns the subPrime.
	//

	public ByteArrayAttribute getSubPrime() {
		return subPrime;
	} // public ByteArrayAttribute getSubPrime()

	//
	// Returns the value.
	//

	public ByteArrayAttribute getValue() {
		// Returns the live attribute, so changes made through it alter this key.
		return value;
	} // public ByteArrayAttribute getValue()

	//
	// Sets the base.
	//

	public void setBase(BigInteger base) {
		this.base.setBigInteger(base);
	} // public void setBase(BigInteger base)

	//
	// Sets the prime.
	//

	public void setPrime(BigInteger prime) {
		this.prime.setBigInteger(prime);
	} // public void setPrime(BigInteger prime)

	//
	// Sets the subPrime.
	//

	public void setSubPrime(BigInteger subPrime) {
		this.subPrime.setBigInteger(subPrime);
	} // public void setSubPrime(BigInteger subPrime)

	//
	// Sets the value.
	//

	public void setValue(BigInteger value) {
		// value holds the private x; null marks it absent.
		this.value.setBigInteger(value);
	} // public void setValue(BigInteger value)
} // public class DSAPrivateKey extends PrivateKey
