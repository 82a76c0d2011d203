package com.lordara.pki.util;

/**
 * Hexadecimal text of byte arrays (the same as {@link com.lordara.core.wrapper.util.Hex}).
 */
public class Hex extends com.lordara.core.wrapper.util.Hex {
}
