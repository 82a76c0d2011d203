/*
 * Produces random numeric or hex strings of at least 20 characters for the ValueProvider methods,
 * drawing on fresh SecureRandom instances and padding short results with random decimal digits.
 */
package com.dalleria.touchen.onepass.sdk.common;

import java.security.SecureRandom;

public class SecureIdGenerator implements ValueProvider {
  @Override
  public String getLabel() {
    long labelTime = System.currentTimeMillis();
    long labelRand1 = new SecureRandom().nextLong();
    long labelRand2 = new SecureRandom().nextLong();
    long labelRand3 = new SecureRandom().nextLong();

    // An absolute long has at most 19 digits, so padding adds at least one; Math.abs leaves
    // Long.MIN_VALUE negative, giving a leading minus sign.
    long labelLing = Math.abs((labelTime&labelRand1|labelRand2)^labelRand3);
    String labelString = Long.toString(labelLing);
    final int length = labelString.length();
    // pad with random digits up to 20 characters
    for (int i=length; i<20; i++) {
      labelString += new SecureRandom().nextInt(10);
    }

    return labelString;
  }

  @Override
  public synchronized String getSecret() {
    long tokenLong3 = 0;
    try {
      // Within this synchronized method the sleep holds the lock about a millisecond per call; if
      // interrupted, the value stays 0 and becomes "0" plus 19 random digits.
      Thread.sleep(1);
      tokenLong3 = Math.abs(new SecureRandom().nextLong() % 10000000000000L);
    } catch(InterruptedException e) {
    }
    String tokenString = Long.toString(tokenLong3);
    final int length = tokenString.length();
    // pad with random digits up to 20 characters
    for (int i=length; i<20; i++) {
      tokenString += new SecureRandom().nextInt(10);
    }

    return tokenString;
  }

  @Override
  public String getKey() {
    long keyTime = System.currentTimeMillis();

    long keyRand1 = new SecureRandom().nextLong();
    long keyRand2 = new SecureRandom().nextLong();
    long keyRand3 = new SecureRandom().nextLong();
    long keyLong = (keyTime&keyRand1|keyRand2)^keyRand3;

    // A hex long has 1 to 16 characters, negatives always 16, so "1A2B" gets 16 random decimal
    // digits appended.
    String keyString = Long.toHexString(keyLong).toUpperCase();
    final int length = keyString.length();
    // pad with random digits up to 20 characters
    for (int i=length; i<20; i++) {
      keyString += new SecureRandom().nextInt(10);
    }

    return keyString;
  }
}
