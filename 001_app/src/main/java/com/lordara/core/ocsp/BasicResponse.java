package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.Extensions;
import com.lordara.core.crypto.INISignature;
import com.lordara.x509.Certificates;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The class {@code BasicResponse} represents the Basic OCSP Response.
 */
public class BasicResponse extends ASN1Object implements OCSPResponseType {
    /**
     * Byte table read only through decodeString. The static initializer, the default-string
     * overloads and the verify failure message all depend on its exact contents and offsets.
     */
    private static final byte[] stringTable = {65, 16, 0, 120, -45, -3, -19, 7, -6, -13, -5, -13, -3, -16, 0, -11, -5,
            -15, -1, -15, -1, -17, 1, -14, -12, 2, -11, -5, -11, -39, -11, 60, -59, -30, -6, -15, 5, -27, -9, -5, 5};

    /**
     * Held one above the encoded INTEGER. 1 stands for v1, which is encoded as 0 and left out
     * because it is the DEFAULT.
     */
    private int version;
    private ResponderID responderID;
    private Date producedAt;
    private Vector responses;
    private Extensions extensions;
    private AlgorithmID sigAlg;
    private ASN1BitString signature;
    private Certificates certificates;
    /**
     * Cached DER of ResponseData, the exact bytes that are signed and verified. Any setter that
     * changes a ResponseData field must set tbsModified, or getTBSResponse keeps returning the old
     * bytes.
     */
    protected byte[] encodedTBSRep;
    protected boolean tbsModified;

    /**
     * Constant representing OID of Basic OCSP Response Type.
     */
    private static final ASN1OID type;

    static {
        // Runs once at class load, and getType shares the resulting OID across every instance.
        int offset;
        type = new ASN1OID(decodeString(-stringTable[9], offset = -stringTable[8], offset << 2));
    }

    /**
     * The constructor of the {@code BasicResponse} class.
     */
    public BasicResponse() {
        version = 1;
        responderID = new ResponderID();
        responses = new Vector(4);
        extensions = new Extensions();
        sigAlg = new AlgorithmID();
        certificates = new Certificates();
    }

    /**
     * Decodes a string held in the string table.
     */
    private static String decodeString(int lengthBase, int indexBase, int seed) {
        // Builds a string of lengthBase + 7 bytes. The first byte is 73 - seed, and each later
        // byte is the previous one minus the next table entry minus 8, reading from indexBase + 4
        // onward. The (byte) cast wraps any value outside the byte range.
        int index = indexBase + 4;
        int length = lengthBase + 7;
        byte[] table = stringTable;
        int value = 73 - seed;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            pos = 0;
            index++;
            value = value - last - 8;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == last) {
                // new String(bytes, 0) turns each byte into the char with a zero high byte, so the
                // bytes are read as Latin-1 text.
                return new String(bytes, 0);
            }
            pos++;
            byte delta = table[index];
            index++;
            value = value - delta - 8;
        }
    }

    /**
     * Adds a single response information.
     *
     * @param cid certificate ID.
     *
     * @param certStatus certificate status.
     *
     * @param thisUpdate time at which the status being indicated is known
     *        to be correct.
     */
    public void add(CertID cid, int certStatus, Date thisUpdate) {
        add(cid, certStatus, null, thisUpdate, null);
    }
    
    /**
     * Adds a single response information.
     *
     * @param cid certificate ID.
     *
     * @param certStatus certificate status.
     *
     * @param thisUpdate time at which the status being indicated is known
     *        to be correct.
     *
     * @param nextUpdate time or before which newer information will be
     *        available about the status of the certificate.
     */
    public void add(CertID cid, int certStatus,
                    Date thisUpdate, Date nextUpdate) {
        add(cid, certStatus, null, thisUpdate, nextUpdate);
    }

    /**
     * Adds a single response information.
     *
     * @param cid certificate ID.
     *
     * @param certStatus certificate status.
     *
     * @param revokedAt time at which the certificate was revoked.
     *
     * @param thisUpdate time at which the status being indicated is known
     *        to be correct.
     *
     * @param nextUpdate time or before which newer information will be
     *        available about the status of the certificate.
     */
    public void add(CertID cid, int certStatus,
                    Date revokedAt, Date thisUpdate, Date nextUpdate) {
        // nextUpdate and revokedAt are optional, and a null leaves that field unset on the
        // SingleResponse. thisUpdate is always passed through.
        SingleResponse sterep = new SingleResponse();

        sterep.setCertID(cid);
        sterep.setStatus(certStatus);
        sterep.setThisUpdate(thisUpdate);

        if (null != nextUpdate) {
            sterep.setNextUpdate(nextUpdate);
        }

        if (null != revokedAt) {
            sterep.setStatusRevoked(revokedAt);
        }

        add(sterep);
    }

    /**
     * Adds a single response information.
     */
    public void add(SingleResponse sterep) {
        // No duplicate check is made, so adding the same CertID twice gives two entries.
        responses.addElement(sterep);
    }

    /**
     * Adds certificate for the responder.
     *
     * @param cert certificate to be transmitted.
     *
     * @see com.lordara.x509.Certificates
     */
    public void addCert(X509Certificate cert) {
        this.certificates.add(cert);
        // Certificates lie outside ResponseData, so only the outer modified flag changes and the
        // cached TBS encoding stays valid.
        modified = true;
    }

    /**
     * Adds extension.
     *
     * @see com.lordara.asn1.useful.Extension
     * @see com.lordara.asn1.useful.Extensions
     */
    public void addExtension(Extension ext) {
        tbsModified = true;
        extensions.add(ext);
    }

    /**
     * Clears all extensions.
     *
     * @see com.lordara.asn1.useful.Extension
     * @see com.lordara.asn1.useful.Extensions
     */
    public void clearExtensions() {
        tbsModified = true;
        extensions.clear();
    }

    @Override
    public void decode(ASN1Decoder bDec) throws ASN1Exception {

        // Fields are read in the order of the BasicOCSPResponse and ResponseData syntax below.
        // Each endOf must close the matching start.
        int pos = bDec.decodeSequence();
        int tbsResp = bDec.decodeSequence();
        // A missing [0] version means the DEFAULT v1. An explicit value is stored plus one, so an
        // encoded 0 becomes 1.
        if (bDec.nextIsDefault(ASN1Tag.makeExplicitTag(0))) {
            version = 1;
        } else {
            int p2 = bDec.decodeExplicit(ASN1Tag.makeContextTag(0));
            version = bDec.decodeIntegerAsInt();
            version++;
            bDec.endOf(p2);
        }

        responderID.decode(bDec);
        producedAt = bDec.decodeGeneralizedTime();

        // Lists are cleared before refilling, so decoding into a reused object replaces its
        // earlier content rather than appending to it.
        responses.clear();
        int p3 = bDec.decodeSequenceOf();
        while (bDec.endOf(p3) != true) {
            SingleResponse sterep = new SingleResponse();
            sterep.decode(bDec);
            responses.addElement(sterep);
        }
        extensions.clear();
        if (bDec.nextIsOptional(ASN1Tag.makeExplicitTag(1)) != true) {
            int p4 = bDec.decodeExplicit(ASN1Tag.makeContextTag(1));
            extensions.decode(bDec);
            bDec.endOf(p4);
        }

        bDec.endOf(tbsResp);

        sigAlg.decode(bDec);
        signature = bDec.decodeBitString();

        certificates.clear();
        if (bDec.nextIsOptional(ASN1Tag.makeExplicitTag(0)) != true) {
            int p5 = bDec.decodeExplicit(ASN1Tag.makeContextTag(0));
            certificates.decode(bDec);
            bDec.endOf(p5);
        }

        bDec.endOf(pos);
    }

    @Override
    public void encode(ASN1Encoder bEnc) throws ASN1Exception {
        int pos = bEnc.encodeSequence();
        // ResponseData comes from getTBSResponse, so the bytes written are the same ones that were
        // signed, whether cached or freshly encoded.
        bEnc.encodeAny(getTBSResponse());
        sigAlg.encode(bEnc);
        bEnc.encodeBitString(signature);
        // certs is OPTIONAL and is left out entirely when empty, rather than sent as an empty
        // sequence.
        if (certificates.size() > 0) {
            int p3 = bEnc.encodeExplicit(ASN1Tag.makeContextTag(0));
            certificates.encode(bEnc);
            bEnc.endOf(p3);
        }

        bEnc.endOf(pos);
    }

    /**
     * Returns the certificates that the responder sent to the requester.
     *
     * @see com.lordara.x509.Certificates
     */
    @Override
    public X509Certificate[] getCerts() {
        return certificates.getCertificates();
    }

    /**
     * Returns the value of extension associated with the argument extension
     * id.
     *
     * @param extid extension ID.
     *
     * @return extension value.
     */
    public byte[] getExtensionValue(String extid) {

        Extension ext = extensions.getExtension(extid);

        return (null != ext ? ext.getExtValue() : null);

    }

    /**
     * Returns the date when the responder signed.
     *
     * @return Date time when signing the response.
     */
    public Date getProducedAt() {
        // Returns a copy so callers cannot move the signed time. Throws NullPointerException while
        // producedAt is still null, that is, before it is set, decoded or first encoded.
        return new Date(producedAt.getTime());
    }

    /**
     * Returns the {@code SingleResponse} object at the argument
     * index of {@code responses} vector.
     *
     * @param i response number.
     *
     * @return Single response if exist, null if there isn't.
     *
     */
    public SingleResponse getResponseAt(int i) {
        // An index outside 0..size()-1 gives null instead of an exception. With no responses,
        // every index gives null.
        return (i >= 0 && i <= responses.size() - 1
                ? (SingleResponse) responses.elementAt(i)
                : null);
    }

    @Override
    public Enumeration getResponses() {
        return responses.elements();
    }

    /**
     * Returns the signature algorithm in the form of string description.
     *
     * @return signature algorithm name.
     *
     * @see com.lordara.asn1.useful.AlgorithmID#getAlgName()
     */
    public String getSigAlgName() {
        return sigAlg.getAlgName();
    }

    /**
     * Returns the signature algorithm in the form of object identifier
     * string.
     *
     * @return signature algorithm OID.
     *
     * @see com.lordara.asn1.useful.AlgorithmID#getAlg()
     */
    public String getSigAlgOID() {
        return sigAlg.getAlg();
    }

    /**
     * Returns the parameters of signature algorithm.
     *
     * @return parameter of signature algorithm.
     *
     * @see com.lordara.asn1.useful.AlgorithmID#getParameter()
     */
    public byte[] getSigAlgParams() {
        return sigAlg.getParameter();
    }

    /**
     * Returns the signature the responder calculated over TBS Response.
     *
     * @return signature value.
     *
     * @see com.lordara.asn1.ASN1BitString#getAsByteArray()
     */
    public byte[] getSignature() {
        // Throws NullPointerException until a signature is signed, set or decoded, because
        // signature starts out null.
        return signature.getAsByteArray();
    }

    /**
     * Returns the DER encoding of the response data to be signed. The
     * {@code TBSResponse} consists of {@code version}, {@code responderID},
     * {@code producedAt}, {@code responses}, and {@code extensions}.
     *
     * @throws ASN1Exception if an encoding error occurs.
     */
    public byte[] getTBSResponse() throws ASN1Exception {
        // The cache is reused only when nothing in ResponseData has changed since the last
        // encoding.
        if (!tbsModified && encodedTBSRep != null) {
            return encodedTBSRep;
        }

        DEREncoder der = new DEREncoder();

        int tbsResp = der.encodeSequence();
        // DER requires the DEFAULT v1 to be omitted. Version 2 is written as INTEGER 1.
        if (version > 1) {
            int temp = der.encodeExplicit(ASN1Tag.makeContextTag(0));
            der.encodeInteger(version - 1);
            der.endOf(temp);
        }
        der.encodeAny(responderID.getEncoded());
        // When no time was set, the first encoding stamps the current time and keeps it. Later
        // encodings and the signature then agree on producedAt.
        if (producedAt == null) {
            producedAt = new Date();
        }
        der.encodeGeneralizedTime(producedAt);
        int temp2 = der.encodeSequenceOf();
        for (int i = 0; i < responses.size(); i++) {
            ((SingleResponse) responses.elementAt(i)).encode(der);
        }
        der.endOf(temp2);
        // Extensions are OPTIONAL and are left out when the set is empty.
        if (extensions.size() > 0) {
            int p3 = der.encodeExplicit(ASN1Tag.makeContextTag(1));
            extensions.encode(der);
            der.endOf(p3);
        }

        der.endOf(tbsResp);
        encodedTBSRep = der.toByteArray();
        der.finish();

        // Cleared only once the encoding has completed and been cached.
        tbsModified = false;
        return encodedTBSRep;
    }

    @Override
    public ASN1OID getType() {
        return type;
    }

    /**
     * Returns the version number.
     *
     * @return basic response version.
     */
    public int getVersion() {
        return version;
    }

    /**
     * Checks whether this object is signed.
     *
     * @return true if signed, false otherwise.
     */
    public boolean isSigned() {
        // sigAlg is non-null from construction onward unless setSigAlg(null) is called, so this
        // mostly tests whether a signature exists.
        return (sigAlg != null && signature != null);
    }

    /**
     * Removes the extension having the argument extension ID.
     *
     * @param extid extension ID.
     */
    public void removeExtension(String extid) {
        tbsModified = true;
        extensions.remove(extid);
    }

    @Override
    public void set(ASN1OID type, byte[] data) throws ASN1Exception {
        // Decoding does not touch the cached TBS bytes. Raising tbsModified makes getTBSResponse
        // re-encode from the decoded fields, and verify checks the signature over that
        // re-encoding, which must match the received bytes exactly.
        decode(new DERDecoder(data));
        tbsModified = true;
        modified = true;
    }

    /**
     * Sets produced time which the responder signed.
     *
     * @param date produced time.
     */
    public void setProducedAt(Date date) {
        tbsModified = true;
        producedAt = new Date(date.getTime());
    }

    /**
     * Sets the responder ID.
     */
    public void setResponderID(ResponderID rid) {
        this.responderID = rid;
        tbsModified = true;
    }

    /**
     * The signature algorithm lies outside ResponseData, so the cached TBS encoding is kept.
     */
    public void setSigAlg(AlgorithmID alg) {
        sigAlg = alg;
    }

    /**
     * Sets the signature of basic response.
     *
     * @param signedResponse signature.
     *
     * @see com.lordara.asn1.ASN1BitString#setByteArray(byte[])
     */
    public void setSignature(byte[] signedResponse) {

        // Created on first use, because signature stays null until a signature is set, signed or
        // decoded.
        if (signature == null) {
            signature = new ASN1BitString();
        }

        signature.setByteArray(signedResponse);
        modified = true;
    }

    /**
     * Sets the argument number as the version number of basic response.
     */
    public void setVersion(int version) {
        tbsModified = true;
        this.version = version;
    }

    /**
     * Signs the response data.
     *
     * @param skey responder's private key.
     *
     * @param algId signature algorithm ID.
     *
     * @throws com.lordara.core.ocsp.OCSPException
     *
     */
    public void sign(PrivateKey skey, AlgorithmID algId) throws OCSPException {
        byte seed = stringTable[2];
        // Delegates with a default string decoded from the table as the third argument.
        sign(skey, algId, decodeString(seed, seed, seed));
    }

    public void sign(PrivateKey skey, AlgorithmID algId, 
                        String prov) throws OCSPException {

        try {

            // Stores a clone rather than the caller's object. Forcing tbsModified makes the
            // signature cover a fresh encoding of the current fields.
            sigAlg = (AlgorithmID) algId.clone();
            tbsModified = true;

            if (signature == null) {
                signature = new ASN1BitString();
            }

            INISignature is = new INISignature();
            // The name comes from algId, the same algorithm just stored as sigAlg, so verify later
            // reads back the matching name.
            byte[] sign = is.doSign(skey, getTBSResponse(), 
                                    algId.getAlgName());
            signature.setByteArray(sign);
            modified = true;

        } catch (Exception e) {
            // Any failure, including an encoding error, reaches the caller as OCSPException.
            throw new OCSPException(e);
        }
    }

    /**
     * Returns the number of single responses in the structure.
     *
     * @return the number of single response in the structure.
     */
    public int size() {
        return responses.size();
    }

    /**
     * Verifies the signature of received response.
     *
     * @param publicKey responder's public key.
     *
     * @throws com.lordara.core.ocsp.OCSPException
     *
     */
    @Override
    public void verify(PublicKey publicKey) throws OCSPException {
        byte seed = stringTable[2];
        verify(publicKey, decodeString(seed, seed, seed));
    }

    public void verify(PublicKey publicKey, String prov) 
        throws OCSPException {

        boolean result = false;
        try {
            INISignature is = new INISignature();
            // The algorithm name comes from sigAlg, so a decoded response is checked with the
            // algorithm it declares.
            result = is.doVerify(publicKey, getTBSResponse(), 
                                 getSignature(), getSigAlgName());
        } catch (Exception ve) {
            throw new OCSPException(ve);
        }
        // A signature that does not match is also reported as OCSPException, told apart from the
        // wrapped errors only by its message.
        if (result != true) {
            throw new OCSPException(decodeString(-stringTable[8], 25, stringTable[7]));
        }
    }

}

/*
        BasicOCSPResponse ::= SEQUENCE {
 tbsResponseData      ResponseData,
 signatureAlgorithm   AlgorithmIdentifier,
 signature            BIT STRING,
 certs                [0] EXPLICIT SEQUENCE OF Certificate OPTIONAL }

  ResponseData ::= SEQUENCE {
 version              [0] EXPLICIT Version DEFAULT v1,
 responderID          ResponderID,
 producedAt           GeneralizedTime,
 responses            SEQUENCE OF SingleResponse,
 responseExtensions   [1] EXPLICIT Extensions OPTIONAL }
*/
