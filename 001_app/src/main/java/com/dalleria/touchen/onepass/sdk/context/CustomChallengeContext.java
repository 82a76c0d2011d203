/*
 * Derives a custom challenge by keying HMAC-SHA256 with the server challenge and signing the
 * custom data, and returns the tag as Base64URL text or as raw bytes. Custom data is stored
 * Base64URL-encoded: setCustomDataMessage encodes plain text into it, getCustomDataMessage decodes
 * it back, and the HMAC covers the encoded form. Set both fields before asking for the challenge.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonSyntaxException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.touchen.onepass.sdk.common.GsonHolder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CustomChallengeContext implements SdkContext {
    private String serverChallenge;
    private String customData;

    public String getCustomChallenge() {
        String strData = null;
        try {
            
            // The key is the challenge string's UTF-8 bytes, not the Base64URL-decoded bytes that
            // getServerChallengeBytes returns. A missing field throws inside the try, and the
            // method then returns null.
            SecretKeySpec signingKey = new SecretKeySpec(serverChallenge.getBytes("UTF-8"), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            strData = Base64URLHelper.encodeToString(mac.doFinal(customData.getBytes()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return strData;

    }

    public String getCustomDataMessage() {
        return new String(Base64URLHelper.decode(customData));
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;

    }

    public void setCustomDataMessage(String customDataMessage) {
        // Text is turned into bytes with the platform default charset before encoding;
        // getCustomDataMessage reverses both steps.
        this.customData = Base64URLHelper.encodeToString(customDataMessage.getBytes());
    }

    public void setServerChallenge(String serverChallenge) {
        this.serverChallenge = serverChallenge;

    }

    public String getServerChallenge() {
        return serverChallenge;
    }

    public byte[] getServerChallengeBytes() {
        return Base64URLHelper.decode(serverChallenge);
    }

    /**
     * Computes the same HMAC as getCustomChallenge but skips the Base64URL step; returns null on
     * any failure.
     */
    public byte[] getCustomChallengeBytes() {
        byte[] byData = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(serverChallenge.getBytes("UTF-8"), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byData = mac.doFinal(customData.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return byData;
    }

    public String toJSON() {
        return GsonHolder.gson.toJson(this);
    }

    public static CustomChallengeContext fromJSON(String json) throws JsonSyntaxException {
        return GsonHolder.gson.fromJson(json, CustomChallengeContext.class);
    }
}
