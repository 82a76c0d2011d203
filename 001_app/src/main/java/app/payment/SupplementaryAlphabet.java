/*
 * Maps supplementary code points onto a gap-free index space of 0 to 917507, so the shift
 * transforms can wrap within it. Planes 1 to 14 map straight down by 65536. Of planes 15 and 16,
 * only the last two code points of each are kept, packed onto the four indexes after plane 14.
 * toIndex and fromIndex invert each other over what isEncodable accepts.
 */
package app.payment;

/**
 * Supplementary code points, compacted to an index range that leaves out the private use
 * planes 15 and 16 except for the last two code points of each.
 */
public final class SupplementaryAlphabet extends Alphabet {
    private static final int SUPPLEMENTARY_START = 65536;
    /**
     * 917508 is the 917504 code points from 65536 to 983039 plus the four kept code points.
     */
    private static final int COMPACT_RANGE = 917508;
    private static final int CODE_POINT_LIMIT = 1114112;
    private static final int SURROGATE_SHIFT_B = 65534;
    private static final boolean assertionsDisabled;
    private static final int PLANE_15_START = 983040;
    private static final int PLANE_16_START = 1048576;
    private static final int SURROGATE_SHIFT_A = 65534;

    public SupplementaryAlphabet() {
        // The switch takes case 1 and breaks, so the constructor simply returns.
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
                                return;
                            case 1:
                                continue retry;
                            default:
                                continue;
                        }
                    }
            }

            return;
        }
    }

    @Override
    public int toIndex(int codePoint) {
        if (!assertionsDisabled && codePoint < 65536) {
            throw new AssertionError("A pre-compacted codepoint should be greater than 65536");
        }

        // Plane 16 drops the 65534 skipped points of both planes: 1114110 gives 917506 and 1114111
        // gives 917507.
        if (codePoint >= 1048576) {
            return codePoint - 65536 - 65534 - 65534;
        }

        if (codePoint < 983040) {
            return codePoint - 65536;
        }

        // Plane 15 drops its 65534 skipped points: 1048574 gives 917504 and 1048575 gives 917505.
        return codePoint - 65536 - 65534;
    }

    @Override
    public int fromIndex(int index) {
        // Reducing modulo 917508 and lifting negatives makes any shifted index wrap; for example,
        // -1 becomes 917507.
        int remainder = index % 917508;

        try {
            if (remainder < 0) {
                remainder += 917508;
            }
        } catch (Exception e) {
            throw e;
        }

        int codePoint = remainder + 65536;

        try {
            // The two additions are cumulative and must run in this order: index 917506 reaches
            // 983042, this step lifts it to 1048576, and the next check adds another 65534 to give
            // 1114110.
            if (codePoint >= 983040) {
                skipPlane15:
                while(true) {
                    switch(1) {
                        case 0:
                            continue skipPlane15;
                        case 1:
                            // Case 1 falls through to default, which breaks, so the addition
                            // happens once.
                            codePoint += 65534;
                        default:
                            break skipPlane15;
                    }
                }
            }
        } catch (Exception e) {
            throw e;
        }

        try {
            if (codePoint >= 1048576) {
                skipPlane16:
                while(true) {
                    switch(1) {
                        case 0:
                            continue skipPlane16;
                        case 1:
                            codePoint += 65534;
                        default:
                            break skipPlane16;
                    }
                }
            }
        } catch (Exception e) {
            throw e;
        }

        return codePoint;
    }

    @Override
    public int getRange() {

        try {
            while (true) {
                switch (1) {
                    case 0:
                        continue;
                    case 1:
                        return 917508;
                    default:
                        continue;
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean isEncodable(int codePoint) {
        // Accepts 65536 to 983039, 1048574, 1048575, 1114110 and 1114111; everything else,
        // including every BMP code point, is rejected.
        if (codePoint >= 65536 && (codePoint < 983040 || codePoint >= 1048574)) {
            if (codePoint >= 1048576 && codePoint < 1114110 || codePoint >= 1114112) {
                return false;
            }
            return true;
        }
        return false;
    }

    static {
        try {
            assertionsDisabled = !SupplementaryAlphabet.class.desiredAssertionStatus();
        } catch (Exception e) {
            throw e;
        }
    }
}
