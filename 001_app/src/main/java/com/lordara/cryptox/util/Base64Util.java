package com.lordara.cryptox.util;

/**
 * Base64 (the same as {@link com.lordara.core.util.Base64Util}).
 */
public class Base64Util extends com.lordara.core.util.Base64Util {
}
