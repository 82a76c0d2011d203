/*
 * Models an OCSP responder identifier as a two-way ASN.1 choice: either a distinguished Name under
 * explicit context tag [1], or a key-identifier octet string under explicit tag [2]. The setters
 * pick the branch, fill its value from a certificate or directly, and set the inherited modified
 * flag. encode writes only the branch held in choice, while decode reads either branch and sets
 * choice to match. A new instance holds the name branch with an empty Name until a setter or
 * decode replaces it.
 */
package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.Name;
import com.lordara.x509.X509CertImpl;
import com.lordara.x509.extensions.SubjectKeyIdentifier;

import java.security.cert.X509Certificate;

public class ResponderID extends ASN1Object {
    private static final int byName = 1;
    private static final int byKey = 2;

    private byte[] keyId;
    private Name name = new Name();

    /**
     * Holds byName (1) or byKey (2). It doubles as the context tag number in encode, so 1 yields
     * [1] and 2 yields [2].
     */
    private int choice = 1;

    private static final byte[] decodeTable = {22, 5, 72, -45, 12, 1, 15, 4, 1, 19, 5, 5, -17, 17, -11, 16, 19, 10, -9, 23, 9, 76, -76, 27, 2, 53, 34};
    /**
     * 161 and 162 are 0xA1 and 0xA2, the constructed context-specific tags [1] and [2] that mark
     * the name and key branches.
     */
    private static final int[] choiceTags = {161, 162};

    public ResponderID() {}

    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        // This local choice holds the matched tag byte, not the 1/2 value of the field. Any other
        // tag falls through to the exception below, which appends the tag in readable form.
        int choice = decoder.decodeChoice(choiceTags);

        if (choice == choiceTags[0]) {
            int explicitTag = decoder.decodeExplicit(choiceTags[0]);
            name.decode(decoder);
            decoder.endOf(explicitTag);
            this.choice = byName;
        } else if (choice == choiceTags[1]) {
            int explicitTag = decoder.decodeExplicit(choiceTags[1]);
            keyId = decoder.decodeOctetString();
            decoder.endOf(explicitTag);
            this.choice = byKey;
        } else {
            throw new ASN1Exception(decodeString(decodeTable[5], decodeTable[5] - 1, decodeTable[5] - 1) + ASN1Tag.tagToString(choice));
        }
    }

    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        if (choice == byName) {
            int explicitTag = encoder.encodeExplicit(ASN1Tag.makeContextTag(choice));
            name.encode(encoder);
            encoder.endOf(explicitTag);
        } else if (choice == byKey) {
            int explicitTag = encoder.encodeExplicit(ASN1Tag.makeContextTag(choice));
            encoder.encodeOctetString(keyId);
            encoder.endOf(explicitTag);
        }
    }

    public void setByKey(X509Certificate cert) {
        try {
            // Looks up the extension named by a built-in identifier string. A null result means
            // the certificate lacks it, and the identifier is then derived from the key.
            byte[] skidValue = cert.getExtensionValue(decodeString(decodeTable[5] - 1, decodeTable[5], decodeTable[5]));
            SubjectKeyIdentifier skid;

            if (skidValue != null) {
                skid = new SubjectKeyIdentifier(skidValue);
            } else {
                // no extension present: derive the identifier from the public key
                skid = new SubjectKeyIdentifier(cert.getPublicKey());
            }

            keyId = skid.getKID();

            choice = byKey;
            modified = true;
        } catch (Exception e) {
            // Any failure in lookup, parsing or key handling is rethrown unchecked, and keyId and
            // choice are only assigned after those steps succeed, so they keep their earlier
            // values.
            throw new IllegalArgumentException(e);
        }
    }

    public void setByKey(byte[] keyId) {
        // The array is kept as given, not copied, so later changes by the caller change what
        // encode writes.
        this.keyId = keyId;

        choice = byKey;
        modified = true;
    }

    public void setByName(Name name) {
        this.name = name;

        choice = byName;
        modified = true;
    }

    public void setByName(X509Certificate cert) {
        try {
            // Other certificate implementations are re-parsed from their DER encoding so the
            // subject can be read through X509CertImpl and cast to Name. A failed parse or cast
            // becomes IllegalArgumentException.
            if (!(cert instanceof X509CertImpl)) {
                cert = new X509CertImpl(cert.getEncoded());
            }

            name = (Name) ((X509CertImpl) cert).getSubjectDN();

            choice = byName;
            modified = true;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Builds a string of 7 * length + 9 bytes. It starts at 85 - 35 * keyGenerator; each next byte
     * subtracts the next table entry, from index 12 - 8 * indexBase on, and adds 8. The
     * two-argument String constructor with 0 maps each byte to the char with that low byte.
     */
    private static String decodeString(int length, int indexBase, int keyGenerator) {
        int index = 11 - (indexBase * 8);
        int size = (7 * length) + 9;
        int result = 85 - (35 * keyGenerator);
        int i = 0;
        byte[] strBuffer = new byte[size];
        int pos = size - 1;
        if (decodeTable == null) {
            result = pos - result + 8;
            i = 0;
        }
        while (true) {
            strBuffer[i] = (byte) result;
            if (i == pos) {
                return new String(strBuffer, 0);
            }
            index++;
            result = (result - decodeTable[index]) + 8;
            i++;
        }
    }
}
