package com.lordara.core.ocsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.x509.X509CertImpl;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

/**
 * The class {@code CertID} represents an object to identify a
 * certificate.
 */
public class CertID extends ASN1Object {

    /**
     * Byte table read only through decodeString. toString picks its labels by fixed offsets into
     * it, so entries must not move.
     */
    private static final byte[] stringTable = {42, -82, -11, 118, -4, 49, 50, 8, 10, -8, 21, -74, 51, 34, 28, -81, 48,
            33, 26, -3, -64, 34, -18, -4, 59, 26, 21, -1, 0, 19, -68, 34, -18, 24, 80, -4, 49, 50, 8, 10, -8, 21, -74,
            44, 18, -38, 48, 33, 26, -3, -64, 34, -18, -16, 42, 21, 10, -35, 3, -13, 33, 33, 26, -3, -64, 34, -18};

    /**
     * All fields start null. encode, equals and toString need them filled through set() or decode
     * first.
     */
    protected AlgorithmID hashAlg;
    protected byte[] idh;
    protected byte[] ikh;
    protected BigInteger serial;

    /**
     * The constructor of the {@code CertID} class.
     */
    public CertID() {
        hashAlg = null;
        idh = null;
        ikh = null;
        serial = null;
    }

    /**
     * The constructor of the {@code CertID} class.
     *
     * @param AlgId hash algorithm ID.
     *
     * @param name issuer's name.
     *
     * @param skey issuer's public key.
     *
     * @param cert X.509 Certificate.
     *
     * @throws com.lordara.core.ocsp.OCSPException
     *
     * @see com.lordara.asn1.useful.Name
     */
    public CertID(AlgorithmID AlgId, Name name,
                  PublicKey skey, X509Certificate cert)
        throws OCSPException {

        this();

        // The serial comes from the certificate being checked, while the name and key must be its
        // issuer's. Any failure is wrapped in OCSPException.
        try {
            set(AlgId, name, skey, cert.getSerialNumber());
        } catch (Exception e) {
            throw new OCSPException(e);
        }
    }

    /**
     * Constructs a new instance.
     *
     * @param AlgId algorithm identifier which indicates the algorithm used to
     *              generate the hashed value in the CertID structure.
     * @param issuerCert issuer certificates.
     * @param userCert server certificate.
     *
     * @throws com.lordara.core.ocsp.OCSPException
     */
    public CertID(AlgorithmID AlgId, X509Certificate issuerCert,
                  X509Certificate userCert) throws OCSPException {
        try {
            X509CertImpl issuerCertImpl;

            // The issuer's subject DN is needed as a Name for hashing. A certificate of another
            // class is re-parsed from its encoding to get one.
            if (issuerCert instanceof X509CertImpl) {
                issuerCertImpl = (X509CertImpl) issuerCert;
            } else {
                issuerCertImpl = new X509CertImpl(issuerCert.getEncoded());
            }

            set(AlgId, (Name) issuerCertImpl.getSubjectDN(),
                issuerCertImpl.getPublicKey(),
                userCert.getSerialNumber());
        } catch (Exception e) {
            throw new OCSPException(e);
        }
    }

    /**
     * The constructor of the {@code CertID} class.
     *
     * @param name issuer's name.
     *
     * @param skey issuer's public key.
     *
     * @param cert certificate to be checked.
     *
     * @throws com.lordara.core.ocsp.OCSPException
     *
     * @see com.lordara.asn1.useful.Name
     */
    public CertID(Name name, PublicKey skey, X509Certificate cert)
        throws OCSPException {

        // SHA-1 is the hash algorithm when none is given, as in the two-certificate constructor.
        this();

        try {
            set(AlgorithmID.SHA1, name, skey, cert.getSerialNumber());
        } catch (Exception e) {
            throw new OCSPException(e);
        }
    }

    /**
     * Constructs a new instance.
     *
     * @param issuerCert issuer certificate.
     * @param userCert server certificate.
     *
     * @throws com.lordara.core.ocsp.OCSPException
     */
    public CertID(X509Certificate issuerCert, X509Certificate userCert)
        throws OCSPException {
        this(AlgorithmID.SHA1, issuerCert, userCert);
    }

    /**
     * Decodes a string held in the string table.
     */
    private static String decodeString(int lengthBase, int seed, int indexBase) {
        // Builds lengthBase + 13 bytes. The first is seed * 47 + 44, and each later one is the
        // previous plus the next table entry minus 8, reading from indexBase + 5 onward.
        int index = indexBase + 4;
        int length = lengthBase + 13;
        byte[] table = stringTable;
        int value = seed * 47 + 44;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            pos = 0;
            value = index + last - 8;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            bytes[pos] = (byte) value;
            if (pos == last) {
                return new String(bytes, 0);
            }
            byte delta = table[index];
            pos++;
            value = delta + value - 8;
        }
    }

    /**
     * Compares two byte arrays.
     *
     * @param a byte array1.
     *
     * @param b byte array2.
     *
     * @return true if byte contents is qual both, false otherwise.
     */
    protected static boolean byteCompare(byte[] a, byte[] b) {
        boolean retValue = false;

        // Arrays of different length never match. A null argument throws NullPointerException.
        if (a.length == b.length) {

            retValue = true;

            for (int i = 0; i < a.length; i++) {
                if (a[i] != b[i]) {
                    retValue = false;
                    break;
                }
            }
        }

        return retValue;
    }

    /**
     * Decodes a CertID structure. The syntax used for decoding
     * follows as:
     * <pre>
     *  CertID ::= SEQUENCE {
     *      hashAlgorithm            AlgorithmIdentifier,
     *      issuerNameHash           OCTET STRING, -- Hash of Issuer's DN
     *      issuerKeyHash            OCTET STRING, -- Hash of Issuers public key
     *      serialNumber             CertificateSerialNumber }
     * </pre>
     *
     * @exception com.lordara.asn1.ASN1Exception if a decoding error occurs.
     *
     * @see com.lordara.asn1.useful.AlgorithmID
     */
    @Override
    public void decode(ASN1Decoder bDec) throws ASN1Exception {

        int pos = bDec.decodeSequence();

        // An existing hashAlg object is reused and overwritten rather than replaced.
        if (hashAlg == null) {
            hashAlg = new AlgorithmID();
        }

        hashAlg.decode(bDec);

        idh = bDec.decodeOctetString();
        ikh = bDec.decodeOctetString();
        serial = bDec.decodeInteger();

        bDec.endOf(pos);
  }

    @Override
    public void encode(ASN1Encoder bEnc) throws ASN1Exception {
        int temp = bEnc.encodeSequence();

        hashAlg.encode(bEnc);

        bEnc.encodeOctetString(idh);
        bEnc.encodeOctetString(ikh);
        bEnc.encodeInteger(serial);

        bEnc.endOf(temp);
    }

    @Override
    public boolean equals(Object o) {

        boolean retValue = false;

        if (o instanceof CertID) {
            CertID obj = (CertID) o;

            // Algorithms are compared by OID string, hashes byte by byte and serials by value. A
            // CertID whose fields are still null makes this throw NullPointerException.
            if (obj.getHashAlg().equals(this.getHashAlg())
                && byteCompare(idh, obj.idh)
                && byteCompare(ikh, obj.ikh)
                && serial.equals(obj.serial)) {
                retValue = true;
            }

        }
        return retValue;
    }

    /**
     * Returns the identifier of hash algorithm used to hash the cert's issuer
     * distinguished name and issuer's key.
     *
     * @return identifier of hash algorithm.
     *
     * @see com.lordara.asn1.useful.AlgorithmID
     */
    public String getHashAlg() {
        return hashAlg.getAlg();
    }

    /**
     * Returns the name of hash algorithm used to hash the cert's issuer
     * distinguished name and issuer's key.
     *
     * @return name of hash algorithm.
     *
     * @see com.lordara.asn1.useful.AlgorithmID
     */
    public String getHashAlgName() {
        return hashAlg.getAlgName();
    }

    /**
     * Returns a value which means a hash of the certificate issuer's
     * distingished name.
     *
     * @return hash value of certificate issuer's distingished name.
     */
    public byte[] getIssuerDNhash() {
        byte[] retByte = null;
        if (idh != null) {
            // Returns a copy so callers cannot change the stored hash. The result is null until
            // set or decoded.
            retByte = (byte[]) idh.clone();
        }
        return retByte;
    }

    /**
     * Returns a value which means a hash of the certificate issuer's
     * public key.
     *
     * @return hash of certificate issuer's public key.
     */
    public byte[] getIssuerKeyhash() {
        byte[] retByte = null;
        if (ikh != null) {
            retByte = (byte[]) ikh.clone();
        }
        return retByte;
    }

    /**
     * Returns a certificate's serial number.
     *
     * @return certificate's serial number.
     */
    public BigInteger getSerialNumber() {
        return serial;
    }

    /**
     * Returns whether the the given CertID is matched with this.
     *
     * @param certID CertID, compared to this
     *
     * @return result boolean.
     */
    public boolean isMatched(CertID certID) throws OCSPException {

        // Same test as equals, so both sides must use the same hash algorithm to match.
        return equals(certID);
    }

    /**
     * Sets the values identifying a certificate: the hash algorithm, the
     * hashes of the issuer's name and public key, and the serial number.
     *
     * @param AlgId hash algorithm ID.
     *
     * @param name issuer's name.
     *
     * @param skey issuer's public key.
     *
     * @param serial certificate's serial number.
     *
     * @throws com.lordara.core.ocsp.OCSPException
     */
    public void set(AlgorithmID AlgId, Name name, 
                    PublicKey skey, BigInteger serial)
        throws OCSPException {

        try {
            // hashAlg keeps a clone, while both digests use AlgId's name, so the stored OID and
            // the hash values agree.
            hashAlg = (AlgorithmID) AlgId.clone();

            INIMessageDigest md = new INIMessageDigest();
            // The name hash covers the DER encoding of the issuer name.
            idh = md.doDigest(name.getEncoded(), AlgId.getAlgName());

            // The key hash covers the public key bytes that PublicKeyInfo returns for skey.
            PublicKeyInfo ski = new PublicKeyInfo(skey);
            ikh = new INIMessageDigest().doDigest(ski.getPublicKeyAsByteArray(), 
                              AlgId.getAlgName());

            this.serial = serial;
        } catch (Exception e) {
            throw new OCSPException(e);
        }
    }

    /**
     * Returns a string representation of this object.
     *
     * @return string representing of this object.
     *
     */
    @Override
    public String toString() {
        StringBuffer strBuf = new StringBuffer(80);

        // Labels come from the table. The hashes print as hex dumps and the serial in base 16,
        // with ']' closing the text.
        strBuf.append(decodeString(stringTable[58] - 1, -stringTable[27], stringTable[16])).append(hashAlg.getAlgName());
        strBuf.append(decodeString(6, stringTable[28], stringTable[28] | 30)).append(Hex.dumpHex(idh));
        strBuf.append(decodeString(stringTable[7] - 1, stringTable[28], stringTable[27])).append(Hex.dumpHex(ikh));
        strBuf.append(decodeString(stringTable[28], stringTable[28], stringTable[44])).append(serial.toString(16)).append(']');

        return new String(strBuf);
    }
}
