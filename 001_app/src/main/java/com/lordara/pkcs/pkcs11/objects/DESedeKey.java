package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.spec.SecretKeySpec;

//
// Class DESedeKey
//
//	Holds a DESede key.
//

public class DESedeKey extends SecretKey {
	//
	// Defines the attributes
	//

	private ByteArrayAttribute	value;

	//
	// Constructor
	//

	public DESedeKey() {
		// DES3 is only a default; setValue overwrites the type to match the key length.
		setKeyType(21L);	// CKK_DES3
		value = new ByteArrayAttribute(17L);	// CKA_VALUE
	} // public DESedeKey() 

	//
	// Package constructor
	//

	private DESedeKey(PKCS11 pkcsObj, long session, long handle,
		long keyType) throws PKCS11Exception
	{
		super(pkcsObj, session, handle);

		// The caller passes the type because this class holds both DES2 and DES3 keys read from
		// the token.
		setKeyType(keyType);
		value = new ByteArrayAttribute(17L);	// CKA_VALUE

		PKCS11Object.getAttributeValue(pkcsObj, session, handle, value);
	} // private DESedeKey(PKCS11 pkcsObj, long session, long handle,
	  //	long keyType)

	//
	// Methods object constructors
	//

	public DESedeKey(javax.crypto.SecretKey secKey) throws InvalidKeyException {
		this();

		setValue(secKey.getEncoded());
	} // public DESedeKey(javax.crypto.SecretKey secKey) throws InvalidKeyException

	///////////////////////////////////////////////////////////////////////////
	// Static PKCS11Object implementation method
	///////////////////////////////////////////////////////////////////////////

	public static PKCS11Object getInstance(PKCS11 pkcsObj, long session,
		long handle, long keyType) throws PKCS11Exception
	{
		return new DESedeKey(pkcsObj, session, handle, keyType);
	} // public static PKCS11Object getInstance(PKCS11 pkcsObj, long session, long handle, long keyType)

	//
	// Returns the key as a SecretKeySpec
	//

	public javax.crypto.SecretKey getAsSecretKey()
		throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException
	{
		// Fails when no value was set or read.
		if (!value.isPresent()) {
			throw new InvalidKeyException("Can't convert to "
				+ "javax.crypto.SecretKey");
		} // if (!value.isPresent())

		byte[] keyBytes = value.getBytes();
		// Both 16- and 24-byte values are wrapped as DESede; no length check happens here.
		javax.crypto.SecretKey retVal = new SecretKeySpec(keyBytes, "DESede");

		return retVal;
	} // public javax.crypto.SecretKey getAsSecretKey()

	//
	// Returns the attribute vector.
	//

	@Override
	public Vector getCkAttributes() {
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
		// The length decides the key type: 24 bytes marks a three-key DES3 key and 16 bytes a
		// two-key DES2 key. Any other length throws before the type or the value changes.
		if (value.length == 24) {
			setKeyType(21L);	// CKK_DES3
		} // if (value.length == 24)
		else if (value.length == 16) {
			setKeyType(20L);	// CKK_DES2
		} // if (value.length == 24) ... else if (value.length == 16)
		else {
			throw new InvalidKeyException();
		} // if (value.length == 24) ... else if (value.length == 16)

		this.value.setBytes(value);
	} // public void setValue(byte[] value) throws InvalidKeyException
} // public class DESedeKey extends SecretKey
