/*
 * Holds the client-side context values (policy, facet, transaction text, user, transaction and
 * device IDs, channel binding) as strings, turned to and from JSON by the shared Gson instance.
 * UAFContext stores the JSON of this object as an embedded string and uses isEmpty to decide
 * whether to include it. decodeString is a static helper that other classes in the package call
 * for their string constants.
 */
package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.google.gson.JsonSyntaxException;

public class FidoContext {
    private String   policyID;
    private String   facetId;
    private String   transactionText;
    private String   userID;
    private String   trID;
    private String   deviceID;
    private String   channelBinding;

    public FidoContext() {}

    public String getFacetId() {
        return facetId;
    }

    // XOR-decodes the string from the end, alternating two keys
    public static String decodeString(String value) {
        // Works from the last character back, XOR-ing with 7 and 0xc in turn; for a length of 3,
        // index 2 uses 7, index 1 uses 0xc and index 0 uses 7. So which key applies depends on the
        // distance from the end, not from the start.
        int i = value.length() ;
        char[] c = new char[i] ;
        for ( int k = (i-1) ; k >= 0 ; ) {
            c[k] = (char)(value.charAt(k) ^ 7) ;
            k -= 1 ;
            // Stops odd-length input after its first character is handled, so charAt is never
            // called with index -1.
            if ( k < 0 ) {
                break;
            }
            c[k] = (char)(value.charAt(k) ^ 0xc) ;
            k -= 1;
        }
        return new String(c) ;
    }

    public void setFacetId(String facetId) {
        this.facetId = facetId;
    }

    public String getTransactionText() {
        return transactionText;
    }

    public void setTransactionText(String transText) {
        this.transactionText = transText;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userId) {
        this.userID = userId;
    }

    public String getTrID() {
        return trID;
    }

    public void setTrID(String trId) {
        this.trID = trId;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceId) {
        this.deviceID = deviceId;
    }

    public String getChannelBinding() {
        return channelBinding;
    }

    public void setChannelBinding(String cb) {
        this.channelBinding = cb;
    }

    public String getPolicyID() {
        return policyID;
    }

    public void setPolicyID(String policyID) { this.policyID = policyID; }

    public boolean isEmpty()
    {
        // facetId and trID are not checked, so a context holding only those two still counts as
        // empty.
        return (userID==null) && (deviceID==null) && (policyID==null) && (transactionText==null) && (channelBinding==null);
    }

    public static FidoContext fromJson(String fcJson) throws Exception {
        try {
            // Returns null when fcJson is null or empty, since Gson yields null for empty input.
            return GJson.gson.fromJson(fcJson, FidoContext.class);
        }
        catch (JsonSyntaxException e) {
            // The JsonSyntaxException is replaced by a plain Exception with no cause attached, so
            // the parse position is lost to the caller.
            throw new Exception(AuthAssertion.xorText(""));
        }
    }

    public String toJson() {
        return GJson.gson.toJson(this);
    }
}
