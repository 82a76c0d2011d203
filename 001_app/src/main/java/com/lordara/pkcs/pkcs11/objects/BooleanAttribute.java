package com.lordara.pkcs.pkcs11.objects;

//
// Class BooleanAttribute
//
//	Defines a boolean attribute.
//

public class BooleanAttribute extends PKCS11Attribute {
	//
	// Constructor with attribute type
	//

	public BooleanAttribute(long attrType) {
		// The attribute type is fixed here; the value starts unset until a setter is called.
		super(attrType);
	} // public BooleanAttribute(long attrType)

	//
	// Gets the attribute value
	//

	public Boolean getBooleanValue() {
		// The cast assumes the value was stored as a Boolean by one of the setters below.
		return (Boolean)ckAttribute.value;
	} // public Boolean getBooleanValue()

	//
	// Sets the attribute
	//

	public void setBooleanValue(Boolean attrVal) {
		// A null argument only clears the present flag; any earlier value stays in ckAttribute but
		// is no longer reported as present.
		if (attrVal == null) {
			setPresent(false);
		} // if (attrVal == null)
		else {
			setPresent(true);
			ckAttribute.value = attrVal;
		} // if (attrVal == null) ... else ...
	} // public void setBooleanValue(Boolean attrVal)

	/**
	 * This overload always marks the attribute present.
	 */
	public void setBooleanValue(boolean attrVal) {
		setPresent(true);
		ckAttribute.value = new Boolean(attrVal);
	} // public void setBooleanValue(boolean attrVal)
} // public class BooleanAttribute
