/*
 * Builds a CertPathContext through a pluggable CertPathBuilderSpi. getInstance compares the
 * requested algorithm name with a string that decodeString rebuilds from keyBytes, and it rejects
 * any other non-null name with NoSuchAlgorithmException. Otherwise it wraps a new
 * DefaultCertPathBuilder. build then hands the parameters unchanged to the wrapped provider, so
 * the parameter checks and the construction both happen in engineBuild.
 */
package com.lordara.cpv.builder;

import com.lordara.cpv.CertPathContext;
import com.lordara.cpv.builder.impl.DefaultCertPathBuilder;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;

/**
 * 설정된 조건대로 인증서 경로 체인을 구성하여 CertPathContext를 돌려준다.
 */

public class CertPathBuilder
{
  /**
   * The provider behind every build call; it is set only by the constructor and is never checked
   * for null.
   */
  private CertPathBuilderSpi builderSpi;

  private static final byte[] keyBytes = {(byte)0x35,(byte)0x73,(byte)0x5c,(byte)0x1d,(byte)0xdc,(byte)0xfc,(byte)0x02,
      (byte)0xe9,(byte)0x06,(byte)0xf5,(byte)0xb9,(byte)0xf2,(byte)0x07,(byte)0xef,(byte)0x50,(byte)0xaf,(byte)0xfc,(byte)0xf8,
      (byte)0x51,(byte)0xb8,(byte)0xea,(byte)0x0c,(byte)0xf3,(byte)0xfc,(byte)0x43,(byte)0xdb,(byte)0xf0,(byte)0xfb,(byte)0x21,
      (byte)0xec,(byte)0xea,(byte)0x09,(byte)0x23,(byte)0xca,(byte)0x09,(byte)0xfa,(byte)0x05,(byte)0xfc,(byte)0xf0,(byte)0x4f,
      (byte)0xe3,(byte)0x17,(byte)0xdc,(byte)0xd2,(byte)0x02,(byte)0xf5,(byte)0xfa,(byte)0x06,(byte)0xf2,(byte)0x09,(byte)0xf8,
      (byte)0x4a,};
  
  public CertPathBuilder(CertPathBuilderSpi builderSpi)
  {
    this.builderSpi = builderSpi;
  }
  
  // keyBytes에 숨겨진 문자열을 복원한다.
  private static String decodeString(int arg0 ,int arg1 ,int arg2) {
    
    // The first output byte is arg0+32, and each later byte is the previous one minus keyBytes[j]
    // minus 3, with j starting at arg1+5. The output length is 28-arg2*3 (arg2 = 0 gives 28
    // bytes), so the result depends only on the three arguments and the table.
    int j = arg1+4;
    byte[] keys = keyBytes;
    int subKey = arg0+32;
    int length = 28-arg2*3;
    byte[] rbt = new byte[length];
    int limit = length-1;
    int pos;
    
    if (keys==null) {
      pos = 0;
      subKey = limit-j-3;
    }
    else {
      pos = 0;
    }

    while(true) {
      j++;
      rbt[pos] = (byte)(subKey);  
      if(pos == limit) {
        
        // This deprecated String constructor takes each char's low byte from the array and sets
        // its high byte to 0.
        return new String(rbt, 0);
      }
      pos++;
      subKey = subKey-keys[j]-3;
    }
  }
  
  public static CertPathBuilder getInstance(String algorithm) throws NoSuchAlgorithmException
  {
 
    // A null algorithm skips the check, so it gets a default builder just as the expected name
    // does.
    if (algorithm != null && !(algorithm.equals(decodeString(-keyBytes[4], -1, keyBytes[12]) )))
    {
    	
      throw new NoSuchAlgorithmException(decodeString(keyBytes[32], 
          -keyBytes[29], 0) + algorithm +
          decodeString(0, keyBytes[36], -keyBytes[5]));
    }
    return new CertPathBuilder(new DefaultCertPathBuilder());
  }
  
  public CertPathContext build(CertPathBuilderParameters params) throws InvalidAlgorithmParameterException
  {
    return builderSpi.engineBuild(params);
  }
}
