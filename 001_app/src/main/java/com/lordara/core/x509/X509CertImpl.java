/*
 * Wraps a DER-encoded certificate: the constructor passes the bytes to the base class, then
 * loadFromCertificate builds a second base-class instance from the same bytes and copies selected
 * values into this class's own fields. Those values are the version, serial, names, validity, key
 * data, string forms of several extensions, a digest thumbprint and a hash taken from one
 * subject-alternative-name entry. The overridden getters and setters read and write these fields,
 * so callers see the values cached at construction. Every literal text, such as extension
 * identifiers, labels, separators and messages, is built at run time by decodeString from a static
 * byte table, and toString joins the cached values into a multi-line report.
 */
package com.lordara.core.x509;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.AnotherName;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.x509.extensions.AuthorityInfoAccess;
import com.lordara.x509.extensions.AuthorityKeyIdentifier;
import com.lordara.x509.extensions.CRLDistPoints;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.SubjectKeyIdentifier;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;
import java.util.Enumeration;

public class X509CertImpl
    extends com.lordara.x509.X509CertImpl
{
    /**
     * Delta table read by decodeString: each character after the first is the previous character
     * minus one entry minus 5, so changing any entry changes every string whose read range covers
     * it.
     */
    private static final byte[] stringTable = {6, -34, 122, -109, 6, 2, 11, -31, -25, 47, -46, 6, -11, -12, 3, -2, -18, 0, 3, -14, -11, -42, 14, -15, -2, 1, 19, -31, -25, 84, -31, 21, -33, -55, -12, 4, -5, 41, -38, -3, -11, -12, 3, -2, -18, 30, -36, -3, -18, -42, 14, -15, -2, 1, 19, -31, -25, 51, -48, 0, -13, -8, 4, -16, 7, -10, 26, -24, -17, 3, 64, -31, 21, -25, -18, 3, 6, 13, -39, 4, -10, -11, 79, -31, 21, -33, -55, -12, 4, -5, 41, -31, -25, 51, -43, -16, 8, -5, -13, 3, -14, -11, -27, -3, -12, 8, -24, -6, -2, 8, 31, -48, 0, -13, -8, 4, -16, 7, -10, 26, -24, -17, 3, 64, -31, 21, -6, 13, -2, -9, -1, -11, -2, -4, -3, -9, -3, -5, -5, -5, -9, 1, -8, -4, -3, -8, -2, -8, -25, -18, 3, 6, 13, -39, 4, -10, -11, 79, -31, 21, -16, -16, -2, 0, -10, -16, -10, 84, -31, -31, -25, 49, -39, -18, -7, 28, -27, -3, -12, 8, 0, 31, -31, 21, -20, -18, -6, 5, -11, -4, 73, -31, 21, -42, 14, -15, -2, 1, 19, -31, -25, 84, -31, 21, -47, -5, -7, 11, -18, 41, -15, 41, -31, 21, -5, -5, -5, -51, -38, -10, 46, -42, -19, 10, -18, 77, -31, 21, -42, 14, -15, -2, 1, 19, -31, -25, 51, -48, 0, -13, -8, 4, -16, 7, -10, 31, -42, 3, -14, 74, -31, 21, -1, -12, 2, -9, -12, 6, -10, -3, -1, -12, 2, -9, -12, 6, -10, -4, -1, -12, 2, -9, -12, 6, -10, -7, -31, -25, 31, -35, 13, -11, -3, 64, -31, 21, -42, -3, -7, -16, 14, -16, 71, -56, -27, -3, -12, 8, -24, -6, -2, 8, -46, 6, -11, -12, 3, -2, -18, 30, -36, -3, -18, -38, -4, 60, -42, -24, -16, -10, 12, -10, 3, -24, 6, -11, -4, -2, -5, -5, -5, -51, -38, -10, 45, -40, -6, -14, -8, 8, 64, -31, 21, -20, 1, -12, -27, -3, -12, -1, -12, 2, -9, -12, 6, -8, -11, -1, -12, 2, -9, -12, 6, -8, -8, -39, 14, -13, 0, -3, -22, 43, -15, 41, -31, 21, 8, 0, 31, -31, 21, -33, -55, -12, 4, -5, 41, -34, -24, 14, 23, -46, 6, -11, -12, 3, -2, -18, 0, 3, -14, -11, -23, 0, 24, 12, -41, -38, -3, -17, 6, -6, 64, -74, -24, 16, -7, -16, -9, 6, -11, -4, 73, -84, 7, -5, -23, -2, 8, -4, -2, -10, 0, -13, 3, -8, -2, -12, 2, -12, 2, -14, 4, -8, -2, -8, -23, -18, 4, 3, -16, 25, -44, 3, 6, -8, -18, 77, -31, 21, -71, -12, -16, -4, 69};
    /**
     * Mixed into some decodeString indices: offset + 1 = 103, offset | 9 = 111, offset | 256 = 358
     * and offset | 144 = 246, with 246 & 63 = 54 used as a seed.
     */
    private static int offset = 102;
    private int version;
    private BigInteger serialNumber;
    private String subjectDn;
    private String issuerDn;
    private String sigAlgName;
    private Date notBefore;
    private Date notAfter;
    private String publicKeyAlgName;
    private byte[] publicKey;
    private String publicKeyAlgInfo;
    /**
     * String forms of the key identifier, key usage, alternative name, distribution point, access
     * and policy extensions; each stays null when its extension is absent, and toString then
     * prints the text null.
     */
    private String subjectKeyIndent;
    private String authorityKey;
    private String keyUsages;
    private String subjectAltNames;
    private String crlDistPoint;
    private String aia;
    private String policy;
    /**
     * Digest of the whole encoded certificate, set on every successful construction.
     */
    private byte[] thumbPrint;
    /**
     * Hashed data from the first matching other-name entry in the subject alternative names; null
     * when no entry matches or the extension is absent.
     */
    private byte[] vid;

    public X509CertImpl(byte[] certificate)
        throws Exception {
        // The base constructor runs first, so the overridden setters it may reach write into
        // fields that loadFromCertificate then overwrites.
        super(certificate);
        this.loadFromCertificate(certificate);
    }

    // Decodes a string from the encoded table, starting at the given position.
    private static String decodeString(int index, int seed, int size) {
        // Builds a string of 29 - size bytes. The first byte is 86 - seed, and each later byte
        // subtracts the next table entry plus 5 from the previous byte.
        byte[] table = X509CertImpl.stringTable;
        // Example: decodeString(400, 80, 25) gives position 59, length 4 and first byte 6; the
        // loop then reads table entries 60, 61 and 62, one per later byte.
        int position = 459 - index;
        int length = 29 - size;
        int current = 86 - seed;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int count;
        if (table == null) {
            count = -1;
            current = position - last - 5;
        } else {
            count = -1;
        }
        while (true) {
            count++;
            position++;
            bytes[count] = (byte) current;
            if (count == last) {
                // This String constructor puts 0 in each character's high byte, so every byte maps
                // to one char from 0 to 255 regardless of the platform charset.
                return new String(bytes, 0);
            }
            // Byte arithmetic wraps on the cast above, so results outside the byte range fold back
            // into it.
            current = current - table[position] - 5;
        }
    }

    /**
     * Fills every cached field in a fixed order and lets any parsing or decoding failure
     * propagate, leaving the object unconstructed.
     */
    private void loadFromCertificate(byte[] certificate)
        throws Exception {
        // A separate base-class instance supplies all values, so the values here never depend on
        // this class's overridden getters.
        com.lordara.x509.X509CertImpl cert = new com.lordara.x509.X509CertImpl(certificate);
        this.setVersion(cert.getVersion());
        this.setSerialNumber(cert.getSerialNumber());
        this.setSubjectDN(cert.getSubjectDN().toString());
        this.setIssuerDN(cert.getIssuerDN().getName());
        this.setSigAlgName(cert.getSigAlgName());
        this.setNotBefore(cert.getNotBefore());
        this.setNotAfter(cert.getNotAfter());
        this.setPublicKeyAlgName(cert.getPublicKey().getAlgorithm());
        // setPublicKey copies the encoded key bytes, so the cached array is independent of the key
        // object.
        this.setPublicKey(cert.getPublicKey().getEncoded());
        // When the upper-cased algorithm name contains the decoded marker, the key is cast to
        // RSAPublicKey, and the info string becomes the algorithm name plus the modulus bit length
        // between two decoded fragments. Any other key stores the bare algorithm name.
        if (cert.getPublicKey().getAlgorithm().toUpperCase().indexOf(X509CertImpl.decodeString(334, X509CertImpl.stringTable[35], X509CertImpl.stringTable[66])) != -1) {
            this.setPublicKeyAlgInfo(cert.getPublicKey().getAlgorithm() + X509CertImpl.decodeString(312, X509CertImpl.stringTable[220], X509CertImpl.stringTable[175]) + ((RSAPublicKey)cert.getPublicKey()).getModulus().bitLength() + X509CertImpl.decodeString(X509CertImpl.stringTable[17], X509CertImpl.stringTable[17] | 54, X509CertImpl.stringTable[390]));
        } else {
            this.setPublicKeyAlgInfo(cert.getPublicKey().getAlgorithm());
        }
        // Each lookup passes a decoded identifier; a null result means the extension is absent and
        // its field stays null.
        byte[] data = cert.getExtensionValue(X509CertImpl.decodeString(offset + 1, -X509CertImpl.stringTable[46], -X509CertImpl.stringTable[184]));
        if (data != null) {
            SubjectKeyIdentifier ski = new SubjectKeyIdentifier(data);
            this.setSubjectKeyIndent(ski.toString());
        }
        // This lookup uses the ASN1OID overload rather than the String form used by the others.
        data = cert.getExtensionValue(new ASN1OID(X509CertImpl.decodeString(192, -X509CertImpl.stringTable[46], -X509CertImpl.stringTable[184])));
        if (data != null) {
            AuthorityKeyIdentifier aki = new AuthorityKeyIdentifier(data);
            this.setAuthorityKey(aki.toString());
        }
        boolean[] keyUsage = cert.getKeyUsage();
        if (keyUsage != null) {
            // Nine labels, one per key-usage bit position, so label i is chosen when keyUsage[i]
            // is true.
            String[] usages = new String[]{X509CertImpl.decodeString(174, -X509CertImpl.stringTable[16], X509CertImpl.stringTable[320]), X509CertImpl.decodeString(147, X509CertImpl.stringTable[96], X509CertImpl.stringTable[22]), X509CertImpl.decodeString(453, X509CertImpl.stringTable[6], X509CertImpl.stringTable[22]), X509CertImpl.decodeString(X509CertImpl.stringTable[190], -X509CertImpl.stringTable[16], X509CertImpl.stringTable[77]), X509CertImpl.decodeString(369, X509CertImpl.stringTable[6], -X509CertImpl.stringTable[68]), X509CertImpl.decodeString(291, X509CertImpl.stringTable[6], -X509CertImpl.stringTable[16]), X509CertImpl.decodeString(117, X509CertImpl.stringTable[26], -X509CertImpl.stringTable[370]), X509CertImpl.decodeString(158, -X509CertImpl.stringTable[68], -X509CertImpl.stringTable[68]), X509CertImpl.decodeString(422, -X509CertImpl.stringTable[16], -X509CertImpl.stringTable[68])};
            String strkeyUsages = "";
            // Labels are concatenated in bit order, each followed by the same decoded separator
            // toString uses between lines. An all-false array yields the empty string rather than
            // null.
            for(int i = 0; i < keyUsage.length; ++i) {
                if (keyUsage[i]) {
                    strkeyUsages=strkeyUsages + usages[i] + X509CertImpl.decodeString(133, X509CertImpl.stringTable[190], -X509CertImpl.stringTable[102]);
                }
            }
            this.setKeyUsage(strkeyUsages);
        }
        // The alternative-name list is read from cert.getSubjectAltName(), and the raw extension
        // value only gates whether that happens.
        data = cert.getExtensionValue(X509CertImpl.decodeString(offset | 9, -X509CertImpl.stringTable[46], -X509CertImpl.stringTable[184]));
        if (data != null) {
            AnotherName another = null;
            byte[] anotherNameBytes = null;
            Enumeration enum_altName = cert.getSubjectAltName().elements();
            byte[] vid = null;
            while (enum_altName.hasMoreElements()) {
                GeneralName name = (GeneralName)enum_altName.nextElement();
                // GeneralName type 0 is the otherName choice in X.509, the only form carrying the
                // identity data read below.
                if (name.getType() != 0) {
                    continue;
                }
                another = (AnotherName)name.getGeneralNameInterface();
                // Only otherName entries whose OID equals the decoded identifier are decoded; the
                // others are skipped.
                if (!another.getOID().equals(X509CertImpl.decodeString(332, 37, X509CertImpl.stringTable[96]))) {
                    continue;
                }
                anotherNameBytes = another.getBytes();
                IdentifyData identifyData = new IdentifyData();
                try {
                    // A malformed entry makes decode throw ASN1Exception, which is rethrown
                    // unchanged and aborts construction.
                    identifyData.decode(anotherNameBytes);
                }
                catch (ASN1Exception asn1elist) {
                    throw asn1elist;
                }
                VIDUserInfo vidUserInfo = identifyData.getUserInfo();
                // A missing user-info or VID part throws the same decoded message, so the two
                // failures are indistinguishable to the caller.
                if (vidUserInfo == null) {
                    throw new Exception(X509CertImpl.decodeString(58, X509CertImpl.stringTable[31], X509CertImpl.stringTable[17]));
                }
                VID vidInfo = vidUserInfo.getVID();
                if (vidInfo == null) {
                    throw new Exception(X509CertImpl.decodeString(58, X509CertImpl.stringTable[31], X509CertImpl.stringTable[17]));
                }
                vid = vidInfo.getHashedData();
                // The first matching entry wins, and any later matching entries are ignored.
                break;
            }
            // setVid ignores null, so when no entry matches the field keeps its previous value,
            // which is null on a fresh object.
            this.setVid(vid);
            this.setSubjectAltName(cert.getSubjectAltName().toString());
        }

        data = cert.getExtensionValue(X509CertImpl.decodeString(208, -X509CertImpl.stringTable[46], -X509CertImpl.stringTable[184]));
        if (data != null) {
            CRLDistPoints distPoints = new CRLDistPoints(data);
            this.setCrlDistPoint(distPoints.toString());
        }
        data = cert.getExtensionValue(X509CertImpl.decodeString(X509CertImpl.stringTable[45], 37, X509CertImpl.stringTable[320]));
        if (data != null) {
            AuthorityInfoAccess aia = new AuthorityInfoAccess(data);
            this.setAia(aia.toString());
        }
        data = cert.getExtensionValue(X509CertImpl.decodeString(200, -X509CertImpl.stringTable[46], -X509CertImpl.stringTable[184]));
        if (data != null) {
            CertificatePolicies policies = new CertificatePolicies(data);
            this.setPolicy(policies.toString());
        }
        INIMessageDigest md = new INIMessageDigest();
        // The digest covers the full encoded certificate using the decoded algorithm name, and
        // setThumbPrint stores a copy of the result.
        byte[] thumbstr = md.doDigest(cert.getEncoded(), X509CertImpl.decodeString(456, X509CertImpl.stringTable[14], X509CertImpl.stringTable[451]));
        this.setThumbPrint(thumbstr);
    }

    public String getAia() {
        return this.aia;
    }

    public String getAuthorityKey() {
        return this.authorityKey;
    }

    public String getCrlDistPoint() {
        return this.crlDistPoint;
    }

    public String getIssuerDn() {
        return this.issuerDn;
    }

    public String getKeyUsages() {
        return this.keyUsages;
    }

    /**
     * This and the other overrides return the cached field, not base-class state.
     */
    @Override
    public Date getNotAfter() {
        return this.notAfter;
    }

    @Override
    public Date getNotBefore() {
        return this.notBefore;
    }

    public String getPolicy() {
        return this.policy;
    }

    public String getPublicKeyAlgInfo() {
        return this.publicKeyAlgInfo;
    }

    public String getPublicKeyAlgName() {
        return this.publicKeyAlgName;
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter the cached key bytes.
     */
    public byte[] getPublicKeyByte() {
        return this.publicKey;
    }

    @Override
    public BigInteger getSerialNumber() {
        return this.serialNumber;
    }

    @Override
    public String getSigAlgName() {
        return this.sigAlgName;
    }

    public String getSubjectAltNames() {
        return this.subjectAltNames;
    }

    public String getSubjectDn() {
        return this.subjectDn;
    }

    public String getSubjectKeyIndent() {
        return this.subjectKeyIndent;
    }

    public byte[] getThumbPrint() {
        return this.thumbPrint;
    }

    @Override
    public int getVersion() {
        return this.version;
    }

    public byte[] getVid() {
        return this.vid;
    }

    public void setAia(String aia) {
        this.aia = aia;
    }

    public void setAuthorityKey(String authorityKey) {
        this.authorityKey = authorityKey;
    }

    public void setCrlDistPoint(String crlDistPoint) {
        this.crlDistPoint = crlDistPoint;
    }

    @Override
    public void setIssuerDN(String issuerDN) {
        this.issuerDn = issuerDN;
    }

    public void setKeyUsage(String keyUsage) {
        this.keyUsages = keyUsage;
    }

    @Override
    public void setNotAfter(Date notAfter) {
        this.notAfter = notAfter;
    }

    @Override
    public void setNotBefore(Date notBefore) {
        this.notBefore = notBefore;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setPublicKey(byte[] publicKey) {
        // A null argument throws NullPointerException here; otherwise the bytes are copied so
        // later changes to the caller's array have no effect.
        this.publicKey = new byte[publicKey.length];
        System.arraycopy(publicKey, 0, this.publicKey, 0, publicKey.length);
    }

    public void setPublicKeyAlgInfo(String publicKeyAlgInfo) {
        this.publicKeyAlgInfo = publicKeyAlgInfo;
    }

    public void setPublicKeyAlgName(String publicKeyAlgName) {
        this.publicKeyAlgName = publicKeyAlgName;
    }

    @Override
    public void setSerialNumber(BigInteger serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSigAlgName(String sigAlgName) {
        this.sigAlgName = sigAlgName;
    }

    public void setSubjectAltName(String subjectAltNames) {
        this.subjectAltNames = subjectAltNames;
    }

    @Override
    public void setSubjectDN(String subjectDn) {
        this.subjectDn = subjectDn;
    }

    public void setSubjectKeyIndent(String subjectKeyIndent) {
        this.subjectKeyIndent = subjectKeyIndent;
    }

    public void setThumbPrint(byte[] thumbPrint) {
        // Copies like setPublicKey, and a null argument likewise throws.
        this.thumbPrint = new byte[thumbPrint.length];
        System.arraycopy(thumbPrint, 0, this.thumbPrint, 0, thumbPrint.length);
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVid(byte[] vid) {
        // Null is ignored rather than clearing the field, so a null argument leaves the earlier
        // value in place.
        if (vid != null) {
            this.vid = new byte[vid.length];
            System.arraycopy(vid, 0, this.vid, 0, vid.length);
        }
    }

    @Override
    public String toString() {
        // Each entry is a decoded label, the value and the decoded separator. serialNumber,
        // notBefore and notAfter are dereferenced directly, so they must have been set.
        StringBuffer resultStr = new StringBuffer();
        // Same separator that loadFromCertificate appends after each key-usage label.
        String rn = X509CertImpl.decodeString(133, X509CertImpl.stringTable[190], -X509CertImpl.stringTable[102]);
        resultStr.append(X509CertImpl.decodeString(276, X509CertImpl.stringTable[17], X509CertImpl.stringTable[26]) + this.version + rn);
        resultStr.append(X509CertImpl.decodeString(X509CertImpl.stringTable[22], X509CertImpl.stringTable[14], X509CertImpl.stringTable[22]) + this.serialNumber.toString() + rn);
        resultStr.append(X509CertImpl.decodeString(95, X509CertImpl.stringTable[14], -X509CertImpl.stringTable[68]) + this.subjectDn + rn);
        resultStr.append(X509CertImpl.decodeString(256, X509CertImpl.stringTable[77], -X509CertImpl.stringTable[16]) + this.issuerDn + rn);
        resultStr.append(X509CertImpl.decodeString(offset | 256, X509CertImpl.stringTable[14], X509CertImpl.stringTable[35]) + this.sigAlgName + rn);
        // A label with no value, followed only by the separator.
        resultStr.append(X509CertImpl.decodeString(300, X509CertImpl.stringTable[17], X509CertImpl.stringTable[26]) + rn);
        resultStr.append(X509CertImpl.decodeString(132, 54, X509CertImpl.stringTable[77]) + this.notBefore.toString() + rn);
        resultStr.append(X509CertImpl.decodeString(offset | 144, (offset | 144) & 63, X509CertImpl.stringTable[22]) + this.notAfter.toString() + rn);
        resultStr.append(X509CertImpl.decodeString(411, X509CertImpl.stringTable[0], X509CertImpl.stringTable[35]) + this.publicKeyAlgName + rn);
        // Array fields get a hex dump when present and a decoded label alone when null.
        if (this.publicKey != null) {
            resultStr.append(X509CertImpl.decodeString(267, X509CertImpl.stringTable[0], -X509CertImpl.stringTable[68]) + Hex.dumpHex(this.publicKey) + rn);
        } else {
            resultStr.append(X509CertImpl.decodeString(439, X509CertImpl.stringTable[0], X509CertImpl.stringTable[6]) + rn);
        }
        resultStr.append(X509CertImpl.decodeString(232, X509CertImpl.stringTable[0], X509CertImpl.stringTable[35]) + this.publicKeyAlgInfo + rn);
        // Extension strings are appended without a label; a null field prints as the text null
        // through string concatenation.
        resultStr.append(this.subjectKeyIndent + rn);
        resultStr.append(this.authorityKey + rn);
        resultStr.append(X509CertImpl.decodeString(184, X509CertImpl.stringTable[6], -X509CertImpl.stringTable[16]) + rn);
        resultStr.append(this.keyUsages + rn);
        resultStr.append(this.subjectAltNames + rn);
        resultStr.append(this.crlDistPoint + rn);
        resultStr.append(this.aia + rn);
        resultStr.append(this.policy + rn);
        if (this.thumbPrint != null) {
            // The thumbprint line reuses index 312 from the key-info fragment but takes a
            // different seed and size, so it decodes different bytes.
            resultStr.append(X509CertImpl.decodeString(312, X509CertImpl.stringTable[5], X509CertImpl.stringTable[415]) + Hex.dumpHex(this.thumbPrint) + rn);
        } else {
            resultStr.append(X509CertImpl.decodeString(387, X509CertImpl.stringTable[5], X509CertImpl.stringTable[223]) + rn);
        }
        // vid appears only when a matching alternative-name entry was found during construction.
        if (this.vid != null) {
            resultStr.append(X509CertImpl.decodeString(281, X509CertImpl.stringTable[17], X509CertImpl.stringTable[390]) + Hex.dumpHex(this.vid) + rn);
        } else {
            resultStr.append(X509CertImpl.decodeString(X509CertImpl.stringTable[29], X509CertImpl.stringTable[17], -X509CertImpl.stringTable[68]) + rn);
        }
        return resultStr.toString();
    }

}
