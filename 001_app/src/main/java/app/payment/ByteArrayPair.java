/*
 * Holds two byte arrays side by side; the constructor stores the given references and each getter
 * returns its one unchanged.
 */
package app.payment;

public final class ByteArrayPair {

    private final byte[] first;
    private final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getSecond() {
        return this.second;
    }

    public byte[] getFirst() {
        return this.first;
    }

}
