package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.spec.SecretKeySpec;

//
// Class DESKey
//
//	Holds a DES key.
//

public class DESKey extends SecretKey {
	//
	// Defines the attributes
	//

	private ByteArrayAttribute	value;

	//
	// Constructor
	//

	public DESKey() {
		setKeyType(19L);	// CKK_DES
		value = new ByteArrayAttribute(17L);	// CKA_VALUE
	} // public DESKey()

	//
	// Package constructor
	//

	private DESKey(PKCS11 pkcsObj, long session, long handle)
		throws PKCS11Exception
	{
		// The parent constructor reads the inherited attributes first; value must be created
		// before it is fetched from the token.
		super(pkcsObj, session, handle);

		setKeyType(19L);	// CKK_DES
		value = new ByteArrayAttribute(17L);	// CKA_VALUE

		PKCS11Object.getAttributeValue(pkcsObj, session, handle, value);
	} // private DESKey(PKCS11 pkcsObj, long session, long handle)

	//
	// Methods object constructors
	//

	public DESKey(javax.crypto.SecretKey secKey) throws InvalidKeyException {
		this();

		// The encoded bytes go through setValue, so a key of the wrong length throws
		// InvalidKeyException.
		setValue(secKey.getEncoded());
	} // public DESKey(javax.crypto.SecretKey secKey) throws InvalidKeyException

	///////////////////////////////////////////////////////////////////////////
	// Static PKCS11Object implementation method
	///////////////////////////////////////////////////////////////////////////

	public static PKCS11Object getInstance(PKCS11 pkcsObj, long session,
		long handle) throws PKCS11Exception
	{
		return new DESKey(pkcsObj, session, handle);
	} // public static PKCS11Object getInstance(PKCS11 pkcsObj, long session, long handle)

	//
	// Returns the key as a SecretKeySpec
	//

	public javax.crypto.SecretKey getAsSecretKey()
		throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException
	{
		// Without a value there is nothing to wrap, so conversion fails rather than returning a
		// spec with no bytes.
		if (!value.isPresent()) {
			throw new InvalidKeyException("Can't convert to "
				+ "javax.crypto.SecretKey");
		} // if (!value.isPresent())

		byte[] keyBytes = value.getBytes();
		javax.crypto.SecretKey retVal = new SecretKeySpec(keyBytes, "DES");

		return retVal;
	} // public javax.crypto.SecretKey getAsSecretKey()

	//
	// Returns the attribute vector.
	//

	@Override
	public Vector getCkAttributes() {
		// Inherited attributes come first, then the key value, only if present.
		Vector retVal = super.getCkAttributes();

		if (value.isPresent()) {
			retVal.addElement(value.getCkAttribute());
		} // if (value.isPresent())

		return retVal;
	} // public Vector getCkAttributes()

	//
	// Returns the value
	//

	public ByteArrayAttribute getValue() {
		return value;
	} // public ByteArrayAttribute getValue()

	//
	// Sets the key value
	//

	public void setValue(byte[] value) throws InvalidKeyException {
		// Only an 8-byte value is accepted; the check runs before storing, so a rejected value
		// leaves the previous one in place.
		if (value.length != 8) {
			throw new InvalidKeyException();
		} // if (value.length != 8)

		this.value.setBytes(value);
	} // public void setValue(byte[] value) throws InvalidKeyException
} // public class DESKey extends SecretKey
