/*
 * Models an authentication request. The constructor sets the header operation to Auth, the setters
 * fill in the app ID, challenge, transactions and policy, and validate checks the header,
 * challenge and policy. The JSON form is a one-element array; fromJson2 reads the first element
 * and copies its fields into this object, so it replaces rather than merges state.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

public class AuthenticationRequest implements UAFObject
{
    private OperationHeader header;
    private String challenge;
    private Transaction[] transaction;
    private Policy policy;

    public AuthenticationRequest() {
        header = new OperationHeader();
        header.setOp("Auth");

    }
    
    /**
     * With null, 32 random bytes become the challenge. In either case the field holds Base64URL
     * text, which validate then requires to be non-null and non-empty.
     */
    public void setChallenge(byte[] challengeBytes){
        if (challengeBytes == null) {
            byte[] challenge = new byte[32];
            try {
                CryptoHelper.fillRandom(challenge);
            } catch (AuthException e) {
                e.printStackTrace();
            }
            this.challenge = Base64URLHelper.encodeToString(challenge);
        }else{
            this.challenge = Base64URLHelper.encodeToString(challengeBytes);
        }        
    }

    public String getChallenge() {
        return challenge;
    }

    public void setAppId(String appId) {
        this.header.setAppID(appId);
    }

    public Transaction[] getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction[] transaction) {
        this.transaction = transaction;
    }

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public OperationHeader getHeader() {
        return header;
    }

    public void setHeader(OperationHeader header) {
        this.header = header;
    }

    @Override
    public void validate() throws InvalidException {
        ObjectCheck check = new ObjectCheck(this.getClass().getName());
        check.setObj(header);
        check.checkNotNull();
        // The null check must come first because the header's own validate is called on it next.
        header.validate();

        check.setObj(challenge);
        check.checkNotNull();
        check.checkNotEmpty();

        // The transaction field is not checked, so a request without transactions still passes.
        check.setObj(policy);
        check.checkNotNull();
    }

    @Override
    public String toJson3(){
        AuthenticationRequest[] requests = new AuthenticationRequest[1];
        requests[0] = this;
        return Util.gson.toJson(requests);
    }

    @Override
    public void fromJson2(String json) throws InvalidException {
        // Only the first array element is used, and any further elements are ignored.
        AuthenticationRequest[] requests = Util.gson.fromJson(json,AuthenticationRequest[].class);
        AuthenticationRequest request = requests[0];
        this.header = request.getHeader();
        this.challenge = request.getChallenge();
        this.transaction = request.getTransaction();
        this.policy = request.getPolicy();        
    }
}
