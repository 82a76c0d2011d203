/*
 * Shared base for the Base64 helpers: process writes into output and records the number of bytes
 * written in outputLength.
 */
package com.dalleria.touchen.onepass.sdk.raonhttps;

abstract class Base64Coder {
    public byte[] output;
    public int outputLength;

    public abstract boolean process(byte[] input, int offset, int length, boolean finish);

    public abstract int estimateOutputSize(int inputSize);
}
