package com.lordara.pki.util;

/**
 * Base64 of the PKI module (the same as {@link com.lordara.core.util.Base64Util}).
 */
public class Base64Util extends com.lordara.core.util.Base64Util {
}
