/*
 * Models an authentication response made of an Auth header, the final challenge parameters as text
 * and a growing list of sign assertions. validate requires a header and non-empty fcParams,
 * rejects an empty assertion list with code -10, and then validates each assertion in turn. The
 * JSON form wraps the object in a one-element array, and fromJson2 copies the fields of the first
 * element into this object.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

import java.util.ArrayList;

public class AuthenticationResponse implements UAFObject
{
    private OperationHeader header;
    private String fcParams;
    private ArrayList<AuthenticatorSignAssertion> assertions;

    public AuthenticationResponse() {
        header = new OperationHeader();
        header.setOp("Auth");
        assertions = new ArrayList<>();
    }
    
    public void setFcParams(String fcParams){
        this.fcParams = fcParams;
    }

    public String getFcParams() {
        return fcParams;
    }
    
    /**
     * Digests the platform-default byte encoding of fcParams through CryptoHelper. If digest
     * throws AuthException, the stack trace is printed and null is returned, so callers must
     * expect a null hash.
     */
    public byte[] getFcParamsHash(){
        byte[] hash = null;
        try {
            hash = CryptoHelper.digest(this.fcParams.getBytes());
        } catch (AuthException e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Returns the same unhashed text as getFcParams, for callers that need it next to
     * getFcParamsHash.
     */
    public String getFcParamsRaw(){
        return this.fcParams;
    }

    public OperationHeader getHeader() {
        return header;
    }

    public void setHeader(OperationHeader header) {
        this.header = header;
    }

    /**
     * Returns the live list, so assertions added through it also count in validate and in
     * toAssertionArray.
     */
    public ArrayList<AuthenticatorSignAssertion> getAssertions() {
        return assertions;
    }
    
    public void setAppId(String appId) {
        this.header.setAppID(appId);
    }
    
    public void addAssertion(AuthenticatorSignAssertion assertion){
        assertions.add(assertion);
    }
    
    public void addAssertions(AuthenticatorSignAssertion[] assertions){
        for(AuthenticatorSignAssertion assertion : assertions)
            this.assertions.add(assertion);
    }
    
    public AuthenticatorSignAssertion[] toAssertionArray(){
        return assertions.toArray(new AuthenticatorSignAssertion[assertions.size()]);        
    }

    @Override
    public void validate() throws InvalidException {
        ObjectCheck check = new ObjectCheck(this.getClass().getName());
        check.setObj(header);
        check.checkNotNull();
        header.validate();

        check.setObj(fcParams);
        check.checkNotNull();
        check.checkNotEmpty();

        // The loop alone would accept zero assertions, so an empty list is rejected here first.
        if(assertions.size() == 0)
            throw new InvalidException(-10, this.getClass().getName());
        
        for(AuthenticatorSignAssertion assertion : assertions){
            assertion.validate();
        }
    }

    @Override
    public String toJson3(){
        AuthenticationResponse[] responses = new AuthenticationResponse[1];
        responses[0] = this;
        return Util.gson.toJson(responses);
    }

    @Override
    public void fromJson2(String json) throws InvalidException {
        AuthenticationResponse[] responses = Util.gson.fromJson(json, AuthenticationResponse[].class);
        AuthenticationResponse response = responses[0];
        this.header = response.getHeader();
        this.fcParams = response.getFcParams();
        // The parsed list replaces the current one, so assertions added before this call are
        // dropped.
        this.assertions = response.getAssertions();        
    }

}
