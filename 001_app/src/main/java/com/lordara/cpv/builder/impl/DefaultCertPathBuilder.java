/*
 * Turns generic builder parameters into a CertPathContext. engineBuild accepts only
 * DefaultCertPathBuilderParameters and copies the chain, trust and status managers, validation
 * time, checking flags, initial policy settings and HSM setting into a new context. It returns
 * that context without checking the chain itself, so any validation is left to whoever uses the
 * context.
 */
package com.lordara.cpv.builder.impl;

import com.lordara.cpv.CertPathContext;
import com.lordara.cpv.builder.CertPathBuilderParameters;
import com.lordara.cpv.builder.CertPathBuilderSpi;
import com.lordara.cpv.manager.CertStatusManager;
import com.lordara.cpv.manager.TrustManager;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;

public class DefaultCertPathBuilder extends CertPathBuilderSpi
{
  
  private static final byte[] keyBytes = {(byte)0x0b,(byte)0xa6,(byte)0xfb,(byte)0xa6,(byte)0xec,(byte)0xec,
      (byte)0x0e,(byte)0xf1,(byte)0x05,(byte)0xee,(byte)0x0c,(byte)0xf0,(byte)0xfc,(byte)0x50,
      (byte)0xb0,(byte)0xf5,(byte)0xff,(byte)0xfc,(byte)0x51,(byte)0xbb,(byte)0xfa,(byte)0x42,
      (byte)0xd9,(byte)0xdc,(byte)0xfc,(byte)0x02,(byte)0xe9,(byte)0x06,(byte)0xf5,(byte)0x2e,
      (byte)0xdb,(byte)0xf0,(byte)0xfb,(byte)0x21,(byte)0xec,(byte)0xea,(byte)0x09,(byte)0x23,
      (byte)0xca,(byte)0x09,(byte)0xfa,(byte)0x05,(byte)0xfc,(byte)0xf0,(byte)0x1f,(byte)0xec,
      (byte)0xec,(byte)0x0e,(byte)0xf1,(byte)0x05,(byte)0xee,(byte)0x0c,(byte)0xf0,(byte)0xfc,
      (byte)0x42};
  
  // keyBytes에 숨겨진 문자열을 복원한다.
  private static String decodeString(int arg0 ,int arg1 ,int arg2) {
    
    // Unlike the decoder in CertPathBuilder, the output length here is 52-arg0*3, the first byte
    // is arg1*2+80 and the table index starts at arg2+5. Each later byte is still the previous one
    // minus keyBytes[j] minus 3.
    int j = arg2+4;
    int subKey = arg1*2+80;
    int limit = 52-arg0*3;
    byte[] rbt = new byte[limit];
    int pos;
    
    if (keyBytes==null) {
      subKey = limit-subKey-3;
      pos = 0;
    }
    else {
      pos = 0;
    }
    
    while(true) {
      int next = pos+1;
      rbt[pos] = (byte)(subKey);  
      if(next == limit) {
        
        return new String(rbt, 0);
      }
      j++;
      subKey = subKey-keyBytes[j]-3;
      pos = next;
    }
  }
  
  @Override
  protected CertPathContext engineBuild(CertPathBuilderParameters params) throws InvalidAlgorithmParameterException
  {  
    // instanceof is false for null, so a null argument throws the same
    // InvalidAlgorithmParameterException as a wrong parameter type. All three decoder arguments
    // come from keyBytes[16].
    if (!(params instanceof DefaultCertPathBuilderParameters)) {   throw new InvalidAlgorithmParameterException(decodeString(keyBytes[16]+1, keyBytes[16]+1, keyBytes[16]));
    }
    
    DefaultCertPathBuilderParameters dfparams = (DefaultCertPathBuilderParameters)params;
    X509Certificate[] certs = dfparams.getCertChain();
    TrustManager tm = dfparams.getTrustManager();
    CertStatusManager csc = dfparams.getCertStatusChecker();
    boolean ignoreUndeterminedCertStatus = dfparams.isIgnoreUndeterminedCertStatus();
    // getCertChain returns a newly allocated array, so later changes to the parameter object's
    // list do not change the array handed to the context.
    CertPathContext cpc = new CertPathContext(certs);
    cpc.setTrustManager(tm);
    cpc.setCertStatusChecker(csc);
    // The time, the flags and the policy map are passed as the parameter object holds them,
    // including a null time or a map the caller still holds.
    cpc.setCurrentTime(dfparams.getCurrentTime());
    cpc.setCheckCertStatus(dfparams.isCheckCertStatus());
    cpc.setVerifyCertSign(dfparams.isVerifyCertSign());
    cpc.setIgnoreUndeterminedCertStatus(dfparams.isIgnoreUndeterminedCertStatus());
    cpc.setInitialAnyPolicyInhibit(dfparams.isInitialAnyPolicyInhibit());
    cpc.setInitialExplicitPolicy(dfparams.isInitialExplicitPolicy());
    cpc.setInitialPolicyMappingInhibit(dfparams.isInitialPolicyMappingInhibit());
    cpc.setUserInitialPolicySet(dfparams.getUserInitialPolicySet());
    // SetHSMCode
    cpc.setHSMUseable(dfparams.getHSMSelecte());
    return cpc;
  }
}
