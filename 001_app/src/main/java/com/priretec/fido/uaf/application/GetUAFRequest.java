/*
 * Holds a request for a UAF message: the operation, an earlier request and a context string. It is
 * parsed with its own Gson and written with the shared one.
 */
package com.priretec.fido.uaf.application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.priretec.fido.uaf.protocol.ServerData;
import com.priretec.fido.uaf.util.Base64Helper;

public class GetUAFRequest {
    private String    op;
    private String    previousRequest;
    private String    context;
    
    public GetUAFRequest() {}

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getPreviousRequest() {
        return previousRequest;
    }

    public void setPreviousRequest(String previousRequest) {
        this.previousRequest = previousRequest;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    // XOR-decodes the string from the end, alternating two keys
    public static String decodeString( String s )
    {
        // Same back-to-front scheme as FidoContext.decodeString but with the char keys 'd' and
        // 'B': the last character uses 'd' and the one before it uses 'B'.
        int i = s.length() ;
        char acter[] = new char[i] ;
        for ( int index = (i-1) ; index >= 0 ; ) {
            acter[index] = (char)(s.charAt(index) ^ 'd') ;
            index -= 1 ;
            if ( index < 0 ) break;
            acter[index] = (char)(s.charAt(index) ^ 'B') ;
            index -= 1;
        }
        return new String(acter) ;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the text "null".
        return Base64Helper.unscramble("") + this.op + ServerData.xorTransform("") + this.previousRequest + Base64Helper.unscramble("") + this.context + ServerData.xorTransform("") ;
    }
    
    public static GetUAFRequest fromJson(String rqJson) throws Exception {
        // Pretty printing affects only output, so this builder parses the same as the shared
        // instance for these three plain string fields.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            return gson.fromJson(rqJson, GetUAFRequest.class);
        }
        catch (JsonSyntaxException e) {
            throw new Exception(ServerData.xorTransform(""));
        }
    }
        
    public String toJson() {
        return GJson.gson.toJson(this);
    }
}
