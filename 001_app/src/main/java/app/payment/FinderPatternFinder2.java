/*
 * Searches a rectangular window of a BitMatrix for a small target: a black run bordered on each
 * side by a white run, each about moduleSize pixels long. find scans rows from the window's middle
 * outward with a three-state run counter and passes each row hit whose runs fit to
 * handlePossibleCenter, which confirms it with crossCheckVertical down the hit's column. Confirmed
 * centers collect in possibleCenters; a second sighting near an earlier one ends the search,
 * otherwise the first stored center is returned, and an empty list throws ReaderException.
 */
package app.payment;

import java.util.Vector;

public final class FinderPatternFinder2
{
    private final BitMatrix image;
    /**
     * Scratch counters for crossCheckVertical, reset at its start: [0] white above, [1] black, [2]
     * white below.
     */
    private final int[] stateCount;
    private final Vector possibleCenters;
    private final ResultPointCallback resultPointCallback;
    private final int startX;
    private final int startY;
    private final int width;
    private final int height;
    private final float moduleSize;
    
    public FinderPatternFinder2(final BitMatrix image, final int startX, final int startY, final int width, final int height, final float moduleSize, final ResultPointCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new Vector(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.stateCount = new int[3];
        this.resultPointCallback = resultPointCallback;
    }
    
    private float crossCheckVertical(final int n, final int n2, final int n3, final int n4) {
        final BitMatrix image = this.image;
        final int height = this.image.getHeight();
        final int[] stateCount = this.stateCount;
        stateCount[2] = (stateCount[0] = 0);
        stateCount[1] = 0;
        int n5 = n;
        int n6;
        // Walk up from row n counting black pixels, stopping at the top edge, at the first white
        // pixel, or once the run exceeds n3.
        while (true) {
            n6 = n5;
            if (n5 < 0) {
                break;
            }
            if (!image.get(n2, n5)) {
                break;
            }
            if (stateCount[1] > n3) {
                break;
            }
            ++stateCount[1];
            --n5;
        }
        if (n6 < 0) {
            return Float.NaN;
        }
        if (stateCount[1] > n3) {
            return Float.NaN;
        }
        while (n6 >= 0) {
            if (image.get(n2, n6)) {
                break;
            }
            if (stateCount[0] > n3) {
                return Float.NaN;
            }
            ++stateCount[0];
            --n6;
        }
        if (stateCount[0] > n3) {
            return Float.NaN;
        }
        int n8 = n + 1;
        while (n8 < height) {
            if (!image.get(n2, n8)) {
                break;
            }
            if (stateCount[1] > n3) {
                break;
            }
            ++stateCount[1];
            ++n8;
        }
        // Go on only if the walk down stopped at white before the bottom edge and the black run
        // stayed within n3.
        if (n8 != height && stateCount[1] <= n3) {
            while (n8 < height && !image.get(n2, n8)) {
                if (stateCount[2] > n3) {
                    break;
                }
                ++stateCount[2];
                ++n8;
            }
            if (stateCount[2] > n3) {
                return Float.NaN;
            }
            // The vertical total must differ from the horizontal total n4 by less than 40%: with
            // n4 = 12 the limit is 24 / 5 = 4.8, so totals 8 to 16 pass.
            if (Math.abs(stateCount[0] + stateCount[1] + stateCount[2] - n4) * 5 >= n4 * 2) {
                return Float.NaN;
            }
            if (this.isRatioValid(stateCount)) {
                return centerFromEnd(stateCount, n8);
            }
        }
        return Float.NaN;
    }
    
    private boolean isRatioValid(final int[] array) {
        final float n = this.moduleSize / 2.0f;
        for (int i = 0; i < 3; ++i) {
            // Each run must lie strictly within half a module of moduleSize: with moduleSize 4,
            // counts of 3, 4 and 5 pass while 2 and 6 fail.
            if (Math.abs(this.moduleSize - array[i]) >= n) {
                return false;
            }
        }
        return true;
    }
    
    private AlignmentPattern handlePossibleCenter(final int[] array, final int n, final int n2) {
        final int n3 = array[0] + array[1] + array[2];
        final float centerFromEnd = centerFromEnd(array, n2);
        // The vertical check runs down column centerFromEnd from row n, allowing each run up to
        // twice the horizontal black count.
        final float crossCheckVertical = this.crossCheckVertical(n, (int)centerFromEnd, 2 * array[1], n3);
        if (!Float.isNaN(crossCheckVertical)) {
            final float n4 = (array[0] + array[1] + array[2]) / 3.0f;
            for (int size = this.possibleCenters.size(), i = 0; i < size; ++i) {
                final AlignmentPattern alignmentPattern = (AlignmentPattern)this.possibleCenters.elementAt(i);
                // When aboutEquals matches a stored candidate, the sighting counts as a second
                // confirmation and a new pattern at the current position is returned.
                if (alignmentPattern.aboutEquals(n4, crossCheckVertical, centerFromEnd)) {
                    return new AlignmentPattern(centerFromEnd, crossCheckVertical, n4);
                }
            }
            final AlignmentPattern alignmentPattern2 = new AlignmentPattern(centerFromEnd, crossCheckVertical, n4);
            this.possibleCenters.addElement(alignmentPattern2);
            if (this.resultPointCallback != null) {
                this.resultPointCallback.foundPossibleResultPoint(alignmentPattern2);
            }
        }
        return null;
    }
    
    private static float centerFromEnd(final int[] array, final int n) {
        // The center is the end column minus the trailing run minus half the middle run: end 20
        // with runs 4, 4, 4 gives 20 - 4 - 2 = 14.
        return n - array[2] - array[1] / 2.0f;
    }
    
    public AlignmentPattern find() throws ReaderException {
        final int n = this.startX;
        final int n2 = this.height;
        final int n3 = n + this.width;
        final int n4 = this.startY + (n2 >> 1);
        final int[] array = new int[3];
        AlignmentPattern handlePossibleCenter;
        // With height 5 the row offsets come out 0, -1, +1, -2, +2, so each row of the window is
        // scanned once.
        for (int i = 0; i < n2; ++i) {
            // Rows are scanned outward from the middle, alternating below and above
            final int n5 = n4 + (((i & 0x1) == 0x0) ? (i + 1 >> 1) : (-(i + 1 >> 1)));
            array[2] = (array[0] = 0);
            array[1] = 0;
            int j = n;
            // Leading white pixels are skipped so counting starts at the first black pixel, which
            // moves the state from 0 to 1.
            while (j < n3 && !this.image.get(j, n5)) {
                ++j;
            }
            int k = 0;
            for (; j < n3; ++j) {
                if (this.image.get(j, n5)) {
                    if (k == 1) {
                        ++array[k];
                    }
                    else if (k == 2) {
                        if (this.isRatioValid(array)) {
                            handlePossibleCenter = this.handlePossibleCenter(array, n5, j);
                            if (handlePossibleCenter != null) {
                                return handlePossibleCenter;
                            }
                        }
                        // Whether or not a pattern was found, the trailing white run becomes the
                        // next candidate's leading run and this black pixel starts its middle run.
                        array[0] = array[2];
                        array[1] = 1;
                        array[2] = 0;
                        k = 1;
                    }
                    else {
                        ++k;
                        ++array[k];
                    }
                }
                else {
                    if (k == 1) {
                        ++k;
                    }
                    ++array[k];
                }
            }
            // A candidate ending at the window's right edge is checked here, with n3 as its end
            // column.
            if (this.isRatioValid(array)) {
                handlePossibleCenter = this.handlePossibleCenter(array, n5, n3);
                if (handlePossibleCenter != null) {
                    return handlePossibleCenter;
                }
            }
        }
        if (this.possibleCenters.isEmpty()) {
            throw ReaderException.getInstance();
        }
        // Fallback: the first center confirmed only once.
        return (AlignmentPattern)this.possibleCenters.elementAt(0);
    }
}
