package com.dranerio.samlib;

public interface PaddingScheme {
    public byte[] pad(byte[] a);
    public byte[] unpad(byte[] a);
}
