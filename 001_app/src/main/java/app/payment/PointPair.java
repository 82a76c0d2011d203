/*
 * Holds two ResultPoints and an index in immutable fields, and renders them as text.
 */
package app.payment;

import app.text.StringDecoder;

/**
 * Encapsulates two <code>{@link ResultPoint}</code>s.
 */
public class PointPair {
    private final ResultPoint first;
    private final ResultPoint second;
    private final int index;

    /**
     * The constructor is private, so instances can only be created inside this class.
     */
    private PointPair(ResultPoint first, ResultPoint second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public ResultPoint getFirst() {
        return first;
    }

    public ResultPoint getSecond() {
        return second;
    }

    @Override
    public String toString() {
        // The output is the first point, a decoded separator, the second point, a slash and the
        // index. A null point prints as null through StringBuilder.append.
        return new StringBuilder().append(first).append(StringDecoder.decode("", '\f', '\0')).append(second).append('/').append(index).toString();
    }
}
