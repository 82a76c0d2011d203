/*
 * Represents one certificate's entry in an OCSP basic response and converts it to and from ASN.1.
 * The entry is a sequence of the certificate ID, a status choice, the thisUpdate time, an optional
 * explicitly tagged [0] nextUpdate and optional explicitly tagged [1] extensions. The status is
 * kept as 0, 1 or 2, which is both the public constant and the context tag number of its branch:
 * good and unknown are implicit NULLs under [0] and [2], and revoked is an implicit [1] sequence
 * of a time plus an optional reason. Setters and extension edits set the inherited modified flag,
 * and date getters and setters copy Date values rather than share them.
 */
package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.Extensions;

import java.util.Date;

public class SingleResponse extends ASN1Object {
    public static final int good = 0;
    public static final int revoked = 1;
    public static final int unknown = 2;

    private CertID certId = new CertID();    
    /**
     * Starts at good, so a new object encodes as good unless changed.
     */
    private int status = 0;
    private Date revocationTime;
    private int revocationReason = 0;
    private Date thisUpdate;
    private Date nextUpdate = null;
    private Extensions extensions;
    /**
     * Separates an absent reason from a stored reason of 0, so decode and encode keep whether the
     * [0] reason element was present.
     */
    private boolean hasRevocationReason;    
    
    private static final byte[] decodeTable = { 124, -122, -54, -80, 37, -11, 12, -1, 5, -10, 10, 1, -15, 9,      6, -84, 51, 33, -19, 19, -15, 25, -9, 19, -8, -11,     -2, 17, -15, -1, -68, 84, -19, 6 };
    /**
     * 0x80 is primitive [0] for good, 0xA1 is constructed [1] for revoked, and 0x82 is primitive
     * [2] for unknown.
     */
    private static int[] choiceTags = { 0x80, 0xA1, 0x82 };
    
    public SingleResponse() {
        extensions = new Extensions();
    }

    public void addExtension(Extension extension) {
        modified = true;

        extensions.add(extension);
    }

    public void clearExtensions() {
        modified = true;

        extensions.clear();
    }

    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int sequence = decoder.decodeSequence();

        certId.decode(decoder);

        int choice = decoder.decodeChoice(choiceTags);

        // A zero result is treated as no matching tag, meaning the input holds none of the three
        // status forms.
        if (choice == 0) {
            throw new ASN1Exception(decodeString(decodeTable[11] - 1, decodeTable[11], decodeTable[11]));
        } else if (choice == choiceTags[0]) { //0x80
            decoder.nextIsImplicit(choice);
            decoder.decodeNull();

            status = good;
        } else if (choice == choiceTags[1]) { //0xA1
            decoder.nextIsImplicit(choice);

            int csequence = decoder.decodeSequence();

            revocationTime = decoder.decodeGeneralizedTime();
            
            // A true result is handled as the reason being absent. The reason is then reset to 0
            // so a value from an earlier decode does not survive.
            if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
                hasRevocationReason = false;
                revocationReason = 0;
            } else {
                int explicitTag = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
                revocationReason = decoder.decodeEnumeration();

                hasRevocationReason = true;
                decoder.endOf(explicitTag);
            }
            
            decoder.endOf(csequence);

            status = revoked;
        } else {
            // Any nonzero tag other than 0x80 and 0xA1 is taken as the unknown status.
            decoder.nextIsImplicit(choice);
            decoder.decodeNull();

            status = unknown;
        }

        thisUpdate = decoder.decodeGeneralizedTime();
        
        if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(0)))
            nextUpdate = null;
        else {
            int explicitTag = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
            nextUpdate = decoder.decodeGeneralizedTime();
            
            decoder.endOf(explicitTag);
        }

        // Cleared before the optional [1] block so that extensions from an earlier decode or
        // addExtension calls do not carry over when the input has none.
        extensions.clear();

        if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(1)))
            ; // ignore this
        else {
            int explicitTag = decoder.decodeExplicit(ASN1Tag.makeContextTag(1));
            extensions.decode(decoder);
            
            decoder.endOf(explicitTag);
        }

        decoder.endOf(sequence);
    }
    
    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
       int sequence = encoder.encodeSequence();

       certId.encode(encoder);

       // makeContextTag(status) gives [0] for good and [2] for unknown, matching the tags decode
       // accepts. Any status set through setStatus other than 0, 1 or 2 reaches the final branch
       // and makes encode throw ASN1Exception.
       if (status == good || status == unknown) {
           encoder.nextIsImplicit(ASN1Tag.makeContextTag(status));
           encoder.encodeNull();
       } else if (status == revoked) {
           encoder.nextIsImplicit(ASN1Tag.makeContextTag(status));

           int csequence = encoder.encodeSequence();

           encoder.encodeGeneralizedTime(revocationTime);

           // A reason is written only when flagged. setStatusRevoked with reason 0 clears the
           // flag, so 0 is never encoded as an explicit reason.
           if (hasRevocationReason) {
               int explicitTag = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
               encoder.encodeEnumeration(revocationReason);
               
               encoder.endOf(explicitTag);
           }
           
           encoder.endOf(csequence);
       } else
           throw new ASN1Exception(decodeString(decodeTable[11], decodeTable[11] - 1, decodeTable[11] - 1));

       // A missing thisUpdate is filled with the current time and kept, so later encodes and
       // getThisUpdate return that same time.
       if (thisUpdate == null)
           thisUpdate = new Date();           
       
       encoder.encodeGeneralizedTime(thisUpdate);

       if (nextUpdate != null) {
           int explicitTag = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
           encoder.encodeGeneralizedTime(nextUpdate);
           
           encoder.endOf(explicitTag);
       }
       
       // With no extensions, the [1] block is left out entirely rather than written empty.
       if (extensions.size() > 0) {
           int explicitTag = encoder.encodeExplicit(ASN1Tag.makeContextTag(1));
           extensions.encode(encoder);
           
           encoder.endOf(explicitTag);
       }
       
       encoder.endOf(sequence);
   }

    public CertID getCertID() {
        return certId;
    }

    /**
     * Returns the stored extension value, or null when no extension has that identifier.
     */
    public byte[] getExtensionValue(String oid) {
        Extension ext = extensions.getExtension(oid);

        if (ext == null) return null;

        return (ext.getExtValue());
    }

    public Date getNextUpdate() {
        if (nextUpdate == null) return null;

        return (new Date(nextUpdate.getTime()));
    }

    public int getRevocationReason() {
        return revocationReason;
    }

    public Date getRevocationTime() {
        // Returns null when the status is not revoked, even if a revocation time is still stored
        // from an earlier setStatusRevoked.
        if (status != revoked || revocationTime == null)
            return null;

        return (new Date(revocationTime.getTime()));
    }

    public Date getThisUpdate() {
        // Needs thisUpdate to have been set by decode, a setter or a prior encode. While it is
        // null, this throws NullPointerException.
        return (new Date(thisUpdate.getTime()));
    }

    public boolean isStatusGood() {
        return status == good;
    }

    public boolean isStatusRevoked() {
        return status == revoked;
    }

    public boolean isStatusUnknown() {
        return status == unknown;
    }

    public void removeExtension(String oid) {
        modified = true;

        extensions.remove(oid);
    }
    

    /**
     * The CertID is stored, not copied, so later changes to it show up in encode.
     */
    public void setCertID(CertID certId) {
        modified = true;

        this.certId = certId;
    }

    public void setNextUpdate(Date nextUpdate) {
        modified = true;
        
        this.nextUpdate = new Date(nextUpdate.getTime());
    }

    /**
     * Takes any int, but only 0, 1 and 2 can be encoded; for other values every isStatus method
     * returns false.
     */
    public void setStatus(int status) {
        modified = true;
        
        this.status = status;
    }

    public void setStatusGood() {
        modified = true;

        status = good;
    }

    public void setStatusRevoked(Date revocationTime) {
        // Uses reason 0, which marks the reason as absent.
        setStatusRevoked(revocationTime, 0);
    }

    public void setStatusRevoked(Date revocationTime, int reason) {
        modified = true;
        
        // Example: reason 1 stores 1 and sets hasRevocationReason, while reason 0 leaves the flag
        // false, so encode omits the reason.
        this.revocationTime = new Date(revocationTime.getTime());
        revocationReason = reason;
        hasRevocationReason = reason != 0;

        status = revoked;
    }

    public void setStatusUnknown() {
        modified = true;
        
        status = unknown;
    }

    public void setThisUpdate(Date thisUpdate) {
        modified = true;
        
        this.thisUpdate = new Date(thisUpdate.getTime());
    }

    /**
     * Builds a string of 18 - 4 * size bytes. It starts at 85 - 12 * keyGen, then adds table
     * entries in turn from index 17 * indexBase + 4.
     */
    static private String decodeString(int keyGen, int indexBase, int size) {
        int result = 85 - (12 * keyGen);
        int index = (indexBase * 17) + 4;
        int strLen = 18 - (size * 4);
        int i = 0;
        byte[] strBuffer = new byte[strLen];
        int pos = strLen - 1;
        if (decodeTable == null) {
            result += pos;
            index++;
            i = 0;
        }
        while (true) {
            strBuffer[i] = (byte) result;
            if (i == pos) {
                return new String(strBuffer, 0);
            }
            result += decodeTable[index];
            index++;
            i++;
        }
    }
}
