/*
 * One authenticator entry of a deregistration request, an AAID plus a key ID, mapped to and from
 * JSON with Gson. validate enforces length limits that the constructor fixes.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

public class DeregisterAuthenticator implements UAFObject {

	@Override
	public void fromJson2(String jsonObj) throws InvalidException {
		// Only aaid and keyID are copied from the parsed instance, so the final limits set by this
		// object's constructor stay in force.
		DeregisterAuthenticator tmp = Util.gson.fromJson(jsonObj, this.getClass());
		aaid = tmp.getAaid();
		keyID = tmp.getKeyID();
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck oc = new ObjectCheck(this.getClass().getName());
		oc.setObj(aaid);
		oc.checkNotNull();
		oc.checkNotEmpty();
		oc.checkMaxLength(aaidMaxSize);
		// Besides the 9-character cap, the AAID text itself is passed to checkPairFormat.
		oc.checkPairFormat(aaid);
		oc.setObj(keyID);
		oc.checkNotNull();
		oc.checkNotEmpty();
		oc.checkMaxLength(keyIDMaxSize);
		// The key ID is bounded by 32 below and 2048 above, both fixed in the constructor.
		oc.checkMinLength(keyIDMinSize);
	}

	@Override
	public String toJson3() {
		return Util.gson.toJson(this);
	}

	public void setAaid (String aaid) {
		this.aaid = aaid;
	}
	public void setKeyID (String keyID) {
		this.keyID = keyID;
	}

	public String getAaid () {
		return this.aaid;
	}
	public String getKeyID () {
		return this.keyID;
	}

	public String aaid;
	public String keyID;
	private final int aaidMaxSize;
	private final int keyIDMaxSize;
	private final int keyIDMinSize;

	public DeregisterAuthenticator()
	{
		this.aaidMaxSize = 9;
		this.keyIDMaxSize = 2048;
		this.keyIDMinSize = 32;
	}
}
