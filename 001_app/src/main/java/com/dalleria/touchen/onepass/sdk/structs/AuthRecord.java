/*
 * Holds one registered authenticator's identifiers, key material and type string in public fields.
 * AuthenticatorRouter indexes it by authenticatorId and routes it into a group by typeBits.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class AuthRecord {

    /* aaid */
    public String authenticatorId;

    public String keyHandle;

    public String publicKey;

    /* typeBits */
    public String typeBits;

    public  String attestationData;

    public AuthRecord()
    {
    }

    /**
     * The parameter order differs from the field order: bits is second, key third and handle
     * fourth.
     */
    public AuthRecord(String id, String bits, String key, String handle, String attestation)
    {
        authenticatorId = id;
        publicKey = key;
        keyHandle = handle;
        attestationData = attestation;
        typeBits = bits;
    }
}
