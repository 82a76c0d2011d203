package com.quarenex.secureelementframeworklib;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
