package com.dranerio.samlib;

public final class CipherMode
{
    public int value;

    private CipherMode(int value)
    {
        this.value = value;
    }

    public static final CipherMode ENCRYPT = new CipherMode(1);
    public static final CipherMode DECRYPT = new CipherMode(0);

}
