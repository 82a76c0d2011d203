/*
 * Wraps a deregistration request. parseRequest fills it from JSON. validateAndGetAuthenticators
 * validates the request before returning its authenticators, while getAuthenticators returns them
 * without validation.
 */
package com.priretec.fido.uaf.processor;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.DeregisterAuthenticator;
import com.priretec.fido.uaf.protocol.DeregistrationRequest;

public class DeregReq {

	private DeregistrationRequest deregReq;

	public DeregReq(){
		deregReq = new DeregistrationRequest();
	}
	
	public DeregistrationRequest getDeregistrationRequest(){
		return deregReq;
	}
	
	/**
	 * Any parse failure becomes a UAFException with code 1400 that carries the original message.
	 */
	public void parseRequest(String deregRequest) throws UAFException {
		try {
			deregReq.fromJson2(deregRequest);
		} catch (Exception e) {
    		throw new UAFException(1400, e.getMessage());
		}		
	}	
	
	public DeregisterAuthenticator[] validateAndGetAuthenticators() throws UAFException, InvalidException{
		deregReq.validate();
		return deregReq.getAuthenticators();
	}
		
	public DeregisterAuthenticator[] getAuthenticators(){
		return deregReq.getAuthenticators();
	}

	/**
	 * Returns the same object as getDeregistrationRequest.
	 */
	public DeregistrationRequest getRequest() {
		return deregReq;
	}

	/**
	 * Throws if the request has no header, for example before parseRequest has filled it.
	 */
	public String getAppId() {
		return deregReq.getHeader().getAppID();
	}
	
}
