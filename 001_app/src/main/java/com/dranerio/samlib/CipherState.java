package com.dranerio.samlib;

public final class CipherState
{
    public int[] stateWords;
    public KeyBuffer keyBuffer;

    public int[] saveWords;
    public int offset;

    public int[] tempWords;
    public int rounds;
    public int total;

    public CipherState()
    {
        this.stateWords = new int[4];
        this.stateWords[0] = (this.stateWords[1] = this.stateWords[2] = this.stateWords[3] = 0);
        this.keyBuffer = new KeyBuffer();
        this.keyBuffer.clear();
        this.saveWords = new int[4];
        this.saveWords[0] = (this.saveWords[1] = this.saveWords[2] = this.saveWords[3] = 0);
        this.offset = 0;
        this.tempWords = new int[4];
        this.tempWords[0] = (this.tempWords[1] = this.tempWords[2] =this.tempWords[3] = 0);
        this.rounds = 0;
        this.total = 0;
    }
}
