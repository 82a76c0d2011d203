package com.lordara.cpv.crl;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.Name;
import com.lordara.cpv.crl.manager.CRLManager;
import com.lordara.cpv.crl.manager.CRLManagerException;
import com.lordara.cpv.exception.CRLException;
import com.lordara.cpv.manager.TrustManager;
import com.lordara.cpv.util.Debug;
import com.lordara.x509.CRLs;
import com.lordara.x509.extensions.CRLDistPoints;
import com.lordara.x509.extensions.CRLReason;
import com.lordara.x509.extensions.CertificateIssuer;
import com.lordara.x509.extensions.DistPoint;
import com.lordara.x509.extensions.FreshestCRL;
import com.lordara.x509.extensions.IssuingDistPoint;

import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;

/**
 * A CRLChecker class which checks a certificate status.
 *
 */
public class CRLChecker {
  /**
   * The table from which the encoded strings are decoded.
   */
  private static final byte[] ENCODED_STRINGS = {1, -10, -55, 47, 15, 26, 12, 23, 26, 8, 25, 21, 15,
      26, 12, 23, 26, 8, 23, 25, 15, 26, 12, 23, 26, 8, 23, 26, 15, 26, 12, 23, 26, 8, 23, 18, 11, 16,
      34, -35, 8, 19, 21, 20, 24, 10, 21, 17, 21, 17, 22, 15, 26, 12, 23, 26, 8, 24, 17};
  /**
   * A user configured CRLs
   */
  private CRLs userCRLs;
  /**
   * A user configured delta CRLs
   */
  private CRLs userDeltaCRLs;
  /**
   * Indicate whether find CRL even if the inputted certificate doesn't
   * have the cRLDistributionPoints extension or not.
   */
  private boolean lookUpCRLWithNoDP;
  /**
   * The certificate's status information.
   */
  private CertStatusInfo statusInfo;
  /**
   * This flag indicates whether the checking routine is done or not
   */
  private boolean checkDone;
  /**
   * This flag indicates whether the checking can be finished or not.
   */
  private boolean finished;

  /**
   * The reasons which will be considered in checkReasons method
   */
  private boolean[] concernedReasons = new boolean[9]; // 0-8 is all reasons

  /**
   * The certificate on which the check is performed
   */
  private X509Certificate cert;

  /**
   * A trust manager for validating CRL's signer if current situation needs
   * CRLVerifier. This might be null but doesn't cause a problem as long as this
   * CRLChecker class is used without verify option.
   */
  private TrustManager crlIssuerManager;
  /**
   * Indicates whether try to load an usableDeltaCRL (base) or not.
   */
  private boolean useDeltaCRL;

  
  /** 
   * Indicates whether the CRL should be verified or not. 
   */
  private boolean verifyCRL;
  
  private String defaultDirectoryServerUrl;
  
  /**
   * Constructor
   * @param cert The X509Certificate object for which the status checking is performed
   */
  public CRLChecker(X509Certificate cert) {
    this(cert, null);
  }

  /**
   * Constructor
   * @param cert The X509Certificate object for which the status checking is 
   *        performed.
   * @param crlIssuerManager The trustmanager of CRL issuer
   */
  public CRLChecker(X509Certificate cert, TrustManager crlIssuerManager) {
    this(cert, crlIssuerManager, false, false);
  }

  /**
   * Creates a CRLChecker object for a given certificate and a TrustManager is
   *  for verifying CRL. In general, this constructor is used for verifying
   * certificate.
   * @param cert
   * @param crlIssuerManager
   * @param verifyCRL
   * @param useDeltaCRL boolean
   */
  public CRLChecker(X509Certificate cert, TrustManager crlIssuerManager,
                    boolean verifyCRL, boolean useDeltaCRL) {
    this.cert = cert;
    this.crlIssuerManager = crlIssuerManager;
    this.useDeltaCRL = useDeltaCRL;
    this.verifyCRL = verifyCRL;
    this.defaultDirectoryServerUrl = decodeString(0, 0, 31);
  }

  /**
   * Check the status of certificate using the delta CRL (if delta CRLs are
   * used) and then the CRL.
   * @param certificate The certificate for CRL checking
   * @param crl The CRL on which CRL check will be performed
   * @param baseCRL The delta CRL matched with the CRL
   * @return CertStatusInfo
   */
private CertStatusInfo checkStatus(X509Certificate certificate, X509CRL crl,
                                   X509CRL baseCRL) throws CRLException {
  Name certIssuer 
      = new Name(certificate.getIssuerDN().toString());

  CertStatusInfo statusInfo = new CertStatusInfo();

  if (useDeltaCRL && baseCRL != null) {
    // check delta CRL if presents
    checkRevokedEntry(statusInfo, certificate, baseCRL);
  }
  
  if ( statusInfo.getStatus() == -1 ) {
    checkRevokedEntry(statusInfo, certificate, crl);
  }
  
  // adjust the status to a legacy status code.
  if (statusInfo.getStatus() == 8) {
    statusInfo.setStatus(-1);
  }
  
  return statusInfo;
}

  /**
   * Decodes a string from the encoded table.
   * 
   * @param first
   *          Selects the length of the string.
   * @param second
   *          Selects the first character of the string.
   * @param third
   *          The offset in the decode table.
   * @return String The real value string.
   */
  private static String decodeString(int first, int second, int third) {
    byte[] table = ENCODED_STRINGS;
    int idx = third + 4;
    int length = 16 - first * 7;
    int b = 108 - second * 58;
    byte[] bytes = new byte[length];
    int i = 0;
    if (table == null) {
      b = b + idx - 19;
    }
    while (true) {
      idx++;
      bytes[i++] = (byte) b;
      if (i == length) {
        return new String(bytes, 0);
      }
      b = table[idx] + b - 19;
    }
  }
  
  /**
   * handles CRL Distribution Points.
   * @throws CRLException
   */
  private void checkDistPoints() throws CRLException {
    CRLDistPoints cdps = null;
    boolean firstTime = !checkDone || statusInfo == null;
    if (firstTime) {
      if (userCRLs != null && userCRLs.size() > 0) {
        checkUserCRLs();
      } else {
        // for each distpoint
        Name issuerDN = new Name(cert.getIssuerDN().toString());
        byte[] encoded 
            = cert.getExtensionValue(decodeString(1, 1, 46));
        try {
          cdps = new CRLDistPoints(encoded);
        } catch (Exception e) {
          Debug.handleException(e);
          if (lookUpCRLWithNoDP) {
            // try to lookup distpoint with issuer name
            cdps = new CRLDistPoints();
            DistPoint dp = new DistPoint();
            dp.addDistPointName(issuerDN.toString(true));
            cdps.add(dp);
          } else {
          throw new CRLException(e);
          }
        }
        for (Enumeration e = cdps.elements(); e.hasMoreElements();) {
          DistPoint dp = (DistPoint)e.nextElement();
          CRLDPEntry entry
              = new CRLDPEntry(dp, issuerDN, false, defaultDirectoryServerUrl);
          X509CRL crl = null; 
          try {
            // get CRL using dp
            crl = CRLManager.getCRL(entry);
            // verify CRL
            verifyCRL(crl, entry.getDp());
            } catch (CRLManagerException me) {
            Debug.handleException(me);
            continue;
          } catch (CRLVerifyException ve) {
            Debug.handleException(ve);
            continue;
          } catch (Exception ex) {
            
            continue;
          }
          // check CRL for revoked certificates
          X509CRL deltaCRL = null;
          if (useDeltaCRL) {
            // update with delta CRL
            // check freshestCRL
            try {
              // if freshestCRL is given, get delta CRL
              byte[] DCRL
                  = crl.getExtensionValue(decodeString(1, 1, -1));
              // if (freshestCRL Extension exists in BaseCRL, use it's DPs)
              byte[] DCRLFromECert
                  = cert.getExtensionValue(decodeString(1, 1, -1));
              // if (freshestCRL Extension exists in Cert, use it's DPs)
              DistPoint deltaDP              = null;
              if (DCRL != null) {
                FreshestCRL fcrl = new FreshestCRL(DCRL);
                // enumerate deltaDP
                for (Enumeration dps = fcrl.elements(); dps.hasMoreElements(); ) {
                  deltaDP = (DistPoint) dps.nextElement();
                  // get The delta CRL
                  CRLDPEntry newEntry = new CRLDPEntry(deltaDP, issuerDN, true, defaultDirectoryServerUrl);
                  deltaCRL = CRLManager.getCRL(newEntry);
                  // crl verification here
                  verifyCRL(deltaCRL, newEntry.getDp());
                  try {
                    // if there is a matching Delta CRL
                    if (CRLManager.checkCRLMatch(crl, deltaCRL)) {
                      break;
                    }
                  } catch (CRLManagerException me) {
                    Debug.handleException(me);
                  }
                  deltaCRL = null;
                }
              }
              if (deltaCRL == null && DCRLFromECert != null) {
                // if the certificate has a freshest CRL, use it.
                FreshestCRL fcrl = new FreshestCRL(DCRLFromECert);
                // enumerate deltaDP
                for (Enumeration dps = fcrl.elements(); dps.hasMoreElements(); ) {
                  deltaDP = (DistPoint) dps.nextElement();
                  // get The delta CRL
                  CRLDPEntry newEntry = new CRLDPEntry(deltaDP, issuerDN, true, defaultDirectoryServerUrl);
                  deltaCRL = CRLManager.getCRL(newEntry);
                  // crl verification here
                  verifyCRL(deltaCRL, newEntry.getDp());
                  try {
                    // if there is a matching Delta CRL
                    if (CRLManager.checkCRLMatch(crl, deltaCRL)) {
                      break;
                    }
                  } catch (CRLManagerException me) {
                    Debug.handleException(me);
                  }
                  deltaCRL = null;
                }
              }
              if (deltaCRL == null && DCRL == null && DCRLFromECert == null) {
                // look up delta CRL
                // get The delta CRL
                CRLDPEntry newEntry = new CRLDPEntry(dp, issuerDN, true, defaultDirectoryServerUrl);
                try {
                  deltaCRL = CRLManager.getCRL(newEntry);
                  verifyCRL(deltaCRL, newEntry.getDp());
                } catch (CRLManagerException mee) {
                  deltaCRL = null;
                }
                if (!CRLManager.checkCRLMatch(crl, deltaCRL)) {
                  deltaCRL = null;
                }
              }
            } catch (ASN1Exception ase) {
              Debug.handleException(ase);
              deltaCRL = null;
            } catch (CRLManagerException me) {
              Debug.handleException(me);
              deltaCRL = null;
            } catch (CRLVerifyException ve) {
              Debug.handleException(ve);
              deltaCRL = null;
            }
          }
          // check if it has IDP extension.
          checkReasons(crl, deltaCRL, dp);
          if (finished) {
            break;
          }
        }
        if ( (statusInfo == null) || !finished ) {
          if (statusInfo == null) {
            statusInfo = new CertStatusInfo();
          }
          statusInfo.setStatus(0xff); // reason N/A
        }
        checkDone = true;
      }
    }
  }
  
  /**
   * Check the status of certificate using the given CRL.
   * @param statusInfo The CertStatusInfo object which will contain the 
   * status information
   * @param certificate The certificate for CRL checking
   * @param crl The CRL on which CRL check will be performed
   */
private void checkRevokedEntry(CertStatusInfo statusInfo,
                               X509Certificate certificate, X509CRL crl)
                               throws CRLException {
  Name certIssuer 
      = new Name(certificate.getIssuerDN().toString());
  Name crlIssuer
      = new Name(crl.getIssuerDN().toString());

  X509CRLEntry entry = crl.getRevokedCertificate(certificate.getSerialNumber());

  if (entry != null && isIssuerMatch(entry, certIssuer, crlIssuer)) {
    statusInfo.setRevokeDate(entry.getRevocationDate());

    byte[] tmp = entry.getExtensionValue(decodeString(1, 1, 23));

    try {
      if (tmp != null) {
        statusInfo.setStatus(new CRLReason(tmp).getCRLReason());
      } else {
        statusInfo.setStatus(0);
      }
    } catch (ASN1Exception e) {
      Debug.handleException(e);
      throw new CRLException(e);
    }
    
  }
}

  /**
   * This routines checks the specified CRL with the specified set of CDP.
   * @param crl the crl to verify
   * @param cdp the set of distribution points.
   * @throws CRLVerifyException when the CRL can not be verified.
   */
  private void verifyCRL(X509CRL crl, DistPoint cdp) throws CRLVerifyException {
    if (crl != null && verifyCRL) {
      CRLVerifier verifier = new CRLVerifier(crl, cdp, cert, crlIssuerManager);
      verifier.verify();
    }
  }

  /**
   * Check the status of certificate using the given CRL and IDP.
   */
private void checkReasons(X509CRL crl, X509CRL deltaCRL, DistPoint dp) {
  // check if it has IDP extension.
  boolean[] reasons = new boolean[9];
  if (dp == null) {
    dp = new DistPoint();
  }
  IssuingDistPoint idp = null;
  byte[] DER_idp = crl.getExtensionValue(decodeString(1, 1, 7));
  if (DER_idp != null) {
    try {
      idp = new IssuingDistPoint(DER_idp);
    } catch (ASN1Exception ase) {
      Debug.handleException(ase);
      return;
    }
  }
  
  // clear REASONS(0..8) bits
  // then set them from the DP
  for (int i=0; i <= 8; i++) {
    if (idp != null) {
      if (idp.containReason(i) && dp.isAReason(i)) {
        reasons[i] = true;
      }
    } else {
      if (dp.isAReason(i)) {
        reasons[i] = true;
      }
    }
  }
  boolean needToCheck = false;
  // check if status of concerned reason exists.
  for (int i 
      = 0; i <= 8; i++) {
    if (reasons[i] && !concernedReasons[i]) {
      needToCheck = true;
    }
  }

  if (needToCheck) {
    try {
      // check revocation status
      statusInfo = checkStatus(cert, crl, deltaCRL);
    } catch (CRLException crle) {
      Debug.handleException(crle);
      return;
    }
    if (statusInfo.getStatus() != -1) {
      // there is a revoked entry, this method is finished
      finished = true;
    } else {
      // this status is OK, do the same thing for the other reasons.
      // update checked reasons

      // detect relevent reason status exists.
      for (int i = 0; i <= 8; i++) {
        if (reasons[i]) {
          concernedReasons[i] = true;
        }
      }

      boolean nReasonExists = false;
      for (int i = 0; i <= 8; i++) {
        if (concernedReasons[i] == false) {
          nReasonExists = true;
        }
      }

      if (!nReasonExists) {
        // all status has been OK.
        finished = true;
      }
    }
  }
}

  /**
   * checks if the certificate issuer/issuerURI matches
   * if the issuerx.509 DNs are equal, then it's ok
   * @param entry The entry for checking its certificate issuer.
   * @param issuer The target certificate issuer.
   * @param defaultIssuer The CRL issuer.
   * @return boolean Whether the certificate issuer matches or not.
   */
  private static boolean isIssuerMatch(X509CRLEntry entry, 
                                       Name issuer, Name defaultIssuer) {
    boolean result = false;
  
    if (entry == null || issuer == null) return false;
    
    byte[] tmp = entry.getExtensionValue(decodeString(1, 1, 15));

    if (tmp != null) {
      try {
        CertificateIssuer ci = new CertificateIssuer(tmp);
        for (Enumeration e = ci.elements(); e.hasMoreElements(); ) {
          if (((GeneralName) e.nextElement()).equals(issuer)) return true;
        }
      } catch (ASN1Exception asn) {
        Debug.handleException(asn);
      }
    } else {
      return issuer.equals(defaultIssuer);
    }
  
    return result;
  }
  
  /**
   * Executes the checking procedure for user configured CRLs
   */
private void checkUserCRLs() {
  for (Enumeration e = userCRLs.elements(); e.hasMoreElements(); ) {
    // for each CRL
    X509CRL crl = (X509CRL)e.nextElement();
    // crl verification here
    try {
      verifyCRL(crl, null); // CRL verification here
    } catch (CRLVerifyException ve) {
      Debug.handleException(ve);
      continue;
    }
    X509CRL deltaCRL  = null;
    
    if (useDeltaCRL && userDeltaCRLs != null && userDeltaCRLs.size() > 0) {
      for (Enumeration deltas = userDeltaCRLs.elements();
           deltas.hasMoreElements(); ) {
        deltaCRL = (X509CRL)deltas.nextElement();
        // crl verification here
        try {
          verifyCRL(deltaCRL, null);
          if (CRLManager.checkCRLMatch(crl, deltaCRL)) {
            break;
          }
        } catch (CRLManagerException me) {
          // delta CRL and CRL are not match
          Debug.handleException(me);
        } catch (CRLVerifyException ve) {
          Debug.handleException(ve);
        }
        deltaCRL = null;
      }
    } else {
      deltaCRL = null;
    }
    checkReasons(crl, deltaCRL, null);
    if (finished) {
      break;
    }
  }

  if (statusInfo == null) { 
    if (statusInfo == null) {
      statusInfo = new CertStatusInfo();
    }
    statusInfo.setStatus(0xff);
  }
  checkDone = true;
}

  /**
   * Returns The TrustManager of CRL issuer
   * @return TrustManager
   */
  public TrustManager getCRLIssuerManager() {
    return crlIssuerManager;
  }

  /**
   * Returns The X509Certificate object for CRL checking
   * @return X509Certificate
   */
  public X509Certificate getCert() {
    return cert;
  }

  /**
   * Gets the status of the certificate. At first, this method checks the
   * CRLDistPoint extension of the certificate or user defined CRLs. Then, it
   * compares the certificate information to the CRL entries.
   * @return int Reason code.
   *             If no status information is available, then 
   *             this method will return -1.
   */
  public int getCertStatus() throws CRLException {
    if (!checkDone) checkDistPoints();
    return (statusInfo == null) ? -1 : statusInfo.getStatus();
  }

  /**
   * Get the Default DirectoryServer's URL
   * @return String The URL string
   */
  public String getDefaultDirectoryServerUrl() {
    return defaultDirectoryServerUrl;
  }

  /**
   * Gets the revocation date of the certificate.
   * @return Date The revocation date
   */
  public Date getRevokeDate() throws CRLException {
    if (!checkDone) checkDistPoints();
    return statusInfo.getRevokeDate();
  }

  /**
   * Gets the status information of the certificate.
   * @return CertStatusInfo
   */
  public CertStatusInfo getStatusInfo() throws CRLException {
    if (!checkDone) checkDistPoints();
    return statusInfo;
  }

  /**
   * Gets an user configured CRLs
   * @return CRLs The user configured CRLs (Collection)
   */
  public CRLs getUserCRLs() {
    return userCRLs;
  }

  /**
   * Gets an user configured Delta CRLs
   * @return CRLs The Delta CRLs (Collection)
   */
  public CRLs getUserDeltaCRLs() {
    return userDeltaCRLs;
  }

  /**
   * Gets whether find CRL using cRLDistributionPoints extension of the 
   *  certificate is inputted.
   * @return boolean
   */
  public boolean isLookUpCRLWithNoDP() {
    return lookUpCRLWithNoDP;
  }

  /**
   * Check it the certificate is Revoked.
   * @return boolean
   */
  public boolean isRevoked() throws CRLException {
    if (!checkDone) checkDistPoints();
    return (statusInfo != null && statusInfo.getStatus() != -1 && 
             statusInfo.getStatus() != 255);
    
  }

  public boolean isUseDeltaCRL() {
    return useDeltaCRL;
  }

  public boolean isVerifyCRL() {
    return verifyCRL;
  }

  /**
   * This resets the object by clearing the cached data. This doesn't remove 
   * caches in the CRLManager. The CRLManager must be reset separately.
   */
  public void reset() {
    statusInfo = null;
    finished = false;
    concernedReasons = new boolean[9];
    checkDone = false;
  }

  /**
   * Sets the TrustManager of CRL issuer.
   * @param crlIssuerManager TrustManager
   */
  public void setCRLIssuerManager(TrustManager crlIssuerManager) {
    this.crlIssuerManager = crlIssuerManager;
  }

  /**
   * Sets the X509Certificate object.
   * @param cert X509Certificate
   */
  public void setCert(X509Certificate cert) {
    this.cert = cert;
  }

  public void setConcernedReason(int reason) {
    boolean flag = false;
    for (int i = 0; i < concernedReasons.length; i++) {
      if (concernedReasons[i]) {
        flag = true;
        break;
      }
    }
    // make sure all is inited to true.
    if (!flag) {
      for (int i = 0; i < concernedReasons.length; i++) {
        concernedReasons[i] = true;
      }
    }
    concernedReasons[reason] = false;
  }


  public void setConcernedReasonMask(boolean[] concernedReasons) {
    this.concernedReasons = concernedReasons;
  }

  /**
   * Set the Default DirectoryServer's URL.
   * @param defaultDirectoryServerUrl The Default DirectoryServer's URL
   */
  public void setDefaultDirectoryServerUrl(String defaultDirectoryServerUrl) {
    this.defaultDirectoryServerUrl = defaultDirectoryServerUrl;
  }

  /**
   * Sets whether find CRL using cRLDistributionPoints extension of the 
   * certificate is inputted.
   * @param lookUpCRLWithNoDP boolean
   */
  public void setLookUpCRLWithNoDP(boolean lookUpCRLWithNoDP) {
    this.lookUpCRLWithNoDP = lookUpCRLWithNoDP;
  }

  public void setUseDeltaCRL(boolean useDeltaCRL) {
    this.useDeltaCRL = useDeltaCRL;
  }

  /**
   * Sets an user configured CRLs
   * @param userCRLs CRLs
   */
  public void setUserCRLs(CRLs userCRLs) {
    this.userCRLs = userCRLs;
  }

  /**
   * Sets an user Delta CRLs
   * @param userDeltaCRLs CRLs
   */
  public void setUserDeltaCRLs(CRLs userDeltaCRLs) {
    this.userDeltaCRLs = userDeltaCRLs;
  }

  public void setVerifyCRL(boolean verifyCRL) {
    this.verifyCRL = verifyCRL;
  }
}
