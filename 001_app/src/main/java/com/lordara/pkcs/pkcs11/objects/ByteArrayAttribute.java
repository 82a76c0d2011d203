package com.lordara.pkcs.pkcs11.objects;

import java.math.BigInteger;

//
// Class ByteArrayAttribute
//
//	Defines a byte array attribute.
//

public class ByteArrayAttribute extends PKCS11Attribute {
	//
	// Constructor with attribute type
	//

	public ByteArrayAttribute(long attrType) {
		super(attrType);
	} // public ByteArrayAttribute(long attrType)

	//
	// Gets the attribute value
	//

	public BigInteger getBigInteger() {
		// The bytes are read as an unsigned magnitude, so the sign byte dropped by setBigInteger
		// is not needed; an empty array reads back as zero.
		return (ckAttribute.value == null) ? null : new BigInteger(1, (byte[])ckAttribute.value);
	} // public BigInteger getBigInteger()

	public byte[] getBytes() {
		return (byte[])ckAttribute.value;
	} // public byte[] getBytes()

	//
	// Sets the attribute
	//

	public void setBigInteger(BigInteger attrVal) {
		if (attrVal == null) {
			setPresent(false);
		} // if (attrVal == null)
		else {
			setPresent(true);
			byte[] byteVal = attrVal.toByteArray();
			// toByteArray adds a leading zero byte when the top bit is set, e.g. 255 gives 00 FF
			// and is stored as FF; zero itself becomes an empty array.
			if ((byteVal.length > 0) && (byteVal[0] == 0)) {
				// Trim out sign
				byte[] newVal = new byte[byteVal.length - 1];
				System.arraycopy(byteVal, 1, newVal, 0, newVal.length);
				ckAttribute.value = newVal;
			} // if (byteVal[0] == 0)	
			else {
				ckAttribute.value = byteVal;
			} // if (byteVal[0] == 0) ... else ...
		} // if (attrVal == null) ... else ...
	} // public void setBigInteger(BigInteger attrVal)

	public void setBytes(byte[] attrVal) {
		if (attrVal == null) {
			setPresent(false);
		} // if (attrVal == null)
		else {
			setPresent(true);
			ckAttribute.value = attrVal;
		} // if (attrVal == null) ... else ...
	} // public void setBytes(byte[] attrVal)
} // public class ByteArrayAttribute extends PKCS11Attribute
