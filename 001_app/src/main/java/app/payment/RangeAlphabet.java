/*
 * Alphabet of code points 1 to 127. Decoders use it to step a code point down and to wrap shifted
 * values back into that range.
 */
package app.payment;

public final class RangeAlphabet extends Alphabet {
    private static final boolean assertionsOff = !RangeAlphabet.class.desiredAssertionStatus();
    private static final int CODE_POINT_COUNT = 127;
    private static final int MAX_CODE_POINT_EXCLUSIVE = 128;
    private static final int MIN_CODE_POINT = 1;

    @Override
    public int previous(int code) {
        // Does not wrap. For example, a code of 1 gives 0, and next() maps 0 back to 1.
        return code - 1;
    }

    // Wraps any value into the range 1..127
    @Override
    public int next(int code) {
        // Example: 127 % 127 = 0, and adding 1 gives 1. For -1, -1 % 127 = -1, which is raised to
        // 126 and then becomes 127.
        int next = code % CODE_POINT_COUNT;
        if (next < 0) {
            next += CODE_POINT_COUNT;
        }
        ++next;
        // This check runs only when assertions are enabled for this class.
        if (!assertionsOff && next <= 0) {
            throw new AssertionError("An expanded codepoint is always expected to be > 0");
        }
        return next;
    }

    @Override
    public int size() {
        return CODE_POINT_COUNT;
    }

    @Override
    public boolean isValid(int code) {
        return code >= MIN_CODE_POINT && code < MAX_CODE_POINT_EXCLUSIVE;
    }
}
