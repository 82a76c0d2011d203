/*
 * Maps code point 0 and code points 128 to 2047 onto a gap-free index space of 0 to 1920, so the
 * shift transforms can add or subtract an offset on an index and still wrap inside the same set.
 * toIndex and fromIndex are inverses over encodable code points, and getRange reports the wrap
 * size.
 */
package app.payment;

/**
 * Code points 0 and 128 to 2047, compacted to an index range of 1921 values.
 */
public final class Compact11BitAlphabet extends Alphabet {
    private static final boolean assertionsDisabled;
    private static final int CODE_POINT_OFFSET = 127;
    private static final int MAX_11_BIT = 2048;
    private static final int RANGE = 1921;

    public Compact11BitAlphabet() {
        super();
    }

    @Override
    public int toIndex(int codePoint) {
        if (codePoint == 0) {
            return 0;
        } else {
            try {
                if (!assertionsDisabled && codePoint - 127 <= 0) {
                    throw new AssertionError("A compacted codepoint is always expected to be > 0");
                }
            } catch (Exception e) {
                throw e;
            }

            // Example: 128 gives 1 and 2047 gives 1920, which leaves index 0 for code point 0.
            return codePoint - 127;
        }
    }

    @Override
    public int fromIndex(int index) {
        // Any int is reduced modulo 1921 so that shifted indexes wrap: -1 stays -1, is lifted to
        // 1920, then becomes 2047; 1921 becomes 0 and maps to code point 0.
        int codePoint = index % 1921;
        if (codePoint == 0) {
            return 0;
        }

        if (codePoint < 0) {
            codePoint += 1921;
        }

        codePoint += 127;

        if (!assertionsDisabled && codePoint < 127) {
            throw new AssertionError("An expanded 11-bit code point should be greater than 127");
        }

        return codePoint;
    }

    @Override
    public int getRange() {
        retry:
        while(true) {
            switch(1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while(true) {
                        switch(0) {
                            case 0:
                                return 1921;
                            case 1:
                                continue retry;
                            default:
                                continue;
                        }
                    }
            }

            return 1921;
        }
    }

    @Override
    public boolean isEncodable(int codePoint) {
        // True only for 0 and for 128 to 2047.
        return codePoint >= 0 && (codePoint <= 0 || codePoint >= 128) && codePoint < 2048;
    }

    static {
        assertionsDisabled = !Compact11BitAlphabet.class.desiredAssertionStatus();
    }
}
