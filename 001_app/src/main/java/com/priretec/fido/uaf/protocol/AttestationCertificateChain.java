/*
 * Stores an attestation certificate chain as Base64URL strings, so the shared Gson instance writes
 * it as plain JSON text, and decodes the strings back to raw byte arrays on request. Certificate
 * order is kept from the input arrays, through the strings, to the output arrays.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.Util;

public class AttestationCertificateChain
{
    private String[] attCerts;

    public AttestationCertificateChain(byte[][] attCertChain) {
        this.attCerts = new String[attCertChain.length];
        for(int i=0;i<attCertChain.length;i++){
            attCerts[i] = Base64URLHelper.encodeToString(attCertChain[i]);
        }
    }
    
    public byte[][] getCertificates() {
        byte[][] certificates = new byte[attCerts.length][];
        for(int i=0;i<attCerts.length;i++){
            certificates[i] = Base64URLHelper.decode(attCerts[i]);
        }
        return certificates;
    }
    
    /**
     * This instance method ignores its own state and returns a new chain parsed from the JSON.
     */
    public AttestationCertificateChain fromJson(String json) throws UAFException{
        return Util.gson.fromJson(json, AttestationCertificateChain.class);
    }
    
    public String toJson(){
        return Util.gson.toJson(this);
    }
    
    public String[] getAttCerts() {
        return attCerts;
    }

}
