package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.util.Vector;

//
// Class Certificate
//
//	Defines a certificate storage object.
//

public class Certificate extends Storage {
	//
	// Defines attributes
	//

	private LongAttribute certificateType;

	//
	// Constructor
	//

	public Certificate() {
		setObjectClass(1L);	// CKO_CERTIFICATE
		certificateType = new LongAttribute(128L);	// CKA_CERTIFICATE_TYPE
	} // public Certificate()

	///////////////////////////////////////////////////////////////////////////
	// Package constructor
	///////////////////////////////////////////////////////////////////////////

	protected Certificate(PKCS11 pkcsObj, long session, long handle)
		 throws PKCS11Exception
	{
		// The base constructor runs first; the type attribute must be created before it is fetched
		// from the token below.
		super(pkcsObj, session, handle);

		setObjectClass(1L);	// CKO_CERTIFICATE
		certificateType = new LongAttribute(128L);	// CKA_CERTIFICATE_TYPE

		PKCS11Object.getAttributeValue(pkcsObj, session, handle, certificateType);
	} // protected Certificate(PKCS11 pkcsObj, long session, long handle)

	//
	// Returns an object instance
	//

	public static PKCS11Object getInstance(PKCS11 pkcsObj, long session,
		long handle) throws PKCS11Exception
	{
		// The certificate type is read straight from the token, before any object is built, to
		// pick the subclass. Type 0 gives an X.509 public key certificate and type 1 an attribute
		// certificate; any other type returns null.
		long certType = pkcsObj.C_GetAttributeValue(session, handle,
			new long[] { 128L })[0].getLong();	// CKA_CERTIFICATE_TYPE
		PKCS11Object retVal = null;

		if (certType == 0L) {	// CKC_X_509
			retVal = X509PublicKeyCertificate.getInstance(pkcsObj,
				session, handle);
		} // if (certType == CKC_X_509)
		else if (certType == 1L) {	// CKC_X_509_ATTR_CERT
			retVal = X509AttributeCertificate.getInstance(pkcsObj,
				session, handle);
		} // if (certType == CKC_X_509_ATTR_CERT)

		return retVal;
	} // public static PKCS11Object getInstance(PKCS11 pkcsObj, long
	  //		session, long handle)


	//
	// Returns the certificateType instance
	//

	public LongAttribute getCertificateType() {
		return certificateType;
	} // public LongAttribute getCertificateType()

	//
	// Returns the CK API attribute vector
	//

	@Override
	public Vector getCkAttributes() {
		Vector retVal = super.getCkAttributes();

		// Absent attributes are left out, so the template only carries values that were set or
		// read.
		if (certificateType.isPresent()) {
			retVal.addElement(certificateType.getCkAttribute());
		} // if (certificateType.isPresent())

		return retVal;
	} // public Vector getCkAttributes()

	//
	// Sets the certificateType
	//

	public void setCertificateType(long value) {
		certificateType.setLongValue(value);
	} // setCertificateType(long value)
} // public class Certificate extends Storage
