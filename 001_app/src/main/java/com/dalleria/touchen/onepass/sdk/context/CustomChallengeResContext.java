/*
 * Parses a server response in which the challenge payload sits as a string member of an outer JSON
 * object. The outer object is read with org.json, and the inner text is read with Gson into the
 * server-challenge and custom-data fields.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonSyntaxException;
import com.priretec.fido.uaf.application.ReturnUAFRequest;
import com.dalleria.touchen.onepass.sdk.common.GsonHolder;

import org.json.JSONObject;

public class CustomChallengeResContext implements SdkContext {
    private String serverChallenge;
    private String customData;

    public String getCustomData() {
        return customData;
    }


    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setServerChallenge(String serverChallenge) {
        this.serverChallenge = serverChallenge;
    }

    public String getServerChallenge() {

        return serverChallenge;
    }

    public static CustomChallengeResContext fromJSON(String from) throws Exception {
        CustomChallengeResContext context = null;

        try {
            JSONObject obj = new JSONObject (from);
            // The member name comes from ReturnUAFRequest.decodeString. A missing member or
            // malformed outer JSON raises JSONException, which reaches the caller unwrapped; a
            // Gson syntax error is rethrown as a plain Exception with the same message.
            from = obj.getString(ReturnUAFRequest.decodeString(""));
            context = GsonHolder.gson.fromJson(from, CustomChallengeResContext.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(e.getMessage());
        }

        return context;
    }
}
