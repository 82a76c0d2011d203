/*
 * Mutable holder for everything DefaultCertPathBuilder copies into a CertPathContext. Its defaults
 * are the time at construction, explicit policy required, status checking and signature
 * verification on, the two inhibit flags and ignoring of undetermined status off, and an HSM
 * string of "0". Certificates can be added one by one, appended from an array, or supplied as a
 * whole list. Policies are collected in a map keyed by their OID.
 */
package com.lordara.cpv.builder.impl;

import com.lordara.asn1.ASN1OID;
import com.lordara.cpv.builder.CertPathBuilderParameters;
import com.lordara.cpv.manager.CertStatusManager;
import com.lordara.cpv.manager.TrustManager;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DefaultCertPathBuilderParameters implements CertPathBuilderParameters
{
  
  /**
   * A raw list that getCertChainList returns live and setCertChainList replaces outright, so after
   * either call the caller and this object share one list.
   */
  private ArrayList certChain = new ArrayList();
  private TrustManager tm;
  private CertStatusManager csc;
  private Date currentTime=new Date();
  /**
   * Each OID is stored as both key and value, so adding an OID that HashMap sees as equal to a
   * stored one keeps a single entry.
   */
  private HashMap userInitialPolicySet = new HashMap();

  private boolean initialPolicyMappingInhibit = false;
  private boolean initialExplicitPolicy = true;
  private boolean initialAnyPolicyInhibit = false;
  private boolean checkCertStatus = true;
  private boolean verifyCertSign = true;
  private boolean ignoreUndeterminedCertStatus = false;
  private String hsmSelected;
  
  private static final byte[] flagBytes = {(byte)0x2a,(byte)0xfd,(byte)0x45,(byte)0x1b,};
  
  public DefaultCertPathBuilderParameters()
  {
        // flagBytes is never null here, so the byte is 0x30 and hsmSelected starts as the
        // one-character string "0".
        byte[] tmp = { (byte) ((flagBytes==null) ? -0x30:0x30) };
        hsmSelected = new String(tmp, 0);
  }
  
  public void addCert(X509Certificate cert)
  {
    certChain.add(cert);
  }
  
  public void addUserInitialPolicy(ASN1OID oid)
  {
    userInitialPolicySet.put(oid,oid);
  }
  
  public void addUserInitialPolicy(String polStr)
  {
    // The string is parsed by ASN1OID's constructor, so any parsing failure comes from that class
    // before the map is changed.
    ASN1OID oid = new ASN1OID(polStr);
    userInitialPolicySet.put(oid,oid);
  }
  
  public X509Certificate[] getCertChain()
  {
    // toArray copies the list into a new array, and every element must be an X509Certificate or
    // the store throws ArrayStoreException.
    return (X509Certificate[])certChain.toArray(new X509Certificate[0]);
  }
  
  public ArrayList getCertChainList()
  {
    // Returns the live list rather than a copy, so callers can add or remove certificates
    // directly.
    return certChain;
  }
  
  public CertStatusManager getCertStatusChecker()
  {
    return csc;
  }
  
  public Date getCurrentTime()
  {
    return currentTime;
  }
  
  public String getHSMSelecte() {
    return hsmSelected;
  }
  
  public TrustManager getTrustManager()
  {
    return tm;
  }
  
  public HashMap getUserInitialPolicySet()
  {
    return userInitialPolicySet;
  }
  
  public boolean isCheckCertStatus()
  {
    return checkCertStatus;
  }
  
  public boolean isIgnoreUndeterminedCertStatus()
  {
    return ignoreUndeterminedCertStatus;
  }
  
  public boolean isInitialAnyPolicyInhibit()
  {
    return initialAnyPolicyInhibit;
  }
  
  public boolean isInitialExplicitPolicy()
  {
    return initialExplicitPolicy;
  }
  
  public boolean isInitialPolicyMappingInhibit()
  {
    return initialPolicyMappingInhibit;
  }
  
  public boolean isVerifyCertSign()
  {
    return verifyCertSign;
  }
  
  public void setCertChain(X509Certificate[] certs)
  {
    // Appends rather than replaces: with two certificates already added, passing an array of three
    // leaves five, and a null array changes nothing.
    if (certs != null) {
      for (int i=0; i<certs.length; i++) {
        certChain.add(certs[i]);
      }
    }
  }
  
  public void setCertChainList(ArrayList certChain)
  {
    // The given list is stored by reference and is not copied or checked, so later addCert calls
    // write into the caller's list.
    this.certChain = certChain;
  }
  
  public void setCertStatusChecker(CertStatusManager csc)
  {
    this.csc = csc;
  }
  
  public void setCheckCertStatus(boolean check)
  {
    this.checkCertStatus = check;
  }
  
  public void setCurrentTime(Date currentTime)
  {
    // The value is stored as given, with no null check, and the builder later copies it into the
    // context.
    this.currentTime = currentTime;
  }
  
  /**
   * This setter pairs with getHSMSelecte, and the value is passed through to
   * CertPathContext.setHSMUseable.
   */
  public void setHSMUseable(String value)
  {
    this.hsmSelected = value;
  }
  
  public void setIgnoreUndeterminedCertStatus(boolean ignore)
  {
    ignoreUndeterminedCertStatus = ignore;
  }
  
  public void setInitialAnyPolicyInhibit(boolean initialAnyPolicyInhibit)
  {
    this.initialAnyPolicyInhibit = initialAnyPolicyInhibit;
  }
  
  public void setInitialExplicitPolicy(boolean initialExplicitPolicy)
  {
    this.initialExplicitPolicy = initialExplicitPolicy;
  }
  
  public void setInitialPolicyMappingInhibit(boolean initialPolicyMappingInhibit)
  {
    this.initialPolicyMappingInhibit = initialPolicyMappingInhibit;
  }
  
  public void setTrustManager(TrustManager tm)
  {
    this.tm = tm;
  }
  
  public void setUserInitialPolicySet(HashMap userInitialPolicySet)
  {
    this.userInitialPolicySet = userInitialPolicySet;
  }
  
  public void setVerifyCertSign(boolean verifyCertSign)
  {
    this.verifyCertSign = verifyCertSign;
  }
}
