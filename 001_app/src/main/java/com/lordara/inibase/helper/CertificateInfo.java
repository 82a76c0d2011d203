/*
 * Wraps one X509Certificate and answers questions about it: distinguished-name fields, validity,
 * serial number formats, signature algorithm, certificate policy, and bank code and name lookups.
 * The field getters pass the issuer or subject DN text to extractField together with a key that
 * decodeString builds at runtime from the static difference table. Bank and policy lookups fill
 * their tables lazily from the messages bundle the first time they are needed, and those tables
 * stay valid across setX509Certificate because they depend only on the bundle. getPolicyCode and
 * isCrossCertificate rely on getPolicyOID having built policyCodes first.
 */
package com.lordara.inibase.helper;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.inibase.misc.DateUtil;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.PolicyInfo;

import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class CertificateInfo {
    /*******************************************************************************
     * Constructors
     *******************************************************************************/
    public CertificateInfo(X509Certificate certificate) {
        // Stored as given; every getter dereferences it without a null check, so a null
        // certificate shows up as a NullPointerException on first use.
        this.certificate = certificate;
    }

    /*******************************************************************************
     * Variables
     *******************************************************************************/
    private X509Certificate certificate = null;
    /**
     * Built on the first call to getPolicyOID, mapping each policy OID string from the bundle to
     * its code; a duplicate key keeps the later entry.
     */
    private HashMap policyCodes = null;
    /**
     * Parallel to bankNames: the code at index i belongs to the name at index i. Both lists are
     * created together in loadBankTables, so a null check on bankCodes alone is enough.
     */
    private ArrayList bankCodes = null;
    private ArrayList bankNames = null;

    /*******************************************************************************
     * Messages resource
     *******************************************************************************/
    
    private static final byte[] decodeTable = {
        80, 49, 7, 99, 0, -37, -8, 21, -11, 3, 5, 68, -35, -44, 11, -1, -16,
        18, -28, 20, -7, -40, 12, -8, -3, 43, -35, 0, -14, 13, -14, 0, -2, -13,
        -2, 70, -69, -2, 19, -8, 5, 2, -17, 16, -10, 64, -52, 1, -13, 3, 61, -1,
        -2, -13, -2, 70, -66, 1, 3, 3, 6, -22, 75, -65, 6, 5, 54, -53, -12, -6,
        7, -6, 4, -7, 7, -4, -7, 11, -5, 1, -16, 18, 22, -30, -7, -11, -11, -13,
        -19, -2, -13, -2, 70, -69, -2, 19, -8, 5, 2, -17, 16, -10, 64, -52, 1,
        -13, 3, 61, -53, -12, -6, 7, -6, -2, -13, -2, 70, -66, 1, 3, 3, 6, -22,
        75, -65, 6, 5, 54, 12, -8, -3, 10, 2, -7, 3, -4, -3, 13, 4, 20, -14, 0,
        10, 2, -7, 1, 14, 14, -12, 2, 63, -59, -5, 5, -11, 15, 2, -5, 58, -59,
        -5, 5, 7, 1, -18, 14, 55, -58, 3, -7, -4, 11, -13, 68, -21, -34, -13,
        -2, 11, 3, -3, 6, 2, -19, 15, 21, -31, 3, 3, 6, -22, 42, 6, 5, -12, 2,
        63, -59, -5, 5, -11, 15, 2, -5, 58, -59, -5, 5, 7, 1, -18, 14, 55, -58,
        3, -7, -4, 11, -13, 68, -21, -34, -13, -2, 11, 3, -3, 6, 2, -19, 15, 28,
        -37, 8, -9, 79, -26, 26, -73, -5, -8, 21, -11, 3, 5, 68, -78, 13, -12,
        8, 69, -2, -6, 0, 0, 0, 44, 0, -23, 0, 0, 3, -4, -38, 46, -37, -8, 21,
        -11, 3, 5, 68, -46, -19, -12, 8};
    
    /**
     * Not final, and added as an offset to several decodeString arguments, so changing it changes
     * every string built with it.
     */
    private static int decodeSeed = 3;

    /**
     * Static initialisers run top to bottom, so decodeTable is already filled here. If the bundle
     * cannot be found, class initialisation fails and the class cannot be used.
     */
    static private ResourceBundle messages = ResourceBundle.getBundle(
            CertificateInfo.decodeString(144,decodeTable[22],decodeSeed | 0x40), Locale.getDefault()); 
    
    /**
     * Builds a string by walking the difference table from the given start position.
     */
    private static String decodeString(int start, int lengthKey, int initial){
        // The output length is 59 minus lengthKey. For example, lengthKey 58 gives a one-character
        // string, initial+32, without reading the table, and lengthKey 59 or more fails on the
        // array.
        byte[] ret = new byte[59-lengthKey];
        // Reading starts four entries past start. Each table entry read is the difference between
        // one output character and the next, so a string of length n reads n-1 entries.
        int retidx =0, ptr=start+4, val=initial+32;
        byte[] buf = decodeTable;
        if( buf == null ) {
            val = val - ret.length;
            ptr++;
        }
        while( true ){
            ret[retidx++] = (byte)val;
            if( retidx == ret.length )
              return new String(ret,0);
            // Each next character is the previous value minus the table entry. new String(ret, 0)
            // then uses each byte as the low 8 bits of a char with a zero high byte.
            val = val - buf[ptr++];
        }
    }
    
    /*******************************************************************************
     * Private Routines
     *******************************************************************************/
    private static String extractField(String dn, String fieldName) {
        String ret = "";
        
        byte[] d = decodeTable;
        byte u = d[158];
        // This is a plain substring search, so the first occurrence anywhere in the DN wins, even
        // inside a longer attribute name or a value.
        int pos = dn.indexOf(fieldName + decodeString(d[231], u, u >>> 1));
 
        if( pos >= 0 ) {
            int i, j;
            // Skips the field name plus one more character, the separator that followed it in the
            // search.
            pos += (fieldName.length()+1);
            // The value ends at the next delimiter. If there is none, indexOf gives -1, which is
            // below pos, and the value runs to the end of the DN.
            i = dn.indexOf(decodeString(-d[42], d[158], d[22]), pos); 
            if( i < pos )
                i = dn.length();
                
            ret = dn.substring(pos, i);
            
            int offset = CertificateInfo.decodeSeed;
            
            // Only values with this prefix are hex-decoded; any other value is returned as it was
            // cut.
            if( !ret.startsWith(decodeString(0x50+offset, decodeTable[166]+1, offset)) )return ret;
            try {
                byte[] buf = null;
                // The two hex digits at index 3 and 4 form a length byte, read like a DER length
                // octet. For example, "0C" gives 12 and a 12-byte buffer filled from index 5. "81"
                // gives 129, whose low 7 bits (1) say that one more length byte, two hex
                // characters, is skipped, so data starts at index 7.
                int str = (byte) ((Integer.parseInt(ret.substring(3, 4), 0x10) << 4) + Integer.parseInt(ret.substring(4, 5), 0x10)) & 0xff;
                String new_str = null;
                
                // In the long form, the buffer is sized from the hex text that remains, not from
                // the skipped length bytes.
                if( str >= 128 ) {
                    new_str = ret.substring(5 + 2 * (str & 0x7f));
                    buf = new byte[new_str.length() / 2];
                } else {
                    buf = new byte[str];
                    new_str = ret.substring(5);
                }
                // One byte is written per hex pair, so in the short form the text after the header
                // must hold exactly str pairs. Non-hex characters throw a NumberFormatException,
                // which is not caught here.
                i = 0;
                if( buf != null )
                    for( j = 0; j < new_str.length(); j += 2 ) {
                        buf[i++] = (byte) ((Integer.parseInt(new_str.substring(j, j + 1), 0x10) << 4) + Integer.parseInt(new_str.substring(j + 1, j + 2), 0x10));
                    }
                // The bytes are read in one named charset, then re-encoded in a second and read
                // back in the platform default. If either charset name is unsupported, the
                // exception is swallowed and ret keeps the raw text cut from the DN.
                String decoded = new String(buf,decodeString(141, decodeTable[166], -decodeTable[67]));
                
                ret = new String(decoded.getBytes( decodeString(decodeTable[22],-decodeTable[67],-decodeTable[5]) ));
            } catch( java.io.UnsupportedEncodingException e ) {
            }
        } else {
            // A missing field yields an empty string, never null.
            ret = "";
        }
        return ret;
    }

    private void loadBankTables() {
        this.bankCodes = new ArrayList();
        this.bankNames = new ArrayList();
        
        // The bundle holds an entry count followed by entries numbered 1 through count. A count of
        // 0 leaves both lists empty, and a non-numeric count throws NumberFormatException.
        int int_l = Integer.parseInt(messages.getString(decodeString(85, -decodeTable[175], 67)));
        for( int i = 1; i <= int_l; i++ ) {
            String bank = messages.getString(decodeString(decodeTable[231],36+decodeSeed,67) + i);
            // Each entry must contain the delimiter. Text before its first occurrence is the code
            // and text after it is the name; without it, substring(0, -1) throws.
            int key_int = bank.indexOf(decodeString(-decodeTable[42], decodeTable[158], decodeTable[72]));
            bankCodes.add(bank.substring(0, key_int));
            bankNames.add(bank.substring(key_int + 1, bank.length()));
        }
    }

    /*******************************************************************************
     * Public Routines
     *******************************************************************************/
    public boolean checkValidity() {
        // True only when the current time is between notBefore and notAfter. Either failure is
        // printed and reported as false.
        boolean result = false;
        try {
            certificate.checkValidity(new Date(System.currentTimeMillis()));
            result = true;
        } catch( CertificateExpiredException e ) {
            e.printStackTrace();
        } catch( CertificateNotYetValidException e ) {
            e.printStackTrace();
        }
        return result;
    }

    public String getBankCode() {
        String result = "";
        String subjectDN = getSubjectDN();
        // Only the subject DN is searched. The first token holding either marker, one of them the
        // CN key used by getSubjectCN, decides the result.
        StringTokenizer st = new StringTokenizer(subjectDN, decodeString(-decodeTable[42], decodeTable[158], decodeTable[22]));
        while( st.hasMoreTokens() ) {
            String cn = st.nextToken();
            if( cn.indexOf(decodeString(decodeTable[0]+1, decodeTable[158]-1, 67)) >= 0 || 
                cn.indexOf(decodeString(82, decodeTable[158]-1, -decodeTable[12])) >= 0 ) {
                String number;
                // The code is the four characters after the last marker in the token, the same
                // marker getUserEngName uses as its end. Fewer than four characters after it
                // throws StringIndexOutOfBoundsException.
                int n = cn.lastIndexOf(decodeString(-decodeTable[42], decodeTable[158], -decodeTable[234]));
                if( n >= 0 ) {
                    number = cn.substring(n + 1, n += 5);
                    result = number;
                    break;
                }
            }
        }
        return result;
    }

    public String getBankCodeAsName(String code) {
        // Despite the name, this maps a bank name back to its code through the parallel lists,
        // falling back to a fixed string built here.
        String result = decodeString(261, 47, 41);
        if( code != null && code.length() > 0 ) {
            if( bankCodes == null )
                loadBankTables();

            int index = bankNames.indexOf(code);
            if( index >= 0 ) {
                result = (String)bankCodes.get(index);
            }
        }
        return result;
    }

    public String getBankName() {
        String bank_code = getBankCode();
        return (bank_code != null && bank_code.length() > 0) ? getBankNameAsCode(bank_code) : "";
    }

    public String getBankNameAsCode(String code) {
        // The fallback is returned for codes not exactly four characters long and for unknown
        // codes, and only the latter are re-encoded below.
        String result = decodeString(decodeTable[47], 47, 41);
        if( code != null && code.length() == 4 ) {
            if( bankCodes == null )
                loadBankTables();

            int index = bankCodes.indexOf(code);
            if( index >= 0 ) {
                result = (String)bankNames.get(index);
            }
            try {
                // The name, or the fallback for an unknown code, is converted to bytes in one
                // charset and read back in another; an unsupported charset leaves it unchanged.
                result = new String(result.getBytes(decodeString(256,-decodeTable[67],24)),decodeString(decodeTable[62]+1, -decodeTable[67], -decodeTable[5]));
            } catch(UnsupportedEncodingException use) {
                use.printStackTrace();
            }
        }
        return result;
    }

    public String getCaName() {
        // The CA is identified by the issuer organisation field.
        return getIssuerO();
    }

    public String getIssuerC() {
        return extractField(getIssuerDN(), decodeString(47, decodeTable[158], -decodeTable[12]));
    }

    public String getIssuerCN() {
        return extractField(getIssuerDN(), decodeString(82, decodeTable[158]-1, -decodeTable[12]));
    }

    public String getIssuerDN() {
        return certificate.getIssuerDN().toString();
    }

    public String getIssuerEmail() {
        String dn = getIssuerDN();
        // Two different keys are tried in order, and the second is used only when the first finds
        // nothing.
        String result = extractField(dn, decodeString(-decodeTable[42], 47, -decodeTable[5]));
        if( result == null || result.length() <= 0 )
            result = extractField(dn, decodeString(124, decodeTable[166], 77));
        return result;
    }

    public String getIssuerL() {
        return extractField(getIssuerDN(), decodeString(47, decodeTable[158], decodeTable[256]));
    }

    public String getIssuerO() {
        return extractField(getIssuerDN(), decodeString(47, decodeTable[158], 47));
    }

    public String getIssuerOU() {
        return extractField(getIssuerDN(), decodeString(248, decodeTable[158]-1, 47));
    }

    public String getIssuerST() {
        return extractField(getIssuerDN(), decodeString(47, decodeTable[158]-1, 51));
    }

    public String getNotAfter() {
        return certificate.getNotAfter().toString();
    }

    public String getNotAfter(String pattern) {
        // Formats in the default locale and time zone; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(certificate.getNotAfter());
    }

    public String getNotBefore() {
        return certificate.getNotBefore().toString();
    }

    public String getNotBefore(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(certificate.getNotBefore());
    }

    protected String getOptionalDN(String strDN, boolean toUpper, boolean extraSeparator) {
        StringBuffer sb = new StringBuffer();
        // Rebuilds the DN token by token, normalising only the case of each key (default locale)
        // and rejoining with built separators.
        StringTokenizer st = new StringTokenizer(strDN, decodeString(-decodeTable[42], decodeTable[158], decodeTable[22]));
        while( st.hasMoreElements() ) {
            String token = st.nextToken();
            int p = token.indexOf('=');
            // Tokens without '=' or with an empty value are printed to standard output and left
            // out.
            if( p != -1 && p + 1 < token.length() ) {
                String key = token.substring(0, p);
                String value = token.substring(p += 1, token.length());
                
                if( toUpper )
                    sb.append(key.toUpperCase());
                else
                    sb.append(key.toLowerCase());
                    
                sb.append(CertificateInfo.decodeString(decodeTable[231],decodeTable[158],decodeTable[158] >>> 1));
                
                sb.append(value);
                // Whether a separator follows depends on hasMoreTokens, not on whether the next
                // token is kept, so a dropped last token leaves a separator at the end.
                if( st.hasMoreTokens() ) {
                    sb.append(decodeString(-decodeTable[42], decodeTable[158], decodeTable[22]));
                    if( extraSeparator )
                        sb.append(decodeString(-decodeTable[42], decodeTable[158], decodeTable[4]));
                }
            } else {
                System.out.println(CertificateInfo.decodeString(190, decodeTable[4], 67)+token+decodeString(-decodeTable[42], decodeTable[158],decodeTable[41]));
            }
        }
        return sb.toString();
    }

    public String getOptionalIssuerDN(boolean toUpper, boolean extraSeparator) {
        return getOptionalDN(getIssuerDN(), toUpper, extraSeparator);
    }

    public String getOptionalSubjectDN(boolean toUpper, boolean extraSeparator) {
        return getOptionalDN(getSubjectDN(), toUpper, extraSeparator);
    }

    public String getPolicyCode() {
        String result = "";
        String policyOID = getPolicyOID();
        if( policyOID != null && policyOID.length() > 0 ) {
            // policyCodes is not null here because getPolicyOID, called just above, builds it.
            if( policyCodes.get(policyOID) != null ) {
                result = (String) policyCodes.get(policyOID);
            }
        }
        return result;
    }

    public String getPolicyOID() {
        // Same layout as the bank tables: a count, then numbered entries split at the first
        // delimiter into key and value.
        if( policyCodes == null ) {
            policyCodes = new HashMap();
            int table_l = Integer.parseInt(CertificateInfo.messages.getString(decodeString(decodeTable[1]-1,-decodeTable[263],67)));
            for( int i = 1; i <= table_l; i++ ) {
                String table = CertificateInfo.messages.getString(decodeString(109,decodeTable[25],67) + i);
                int key_int = table.indexOf(decodeString(-decodeTable[42], decodeTable[158], decodeTable[72]));
                policyCodes.put(table.substring(0, key_int), table.substring(key_int + 1, table.length()));
            }
        }
        
        String result = "";
        // getExtensionValue returns null when the extension is absent, and that case gives an
        // empty result.
        byte[] id = certificate.getExtensionValue(decodeString(decodeTable[11],decodeTable[1]+1,decodeTable[17]));
        if( id != null && id.length > 0 ) {
            try {
                CertificatePolicies cp = new CertificatePolicies(id);
                Enumeration e = cp.elements();
                while( e.hasMoreElements() ) {
                    PolicyInfo pi = (PolicyInfo) e.nextElement();
                    ASN1OID oid = pi.getPolicyID();

                    // The first policy whose OID name is in the table is returned. Unknown
                    // policies are skipped, and a parse failure gives an empty string.
                    if( policyCodes.containsKey(oid.getName()) ) {
                        result = oid.getName();
                        break;
                    }
                }
            } catch( ASN1Exception ae ) {
            }
        }
        return result;
    }

    public String getSerialEvenNumberHex() {
        String result = getSerialNumberHex().toUpperCase();
        // Odd-length hex gets one prefix, so 4095 ("FFF") is prefixed while 255 ("FF") is
        // unchanged.
        if( result.length() % 2 != 0 ) {
            result = CertificateInfo.decodeString(decodeTable[231],decodeTable[158],decodeTable[43]) + result;
        }
        return result;
    }

    public String getSerialNumber() {
        return certificate.getSerialNumber().toString();
    }

    public String getSerialNumber12() {
        String result = CertificateInfo.decodeString(decodeTable[231],decodeTable[158],decodeTable[43]);
        String serialNumber = "";
        serialNumber = getSerialNumber();
        // A 5-digit serial such as 12345 gets 7 copies of the padding string. Serials of 12 or
        // more digits are neither padded nor cut.
        int len = 12 - serialNumber.length();
        for( int i = 0; i < len; i++ ) {
            serialNumber = result + serialNumber;
        }
        return serialNumber;
    }

    public String getSerialNumberHex() {
        return certificate.getSerialNumber().toString(16);
    }

    public String getSigAlgName() {
        return certificate.getSigAlgName();
    }

    public String getSigAlgOID() {
        return certificate.getSigAlgOID();
    }

    public byte[] getSigAlgParams() {
        return certificate.getSigAlgParams();
    }

    public String getSubjectC() {
        return extractField(getSubjectDN(), decodeString(47, decodeTable[158], -decodeTable[12]));
    }

    public String getSubjectCN() {
        return extractField(getSubjectDN(), decodeString(82, decodeTable[158]-1, -decodeTable[12]));
    }

    public String getSubjectDN() {
        return certificate.getSubjectDN().toString();
    }

    public String getSubjectEmail() {
        String dn = getSubjectDN();
        String result = extractField(dn, decodeString(-decodeTable[42], 47, -decodeTable[5]));
        if( result == null || result.length() <= 0 )
            result = extractField(dn, decodeString(124, decodeTable[166], 77));
        return result;
    }

    public String getSubjectL() {
        return extractField(getSubjectDN(), decodeString(47, decodeTable[158], decodeTable[256]));
    }

    public String getSubjectO() {
        return extractField(getSubjectDN(), decodeString(47, decodeTable[158], 47));
    }

    public String getSubjectOU() {
        return extractField(getSubjectDN(), decodeString(248, decodeTable[158]-1, 47));
    }

    public String getSubjectST() {
        return extractField(getSubjectDN(), decodeString(47, decodeTable[158]-1, 51));
    }

    public String getUserEngName() {
        String result = getSubjectCN();
        int n_idx = 0;
        int c_idx = 0;
        // c_idx and n_idx are the last occurrences of two different markers. The text after n_idx
        // is where getBankCode reads its four-character code.
        c_idx = result.lastIndexOf(decodeString(-decodeTable[42], decodeTable[158],decodeTable[233])); 
        n_idx = result.lastIndexOf(decodeString(-decodeTable[42], decodeTable[158],-decodeTable[234])); 
        // The name between the markers is cut only when both are present, and n_idx must not come
        // before c_idx + 1 or substring throws.
        if( c_idx >= 0 && n_idx >= 0 ) {
            result = result.substring(c_idx+1, n_idx);
        }
        return result;
    }

    public String getUserName() {
        String result = getSubjectCN();
        // Keeps everything before the last marker; without the marker the whole CN is returned.
        int c_idx = result.lastIndexOf(decodeString(-decodeTable[42], decodeTable[158],decodeTable[233]));
        if( c_idx >= 0 ) {
            result = result.substring(0, c_idx);
        }
        return result;
    }

    public int getVersion() {
        return certificate.getVersion();
    }

    public X509Certificate getX509Certificate() {
        return certificate;
    }

    public boolean isCrossCertificate() {
        boolean result = false;
        String policyCode = getPolicyCode();
        if (policyCode != null && policyCode.length() > 0) {
            // A certificate with a policy code that differs from this reference value counts as a
            // cross certificate; no policy code means false.
            if (!policyCode.equals(decodeString(decodeTable[4],decodeTable[4]+57,decodeTable[43]))) {
                result = true;
            }
        }
        return result;
    }

    public boolean isRenewable() {
        boolean renewable = false;
        
        if( this.checkValidity() ) {
            // notAfter and the current time are both formatted with the same built pattern, and
            // the expiry is shifted by -30 in whatever unit DateUtil applies. The output must
            // parse as an int for the comparison to work.
            String notafter = getNotAfter(decodeString(249, 48+decodeSeed, 89));
            String t1 = DateUtil.getDatewithSpan(notafter, -30, decodeString(249,48+decodeSeed, 89));
            String t2 = DateUtil.getLocalDateTime(decodeString(249,48+decodeSeed,89));
            // Renewable once the current time has reached the shifted expiry, and only while the
            // certificate is still valid.
            if (Integer.parseInt(t1) <= Integer.parseInt(t2)) {
                renewable = true;
            }
        }
        return renewable;
    }

    public boolean isSelfbank(String bankCode) {
        // getBankCode never returns null, so a null argument gives false. The subject DN is parsed
        // twice here.
        if( this.getBankCode() != null && this.getBankCode().equals(bankCode) )
            return true;
        else
            return false;
    }

    public boolean isSignKorea() {
        // Compares the lowercased issuer organisation, in the default locale, with a fixed built
        // name.
        return getCaName().toLowerCase().equals(decodeString(127, 50, 83));
    }

    public boolean isYessign() {
        return getCaName().toLowerCase().equals(decodeString(135, -decodeTable[46], 89));
    }

    /**
     * Only the certificate is replaced; the bank and policy tables come from the bundle and remain
     * valid.
     */
    public void setX509Certificate(X509Certificate certificate) {
        this.certificate = certificate;
    }
}
