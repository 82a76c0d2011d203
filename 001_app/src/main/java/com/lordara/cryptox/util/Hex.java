package com.lordara.cryptox.util;

/**
 * Hexadecimal text of byte arrays (same as {@link com.lordara.core.wrapper.util.Hex}).
 */
public class Hex extends com.lordara.core.wrapper.util.Hex {
}
