/*
 * Holds the nonce and server public key that Gson reads from a secure-channel setup response, both
 * as Base64URL text; getServerPukToByte turns the key into raw bytes.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonSyntaxException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.touchen.onepass.sdk.common.GsonHolder;

public class InfoSecureChannelContext implements SdkContext {
    private String nonce;
    private String serverPuk;

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }

    public void setServerPuk(String serverPuk) {
        this.serverPuk = serverPuk;
    }

    public String getServerPuk() {
        return serverPuk;
    }

    public byte[] getServerPukToByte() {
        byte[] retData = null;

        try {
            // Any decoding failure is swallowed and yields null, so callers must check the result.
            retData = Base64URLHelper.decode(serverPuk);
        } catch (Exception e) {
        }

        return retData;
    }

    public static InfoSecureChannelContext fromJSON(String json) throws Exception {

        try {
            return GsonHolder.gson.fromJson(json, InfoSecureChannelContext.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(e.getMessage());
        }
    }

}
