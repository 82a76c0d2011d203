/*
 * Models a server reply: a status code, an optional new UAF request, a description, a location,
 * post data, an optional custom challenge and a growable list of extra tokens. Tokens are added
 * one at a time through addAdditionalToken, which builds a new array on each call. The object is
 * turned to and from JSON with the shared Gson instance.
 */
package com.priretec.fido.uaf.application;

import com.dalleria.touchen.onepass.sdk.context.CustomChallengeContext;

import java.util.ArrayList;
import java.util.Arrays;

public class ServerResponse {
    private int statusCode;
    private String newUAFRequest;
    private String description;
    private String location;
    private String postData;
    /**
     * Starts as null, so with no tokens added the key is left out of the JSON.
     */
    private Token[] additionalTokens =null;
    CustomChallengeContext customChallenge;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public Token[] getAdditionalTokens() {
        return additionalTokens;
    }

    public void setAdditionalTokens(Token[] additionalTokens) {
        this.additionalTokens = additionalTokens;
    }

    public String getNewUAFRequest() {
        return newUAFRequest;
    }

    public void setNewUAFRequest(String uafRequest) {
        this.newUAFRequest = uafRequest;
    }

    public CustomChallengeContext getCustomChallenge() {
        return customChallenge;
    }

    public void setCustomChallenge(CustomChallengeContext customChallenge) {
        this.customChallenge = customChallenge;
    }

    /**
     * Replaces the array rather than resizing it, so any array returned earlier by
     * getAdditionalTokens keeps its old length.
     */
    public void addAdditionalToken(Token token) {
        if ( additionalTokens == null )
        {
            // First token: a one-element array.
            additionalTokens = new Token[1] ;
            additionalTokens[0] = token ;
        }
        else
        {
            additionalTokens = (Token[])appendElement(token,additionalTokens) ;
        }
    }
    

    // Returns a new array of the same component type with the element appended
    private Object[] appendElement(Object element,Object[] array)
    {
        // Copies the array into a list and appends, so the element order is preserved and the new
        // element goes last.
        ArrayList list = new ArrayList(Arrays.asList(array)) ;
        list.add(element) ;
        // Arrays.copyOf keeps the runtime component type, so the result is a real Token[] and the
        // cast in addAdditionalToken succeeds; for 2 tokens the target has length 3 and is filled
        // exactly.
        return list.toArray(Arrays.copyOf(array, list.size())) ;
    }
    
    /**
     * Unlike the other fromJson methods, this lets JsonSyntaxException propagate unchanged.
     */
    public static ServerResponse fromJson(String srJson) {
        return GJson.gson.fromJson(srJson, ServerResponse.class);
    }

    public String toJson() {
        return GJson.gson.toJson(this);
    }
}
