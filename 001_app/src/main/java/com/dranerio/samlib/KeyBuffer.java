package com.dranerio.samlib;

public final class KeyBuffer
{
    public int[] words;

    public KeyBuffer()
    {
        words = new int[32];
    }

    public final void clear()
    {
        for(int i = 0; i < words.length; i++) words[i] = 0;
    }
}
