package com.lordara.cpv.crl;

import com.lordara.asn1.useful.Name;
import com.lordara.x509.extensions.DistPoint;

/**
 * A data entry for CRLDistPoint extension.
 *
 */
public class CRLDPEntry {
  /**
   * The table from which the encoded strings are decoded.
   */
  private static final byte[] ENCODED_STRINGS = {120, 38, -48, -62, 11, 16, 34, -35, 8, 19, 21, 20,
      24, 10, 21, 17, 21, 17, 22};
  /**
   * The Default DirectoryServer's URL
   */
  private String defaultDirectoryServer;
  /**
   * The certificate's CRLDistPoint.
   */
  private DistPoint dp;
  /**
   * The certificate issuer's name
   */
  private Name issuerName;
  /**
   * This flag indicates whether the CRL is for delta CRL or not
   */
  private boolean forDeltaCRL;

  /**
   * Default Constructor
   */
  public CRLDPEntry() {}

  /** 
   * Constructor
   * @param dp The DistPoint of CRLDistPoints extension
   * @param issuerName the issuer name
   */
  public CRLDPEntry(DistPoint dp, Name issuerName) {
    this(dp, issuerName, false, decodeString(0,0,-1));
  }

  /**
   * Construct a CRLDPEntry with the specified distribution point and the issuer
   * name.
   * @param dp  the distribution point
   * @param issuerName  the issuer name
   * @param forDeltaCRL  the option for delta crl.
   * @param defaultDirectoryServer the default directory server.
   */
  public CRLDPEntry(DistPoint dp, Name issuerName, boolean forDeltaCRL,
                    String defaultDirectoryServer) {
    this.dp = dp;
    this.issuerName = issuerName;
    this.forDeltaCRL = forDeltaCRL;
    this.defaultDirectoryServer = defaultDirectoryServer;
  }
  
  /**
   * Decodes a 16 character string from the encoded table.
   * @param first Not used.
   * @param second Not used.
   * @param third The offset in the decode table.
   * @return String The real value string.
   */
  private static String decodeString(int first, int second, int third) {
    int idx = third + 4;
    byte[] table = ENCODED_STRINGS;
    byte[] bytes = new byte[16];
    int i = 0;
    int b;
    if (table == null) {
      b = 108 + 15 - 19;
    } else {
      b = 108;
    }
    while (true) {
      bytes[i] = (byte) b;
      idx++;
      if (i == 15) {
        return new String(bytes, 0);
      }
      i++;
      b = table[idx] + b - 19;
    }
  }

  
  /**
   * Gets the default LDAP server name.
   * @return String The default LDAP server name.
   */
  public String getDefaultDirectoryServer() {
    return defaultDirectoryServer;
  }

  /**
   * Gets the CRLDistPoint object.
   * @return DistPoint The CRLDistPoint object.
   */
  public DistPoint getDp() {
    return dp;
  }

  /**
   * Gets the certificate issuer's name
   * @return Name
   */
  public Name getIssuerName() {
    return issuerName;
  }

  /**
   * Returns true if a delta CRL
   */
  public boolean isForDeltaCRL() {
    return forDeltaCRL;
  }

  /**
   * Sets default LDAP server name.
   * @param defaultDirectoryServer The default LDAP server name.
   */
  public void setDefaultDirectoryServer(String defaultDirectoryServer) {
    this.defaultDirectoryServer = defaultDirectoryServer;
  }

  /**
   * Sets the CRLDistPoint object.
   * @param dp DistPoint
   */
  public void setDp(DistPoint dp) {
    this.dp = dp;
  }

  /**
   * Sets whether this CRLDPEntry is for delta CRL.
   * @param forDeltaCRL boolean
   */
  public void setForDeltaCRL(boolean forDeltaCRL) {
    this.forDeltaCRL = forDeltaCRL;
  }

  /**
   * Sets the certificate issuer's name
   * @param issuerName
   */
  public void setIssuerName(Name issuerName) {
    this.issuerName = issuerName;
  }
}
