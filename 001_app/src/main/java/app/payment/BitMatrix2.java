package app.payment;

import app.text.StringDecoder;

public final class BitMatrix2
{
    private final int height;
    private final int width;
    private final byte[][] bits;
    
    public BitMatrix2(final int width, final int height) {
        this.width = width;
        this.height = height;
        this.bits = new byte[height][width];
    }
    
    public int getHeight() {
        return this.height;
    }
    
    public void setBit(final int n, final int n2, final boolean b) {
        this.bits[n2][n] = (byte)(b ? 1 : 0);
    }
    
    public byte getBit(final int n, final int n2) {
        return this.bits[n2][n];
    }
    
    public void setByte(final int n, final int n2, final byte b) {
        this.bits[n2][n] = b;
    }
    
    public byte[][] getBits() {
        return this.bits;
    }
    
    public void setValue(final int n, final int n2, final int n3) {
        this.bits[n2][n] = (byte)n3;
    }
    
    public void fill(final byte b) {
        for (int i = 0; i < this.height; ++i) {
            for (int j = 0; j < this.width; ++j) {
                this.bits[i][j] = b;
            }
        }
    }
    
    public int getWidth() {
        return this.width;
    }
    
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer(2 * this.width * this.height + 2);
        for (int i = 0; i < this.height; ++i) {
            for (int j = 0; j < this.width; ++j) {
                switch (this.bits[i][j]) {
                    case 0: {
                        sb.append(StringDecoder.transformInterned("", 'O', '\u0003'));
                        break;
                    }
                    case 1: {
                        sb.append(StringDecoder.decode("", '\u00c3', 'G', '\u0001'));
                        break;
                    }
                    default: {
                        sb.append(StringDecoder.transformInterned("", 'P', '\u0004'));
                        break;
                    }
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
