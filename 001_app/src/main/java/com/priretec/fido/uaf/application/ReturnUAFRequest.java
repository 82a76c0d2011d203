/*
 * Carries the server's answer to a request: the UAF request string, operation, challenge version,
 * lifetime and a numeric status. It is a Gson bean with fromJson and toJson plus a diagnostic
 * toString.
 */
package com.priretec.fido.uaf.application;

import com.google.gson.JsonSyntaxException;
import com.priretec.fido.uaf.protocol.AAIDList;
import com.dalleria.touchen.onepass.sdk.structs.AuthStrings;

public class ReturnUAFRequest {
    private String uafRequest;
    private String op;
    private String customChallengeVersion;
    /**
     * Boxed Long, so it reads null when the JSON has no lifetime, whereas the getter of the
     * primitive statusCode returns 0 in that case.
     */
    private Long lifetimeMillis;
    /**
     * A primitive long, so a missing key parses as 0.
     */
    private long statusCode;

    public String getUafRequest() {
        return uafRequest;
    }

    public void setUafRequest(String uafRequest) {
        this.uafRequest = uafRequest;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getCustomChallengeVersion() {
        return customChallengeVersion;
    }

    public void setCustomChallengeVersion(String customChallengeVersion) {
        this.customChallengeVersion = customChallengeVersion;
    }

    public Long getLifetimeMillis() {
        return lifetimeMillis;
    }

    /**
     * Takes a primitive, so the field cannot be set back to null through this setter.
     */
    public void setLifetimeMillis(long lifetimeMillis) {
        this.lifetimeMillis = lifetimeMillis;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(long statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString()
    {
        // Joins statusCode, uafRequest, op and lifetimeMillis between helper-produced separators;
        // null fields print as "null".
        return AAIDList.unscramble("") + this.statusCode + AuthStrings.xorDecode("") +this.uafRequest +  AAIDList.unscramble("") +  this.op + AuthStrings.xorDecode("") +  this.lifetimeMillis +  AAIDList.unscramble("") ;
    }

    // XOR-decodes the string from the end, alternating two keys
    public static String decodeString( String s )
    {
        // Same back-to-front two-key XOR loop as the other decodeString helpers, here with 'V' at
        // the last index and '`' at the one before it.
        int i = s.length() ;
        char acter[] = new char[i] ;
        for ( int index = (i-1) ; index >= 0 ; ) {
            acter[index] = (char)(s.charAt(index) ^ 'V') ;
            index -= 1 ;
            if ( index < 0 ) break;
            acter[index] = (char)(s.charAt(index) ^ '`') ;
            index -= 1;
        }
        return new String(acter) ;
    }

    public static ReturnUAFRequest fromJson(String ruJson) throws Exception {
        try {
            // A syntax error is turned into a plain Exception, and the original exception is not
            // kept as its cause.
            return GJson.gson.fromJson(ruJson, ReturnUAFRequest.class);
        }
        catch (JsonSyntaxException e) {
            throw new Exception(AuthStrings.xorDecode(""));
        }
    }
    public String toJson() {
        return GJson.gson.toJson(this);
    }
}
