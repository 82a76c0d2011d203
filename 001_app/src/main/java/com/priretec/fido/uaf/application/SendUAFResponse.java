/*
 * Wraps a UAF response string together with a context string and a custom challenge object for
 * JSON transport. getResponseField reads the response string as JSON and extracts one nested
 * string value from it.
 */
package com.priretec.fido.uaf.application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dalleria.touchen.onepass.sdk.context.CustomChallengeContext;
import com.dalleria.touchen.onepass.sdk.structs.AuthStrings;

public class SendUAFResponse {
    private String uafResponse;
    private String context;
    /**
     * Package-private, not transient or final, so the shared Gson still serializes it.
     */
    CustomChallengeContext customChallenge;

    public String getUafResponse() {
        return uafResponse;
    }

    public void setUafResponse(String uafResponse) {
        this.uafResponse = uafResponse;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public CustomChallengeContext getCustomChallenge() {
        return customChallenge;
    }

    public void setCustomChallenge(CustomChallengeContext customChallenge) {
        this.customChallenge = customChallenge;
    }

    @Override
    public String toString()
    {
        return FidoContext.decodeString("")+this.uafResponse+AuthStrings.xorDecode("")+this.context+FidoContext.decodeString("");
    }

    public String getResponseField() {
        final String objectKey = AuthStrings.xorDecode("") ;
        final String fieldKey = FidoContext.decodeString("");
        JsonParser jsonParser = new JsonParser();
        // The response must be a JSON array; a null string, a non-array value or malformed text
        // throws here.
        JsonArray array = jsonParser.parse(uafResponse).getAsJsonArray();
        // Takes only the first array element and the object under objectKey; an empty array throws
        // IndexOutOfBoundsException and a missing key gives null.
        JsonObject innerObject = array.get(0).getAsJsonObject().getAsJsonObject(objectKey);
        // Throws NullPointerException when the inner object lacks fieldKey, and a value that is
        // not a primitive cannot be read as a string.
        return innerObject.get(fieldKey).getAsString();
    }

    public static SendUAFResponse fromJson(String srJson) throws Exception {
        try {
            return GJson.gson.fromJson(srJson, SendUAFResponse.class);
        }
        catch (JsonSyntaxException e) {
            throw new Exception(AuthStrings.xorDecode(""));
        }
    }

    public String toJson() {
        return GJson.gson.toJson(this);
    }
}
