/*
 * Holds the relying-party context (user name, device, facet, registration data, transaction text
 * and ID) as a Gson bean. UAFContext embeds its JSON as a string field and calls isEmpty to decide
 * whether to write it.
 */
package com.priretec.fido.uaf.application;

import com.google.gson.JsonSyntaxException;
import com.priretec.fido.uaf.protocol.AAIDList;

public class RpContext {
    private String userName;
    private String deviceId;
    private String facetId;
    private String registrationData;
    private String transactionText;
    private String trID;

    public RpContext() {}

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFacetId() {
        return facetId;
    }

    public void setFacetId(String facetId) {
        this.facetId = facetId;
    }

    public String getRegistrationData() {
        return registrationData;
    }

    public void setRegistrationData(String registrationData) {
        this.registrationData = registrationData;
    }

    public String getTransactionText() {
        return transactionText;
    }

    public void setTransactionText(String transText) {
        this.transactionText = transText;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTrID() {
        return trID;
    }

    public void setTrID(String trId) {
        this.trID = trId;
    }

    public static RpContext fromJson(String rpcJson) throws Exception {
        try {
            // Null or empty input gives a null result rather than an exception.
            return GJson.gson.fromJson(rpcJson, RpContext.class);
        }
        catch (JsonSyntaxException e) {
            // Only JSON syntax errors are converted; the message comes from a helper and carries
            // no cause.
            throw new Exception(AAIDList.unscramble(""));
        }
    }

    public String toJson() {
        return GJson.gson.toJson(this);
    }

    public boolean isEmpty()
    {
        // facetId and trID are ignored here, so an object that sets only those is treated as empty
        // and UAFContext.toJson leaves it out.
        return (deviceId==null) && (userName==null) && (registrationData==null)  && (transactionText==null) ;
    }
}
