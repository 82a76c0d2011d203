/*
 * Builds and parses the deregistration message, which travels as a JSON array holding one request
 * made of an operation header and authenticator entries. Both constructors set the header
 * operation to Dereg, but only the counted constructor allocates the array that setAuthenticator
 * fills by index.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

public class DeregistrationRequest implements UAFObject {

	public DeregistrationRequest() {
		header.setOp("Dereg");
	}

	public DeregistrationRequest(int authenticatorCount) {
		header.setOp("Dereg");
		authenticators = new DeregisterAuthenticator[authenticatorCount];
	}

	@Override
	public void fromJson2(String jsonObj) throws InvalidException {
		// Only the first element is used; an empty JSON array makes arr[0] throw
		// ArrayIndexOutOfBoundsException.
		DeregistrationRequest[] arr = (DeregistrationRequest[])Util.gson.fromJson(jsonObj, DeregistrationRequest[].class);
		DeregistrationRequest tmp = arr[0];
		header = tmp.getHeader();
		authenticators = tmp.getAuthenticators();
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck oc = new ObjectCheck(this.getClass().getName());
		oc.setObj(header);
		oc.checkNotNull();
		// The header's own validate is reached only after its null check; for the authenticators
		// only the array's presence is checked, not its entries.
		header.validate();
		oc.setObj(authenticators);
		oc.checkNotNull();
	}

	@Override
	public String toJson3() {
		// Wrapping this request in a one-element array gives the same array shape that fromJson2
		// reads.
		DeregistrationRequest[] dreg = { this };
		return Util.gson.toJson(dreg);
	}



	public OperationHeader getHeader() {
		return this.header;
	}

	public void setHeader (OperationHeader header) {
		this.header = header;
	}

	public void setHeaderValue(String appID) {
		header.setAppID(appID);
	}
	public DeregisterAuthenticator[] getAuthenticators() {
		return authenticators;
	}

	public void setAuthenticators (DeregisterAuthenticator[] authenticator) {
		this.authenticators = authenticator;
	}

	/**
	 * Needs the array from DeregistrationRequest(int): with the no-argument constructor
	 * authenticators is null, and an index outside 0 to count-1 throws.
	 */
	public void setAuthenticator (DeregisterAuthenticator authenticator, int authIndex) {
		this.authenticators[authIndex] = authenticator;
	}



	/**
	 * Initialised at declaration so both constructors can set the operation on it immediately.
	 */
	private OperationHeader header = new OperationHeader();
	private DeregisterAuthenticator[] authenticators;
}
