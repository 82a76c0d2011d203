/*
 * Pairs a username with a challenge and derives an HMAC-based Base64 value from their
 * concatenation. computeChallengeHash produces that value for a given second input, and
 * verifyChallenge recomputes it and compares it with a supplied string, so both calls must receive
 * the same second input to agree. xorTransform is a separate static helper that applies a fixed
 * character XOR pattern.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;

public class ServerData {

	String userName;
	String challenge;

    public boolean verifyChallenge(String paramString1, String paramString2)
    {
      // Concatenates userName then challenge; a null field is written as the text "null".
      String str1 = new StringBuilder().insert(0, this.userName).append(this.challenge).toString();

      String str2 = null;
      try {
        str2 = CryptoHelper.hmacBase64(str1, paramString2);
      } catch (AuthException localAuthException) {
        localAuthException.printStackTrace();
      }
      return str2.equals(paramString1);
    }

    public String computeChallengeHash(String paramString)
    {
      String str1 = new StringBuilder().insert(0, this.userName).append(this.challenge).toString();

      String str2 = null;
      try {
        str2 = CryptoHelper.hmacBase64(str1, paramString);
      } catch (AuthException localAuthException) {
        localAuthException.printStackTrace();
      }
      return str2;
    }

    public ServerData(String paramString1, String paramString2)
    {
      this.userName = paramString1;
      this.challenge = paramString2;
    }

    public void setUserName(String paramString)
    {
      this.userName = paramString;
    }

    public void setChallenge(String paramString)
    {
      this.challenge = paramString;
    }

    // XORs characters from the end, alternating between keys 0x67 and 0x8
    public static String xorTransform(String paramString)
    {
      // XOR is its own inverse and the pattern depends only on length, so applying the method
      // twice restores the input; an empty string returns empty. For length 3, indices 2 and 0 use
      // 0x67 and index 1 uses 0x8.
      int i = paramString.length();
      char[] arrayOfChar = new char[i];
      i--;
      while (i >= 0) {
        char c = paramString.charAt(i);
        int j = i - 1;
        arrayOfChar[i] = ((char)(c ^ 0x67));
        if (j < 0) {
          break;
        }
        i = j - 1;
        arrayOfChar[j] = ((char)(paramString.charAt(j) ^ 0x8));
      }
      return new String(arrayOfChar);
    }
}
