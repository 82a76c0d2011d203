/*
 * Carries two text fields, encodedData and encodedKey, and moves them to and from JSON through
 * GsonHolder.gson. setData encodes plain text with Base64URLHelper before storing it, while
 * setEncodedData stores its argument as it is. getDecodedData and getDecodedKey decode on read, so
 * setData("abc") followed by getDecodedData() returns "abc".
 */
package com.dalleria.touchen.onepass.sdk.common;

import com.google.gson.JsonSyntaxException;
import com.priretec.fido.uaf.util.Base64URLHelper;

public class EncodedPayload {

    private String encodedData;
    private String encodedKey;

    public static EncodedPayload fromJson(String json) throws JsonSyntaxException{

        EncodedPayload obj = null;
        obj = GsonHolder.gson.fromJson(json, EncodedPayload.class);
        return obj;
    }

    public void setEncodedData(String data){
        this.encodedData = data;
    }

    /**
     * Uses the platform default charset, which getDecodedData also uses when it rebuilds the
     * string.
     */
    public void setData(String data){
        byte[] dataBuf = data.getBytes();
        String encodedData = Base64URLHelper.encodeToString(dataBuf);
        this.encodedData = encodedData;
    }

    public String getEncodedData(){
        return encodedData;
    }

    public String getDecodedData(){
        byte[] decodedBuf = Base64URLHelper.decode(encodedData);
        return new String(decodedBuf);
    }

    public void setEncodedKey(String key){
        this.encodedKey = key;
    }

    public String getEncodedKey(){
        return encodedKey;
    }

    public byte[] getDecodedKey(){

        byte[] keyBuffer = Base64URLHelper.decode(encodedKey);
        return keyBuffer;
    }

    public String toJson(){
        return GsonHolder.gson.toJson(this);
    }
}
