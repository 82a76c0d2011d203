package com.lordara.license.crypto;

import com.lordara.license.crypto.asn1.ASN1;
import com.lordara.license.crypto.asn1.ASN1Exception;
import com.lordara.license.crypto.asn1.ASN1Info;
import com.lordara.license.crypto.asn1.AlgorithmID;
import com.lordara.license.crypto.asn1.BitString;
import com.lordara.license.crypto.asn1.SEQUENCE;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Public key information
 */
public abstract class X509PublicKeyInfo {
    
    /**
    * Encoded string table.
    */
    private static final short[] codeTable = {77,-89,-7,86,130,121,107,140,155,21413,339,-9230,6050,-17962,11438,-258,138,10482,-21190,14610,1357,4199,94,-19664,339,-9230,-12034,14469,2971,4462,-21414,15060,907,4199,94,-19676,148,121,140,155,21413,339,-9230,6050,-17962,11438,-258,138,10482,-21190,14610,1357,4199,94,-19664,107,140,155,21413,339,-9230,6050,-17962,11438,-258,138,10482,-21190,14610,1357,4199,94,-19664,164,115,127,113,118,162,21413,339,-9230,6050,-17962,11438,-258,138,10482,-21190,14610,1357,4199,94,-19664,12278,6050,-17962,11438,-258,138,10482,-21190,14610,1357,4199,94,-19664,3794,-14330,21413,339,-9230,-12034,14469,2971,2778,-19730,104,127,151,102,71,143,120,111,118,133,116,123,200,17534,-1095,-16074};
    /**
     * Read by createPublicKeyInfo and toString as a decodeText argument, so changing it changes
     * the text those methods produce.
     */
    private static int codeOffset = 76;

    /**
     * algorithm ID of the public key.
     */
    protected AlgorithmID publicKeyAlgorithm;

    /**
     * Holds both the parsed tree and its encoded bytes. getEncoded, toASN1 and writeTo read it, so
     * an instance made with the no-argument constructor needs createPublicKeyInfo or decode first,
     * or they throw NullPointerException.
     */
    private ASN1Info info;

    /**
     * Leaves info and publicKeyAlgorithm null; a subclass must fill them before use.
     */
    protected X509PublicKeyInfo() {
    }

    /**
     * The input must be a SEQUENCE with the algorithm identifier at index 0 and the key bit string
     * at index 1. Parse failures arrive as CryptoException with the original message appended.
     */
    public X509PublicKeyInfo(ASN1 asn) throws CryptoException {
        try {
            info = new ASN1Info(asn);
            parseKeyInfo();
        } catch (ASN1Exception e) {
            throw new CryptoException(decodeText(-21291, 20, -codeTable[2]) + e.toString());
        } 
    }

    public X509PublicKeyInfo(InputStream in) throws CryptoException, IOException {
        try {
            info = new ASN1Info(in);
            parseKeyInfo();
        } catch (ASN1Exception e) {
            throw new CryptoException(decodeText(-21291, 20, -codeTable[2]) + e.toString());
        } 
    }    

    public X509PublicKeyInfo(byte[] input) throws CryptoException {
        try {
            info = new ASN1Info(input);
            parseKeyInfo();
        } catch (ASN1Exception e) {
            throw new CryptoException(decodeText(-21291, 20, -codeTable[2]) + e.toString());
        } 
    }

    
    /**
    * Decodes an entry of the string table.
    */
    private static String decodeText(int x, int size, int l) {
        // Builds length 21 - l characters. The first is x + 32, and each next one is the previous
        // plus 122 minus the table entry, read from index size + 4 onward; for example, size 20
        // reads from index 24.
        short[] codeTable = X509PublicKeyInfo.codeTable;
        int value = x + 32;
        int start = size + 4;
        int length = 21 - l;
        char[] y = new char[length];
        int last = length - 1;
        int z;
        int pos;
        if (codeTable == null) {
            z = 0;
            pos = start;
            pos++;
            value = -last + start + 122;
        } else {
            pos = start;
            z = 0;
        }
        while (true) {
            y[z] = (char) value;
            if (z == last) {
                return new String(y);
            }
            z++;
            short step = codeTable[pos];
            pos++;
            value = -step + value + 122;
        }
    }

    /**
     * Catches every Exception, so a missing component or a component 1 value that is not a byte[]
     * (ClassCastException) also becomes a CryptoException.
     */
    private void parseKeyInfo() throws CryptoException {
        try {
            publicKeyAlgorithm = new AlgorithmID(info.getComponentAt(0));

            // The raw key bytes go to the subclass, which sets its own key fields from them.
            byte[] key = (byte[])info.getComponentAt(1).getValue();
            decode(key);

        } catch (Exception e) {
            throw new CryptoException(decodeText(-21291, 20, -codeTable[2]) + e.toString());
        }
    }

    /**
     * publicKeyAlgorithm must be set and encode() must already return the key bytes, because both
     * are read here. An ASN1Exception becomes an unchecked RuntimeException.
     */
    protected void createPublicKeyInfo() {
        try {
            SEQUENCE s = new SEQUENCE();
            s.addComponent(publicKeyAlgorithm.toASN1());

            s.addComponent(new BitString(encode()));
            info = new ASN1Info(s);

        } catch (ASN1Exception e) {
            throw new RuntimeException(decodeText(33, codeTable[76], codeOffset & 23));
        }
    }



    /**
     * Decodes public key information.
     *
     * @param asn1 ASN.1-encoded public key
     */
    public void decode(ASN1 asn1) throws ASN1Exception {
        // info is replaced before parsing, so if parsing fails, info already holds the new tree
        // while the algorithm and key fields may be only partly updated.
        info = new ASN1Info(asn1);

        try {
            parseKeyInfo();
        } catch (CryptoException e) {
            // Rewraps as ASN1Exception because this method may only throw that type.
            throw new ASN1Exception(e.toString());
        }
    }


    /**
     * Decodes public key bits of specific algorithm.
     */
    protected abstract void decode(byte[] data) throws CryptoException;

    /**
     * Encodes public key bits.
     *
     * @return The byte[] array of encoded public key.
     */
    protected abstract byte[] encode();
    
    /**
     * Returns the key algorithm.
     *
     * @return The standard name of the algorithm for this key.
     */
    public abstract String getAlgorithm();

    /**
     * Returns the encoded form of this key.
     *
     * @return The encoded bytes of this key information.
     */
    public byte[] getEncoded() {
        return info.toByteArray();
    }
    
    /**
     * Returns the name of the encoding format for this key.
     *
     * @return The String which presents the key format.
     */
    public String getFormat() {
        // Fixed text; it does not depend on the key held.
        return decodeText(56, 69, 16);
    }
    
    /**
     * Returns the ASN.1 notation of this instance
     *
     * @return The new ASN1 instance which represents this public information.
     */
    public ASN1 toASN1() {
        return info.toASN1();
    }
    
    /**
     * Returns the <code>String</code> of this instance.
     *
     * @return The string which represents the public key instance.
     */
    public String toString() {
        StringBuffer buffer;

        buffer = new StringBuffer();
        // publicKeyAlgorithm must be non-null here. Four known algorithms get a fixed label, and
        // any other uses its own name plus a suffix.
        buffer.append(decodeText(-10780, codeTable[117] - 1, 10));

        if (publicKeyAlgorithm.equals(AlgorithmID.rsaEncryption)) {
            buffer.append(decodeText(50, 33, 2));
        } else if (publicKeyAlgorithm.equals(AlgorithmID.dsa)) {
            buffer.append(decodeText(36, 51, 2));

        }else if (publicKeyAlgorithm.equals(AlgorithmID.kcdsa)) {
            buffer.append(decodeText(43, 0, 0));

        } else if (publicKeyAlgorithm.equals(AlgorithmID.dhKeyAgreement)) {
            buffer.append(decodeText(36, codeOffset - 3, 3));

        } else {
             buffer.append(publicKeyAlgorithm.getName() + decodeText(0, 90, -codeTable[2]));
        }
        return buffer.toString();
    }

    /**
     * Writes this to an output stream
     *
     * @param out Output stream to send this key information to.
     */
    public void writeTo(OutputStream out) throws IOException {
        info.writeTo(out);
    }
}
// end of class X509PublicKeyInfo
