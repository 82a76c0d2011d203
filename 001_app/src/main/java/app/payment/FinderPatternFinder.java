package app.payment;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>This class attempts to find finder patterns in a QR Code. Finder patterns are the square
 * markers at three corners of a QR Code.</p>
 */
public class FinderPatternFinder 
{


    private static final int MAX_PATTERN_MODULES = 8;

    /** minimum hit count for a candidate center to be counted as confirmed */
    private static final int MIN_PATTERN_HITS = 2;

    /** minimum number of rows to skip between scanned rows */
    public static final int PATTERN_SKIP_FACTOR = 3;

    /** number of modules used to derive the initial row skip from the image height */
    public static final int MAX_SKIP_ESTIMATE = 57;

    private final BitMatrix matrix;
    private final Vector possibleCenters;
    private boolean hasSkippedRows;
    private final int[] crossCheckStates;
    private final ResultPointCallback resultPointCallback;

    /**
     * <p>Creates a finder that will search the image for three finder patterns.</p>
     * 
     * @param image image to search
     */
    public FinderPatternFinder(BitMatrix image) {
        this(image, null);
    }

    public FinderPatternFinder(BitMatrix image, ResultPointCallback resultPointCallback) {
        this.matrix = image;
        this.possibleCenters = new Vector();
        this.crossCheckStates = new int[5];
        this.resultPointCallback = resultPointCallback;
    }

    private int getSkipEstimate() {
        int startSize = possibleCenters.size();
        if (startSize <= 1) {
            return 0;
        }
        HitPoint firstPattern = null;
        for (int i = 0; i < startSize; i++) {
            HitPoint currentPattern = (HitPoint) possibleCenters.elementAt(i);
            if (currentPattern.getHitCount() >= MIN_PATTERN_HITS) {
                if (firstPattern != null) {
                    this.hasSkippedRows = true;
                    return (int) (Math.abs(firstPattern.getX() - currentPattern
                            .getX()) - Math.abs(firstPattern.getY()
                            - currentPattern.getY())) / 2;
                }
                firstPattern = currentPattern;
            }
        }
        return 0;
    }

    private static float centerFromEnd(int[] stateCount, int end) {
        return (end - stateCount[4] - stateCount[3])
                - stateCount[2] / 2.0f;
    }

    private boolean hasConsistentModuleSizes() {
        int startSize = possibleCenters.size();
        int startSizeFiltered = 0;
        float totalModuleSize = 0.0F;

        // sum the module sizes and count the candidates with enough hits
        for (int i = 0; i < startSize; ++i) {
            HitPoint center = (HitPoint)possibleCenters.elementAt(i);

            if (center.getHitCount() < MIN_PATTERN_HITS) {
                continue;
            }

            startSizeFiltered += 1;
            totalModuleSize += (center.getRadius());
        }

        // fewer than three confirmed candidates
        if (startSizeFiltered < 3)
            return false;

        float averageModuleSize = totalModuleSize / startSize;

        float sizeVar = 0.0F;

        for (int i = 0; i < startSize; ++i) {
            HitPoint center = (HitPoint)possibleCenters.elementAt(i);

            sizeVar += Math.abs((center.getRadius()) -
                                             averageModuleSize);
        }

        return sizeVar <= (0.05f * totalModuleSize);
    }

    /**
     * <p>
     * After a vertical and horizontal scan finds a potential finder pattern, this method "cross check"
     * that pattern to see if the same proportions are detected in the orthogonal scan pattern.</p>
     * 
     * @param startI row where a finder pattern was detected
     * @param centerJ center of the section that appears to cross a finder pattern
     * @param maxCount maximum reasonable number of modules that should be
     * observed in any reading state, based on the results of the horizontal scan
     * @param originalStateCountTotal The original state count total.
     * @return vertical center of the finder pattern, or {@link Float#NaN} if not found
     */
    private float crossCheckVertical(int startI,
                                      int centerJ,
                                      int maxCount,
                                      int originalStateCountTotal) {
        BitMatrix image = this.matrix;

        int maxI = image.getHeight();
        int[] stateCount = clearCrossCheckStates();

        int to;

        for (to = startI; to >= 0; to--) {
            if (image.get(centerJ, to)) {
                stateCount[2]++;
            } else {
                break;
            }
        }
        if (to < 0) {
            return Float.NaN;
        }
        for (; to >= 0; to--) {
            if (!image.get(centerJ, to) && stateCount[1] <= maxCount) {
                stateCount[1]++;
            } else {
                break;
            }
        }
        // Ran off the edge or too many modules in this state
        if (to < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        for (; to >= 0; to--) {
            if (image.get(centerJ, to) && stateCount[0] <= maxCount) {
                stateCount[0]++;
            } else {
                break;
            }
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        for (to = startI + 1; to < maxI; to++) {
            if (image.get(centerJ, to)) {
                stateCount[2]++;
            } else {
                break;
            }
        }
        if (to == maxI) {
            return Float.NaN;
        }
        for (; to < maxI; to++) {
            if (!image.get(centerJ, to) && stateCount[3] < maxCount) {
                stateCount[3]++;
            } else {
                break;
            }
        }
        if (to == maxI || stateCount[3] >= maxCount) {
            return Float.NaN;
        }
        for (; to < maxI; to++) {
            if (image.get(centerJ, to) && stateCount[4] < maxCount) {
                stateCount[4]++;
            } else {
                break;
            }
        }
        if (stateCount[4] >= maxCount) {
            return Float.NaN;
        }

        // If we found a finder-pattern-like section, but its size is more than 40% different than
        // the original, assume it's a false positive
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] +
                stateCount[4];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }

        return foundPatternCross(stateCount) ? centerFromEnd(stateCount, to) : Float.NaN;
    }

    private int[] clearCrossCheckStates() {
        crossCheckStates[0] = 0;
        crossCheckStates[1] = 0;
        crossCheckStates[2] = 0;
        crossCheckStates[3] = 0;
        crossCheckStates[4] = 0;
        return crossCheckStates;
    }

    private HitPoint[] selectBestPatterns() throws ReaderException {

        int startSize = possibleCenters.size();
        if (startSize < 3) {
            // Couldn't find enough finder patterns
            throw ReaderException.getNotFoundInstance();
        }

        // Filter out candidates whose module size is too far from the average
        float nBase = startSize;
        if (startSize > 3) {
            float totalModuleSize = 0.0f;
            float square = 0.0f;

            for (int i = 0; i < startSize; i++)
            {
                float center = ((HitPoint)possibleCenters.elementAt(i)).getRadius();
                totalModuleSize += center;
                square += center * center;
            }

            float average = totalModuleSize / nBase;
            float stdDev = (float)Math.sqrt(square / nBase
                            - average * average);

            ListSorter.sort(
               possibleCenters,
               new DistanceComparator(average)
               );

            float deviation = (.2F * average);
            deviation = Math.max(deviation, stdDev);

            for (int i = 0; i < possibleCenters.size() && possibleCenters.size() > 3; i++) {
                HitPoint center = (HitPoint)possibleCenters.elementAt(i);

                if (Math.abs(center.getRadius() - average) >
                           deviation) {
                    possibleCenters.removeElementAt(i);
                    i--;
                }
            }
        }

        if (possibleCenters.size() > 3) {
            // Sort again and keep only the first three candidates.
            float totalSize = 0.0f;

            for (int i = 0; i < possibleCenters.size(); i++) {

                float size = (
                 (HitPoint)possibleCenters.elementAt(i)).getRadius();
                totalSize += size;
            }

            float average = totalSize / (float)possibleCenters.size();

            ListSorter.sort(
               possibleCenters,
               new AverageSizeComparator(average)
               );

            possibleCenters.setSize(3);
        }

        return new HitPoint[] {
                (HitPoint)possibleCenters.elementAt(0),
                (HitPoint)possibleCenters.elementAt(1),
                (HitPoint)possibleCenters.elementAt(2)
                };
    }

    /**
     * <p>Like {@link #crossCheckVertical(int, int, int, int)}, and in fact is basically identical,
     * except it reads horizontally instead of vertically. This is used to cross-cross 
     * check a vertical cross check and vice-versa.</p>
     * 
     * @param startJ column where a finder pattern was detected
     * @param centerI center of the section that appears to cross a finder pattern
     * @param maxCount maximum reasonable number of modules that should be
     * observed in any reading state, based on the results of the vertical scan
     * @param originalStateCountTotal The original state count total.
     * @return horizontal center of the finder pattern, or {@link Float#NaN} if not found
     */
    private float crossCheckHorizontal(int startJ,
                                         int centerI,
                                         int maxCount,
                                         int originalStateCountTotal) {
        BitMatrix image = this.matrix;

        int maxJ = image.getWidth();
        int[] stateCount = clearCrossCheckStates();

        int from;
        for (from = startJ; from >= 0; from--) {
            if (image.get(from, centerI)) {
                stateCount[2]++;
            } else {
                break;
            }
        }
        if (from < 0) {
            return Float.NaN;
        }
        for (; from >= 0; from--) {
            if (!image.get(from, centerI) &&
                 stateCount[1] <= maxCount) {
                stateCount[1]++;
            } else {
                break;
            }
        }
        // Ran off the edge or too many modules in this state
        if (from < 0 ||
             stateCount[1] > maxCount) {
            return Float.NaN;
        }
        for (; from >= 0; from--) {
            if (image.get(from, centerI) &&
                 stateCount[0] <= maxCount) {
                stateCount[0]++;
            } else {
                break;
            }
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        for (from = startJ + 1; from < maxJ; from++) {
            if (image.get(from, centerI)) {
                stateCount[2]++;
            } else {
                break;
            }
        }
        if (from == maxJ) {
            return Float.NaN;
        }
        for (; from < maxJ; from++) {
            if (!image.get(from, centerI) &&
                 stateCount[3] < maxCount) {
                stateCount[3]++;
            } else {
                break;
            }
        }
        if (from == maxJ ||
             stateCount[3] >= maxCount) {
            return Float.NaN;
        }
        for (; from < maxJ; from++) {
            if (image.get(from, centerI) &&
                 stateCount[4] < maxCount) {
                stateCount[4]++;
            } else {
                break;
            }
        }
        if (stateCount[4] >= maxCount) {
            return Float.NaN;
        }

        // If we found a finder-pattern-like section, but its size is significantly different than
        // the original, assume it's a false positive
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] +
                stateCount[4];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= originalStateCountTotal) {
            return Float.NaN;
        }

        return foundPatternCross(stateCount) ? centerFromEnd(stateCount, from) : Float.NaN;
    }
    
    /**
     * <p>Checks whether the five run lengths (black, white, black, white, black) have roughly
     * the 1:1:3:1:1 proportions of a finder pattern.</p>
     *
     * @param stateCount counts of the five runs
     * @return true if the proportions are close enough to those of a finder pattern
     */
    public static boolean foundPatternCross(int[] stateCount) {
        int totalFinderWidth = 0;
        for (int i = 0; i < 5; i++) {
            int isfound = stateCount[i];
            if (isfound == 0) {
                return false;
            }
            totalFinderWidth += isfound;
        }
        if (totalFinderWidth < 7) {
            // Fewer pixels than modules in a finder pattern
            return false;
        }
        int moduleSize = ( totalFinderWidth << 8 ) / 7 ;
        int maxVariance = moduleSize / 2;
        // Allow less than 50% variance from 1-1-3-1-1 proportions
        return Math.abs(moduleSize - (stateCount[0] << 8)) < maxVariance &&
                Math.abs(moduleSize - (stateCount[1] << 8)) < maxVariance &&
                Math.abs(3 * moduleSize - (stateCount[2] << 8)) < 3 * maxVariance &&
                Math.abs(moduleSize - (stateCount[3] << 8)) < maxVariance &&
                Math.abs(moduleSize - (stateCount[4] << 8)) < maxVariance;
    }

    public Vector getPossibleCenters() {
        return possibleCenters;
    }

    /**
     * <p>Searches the image for three finder patterns.</p>
     *
     * @param hints optional hints to detector
     * @return {@link FinderResult} holding the three best finder patterns
     * @throws ReaderException if three finder patterns can't be found
     */
    public FinderResult find(Hashtable hints) throws ReaderException {
        boolean tryHarder = hints != null && hints.containsKey(MarkerConstants.TRY_HARDER);
        BitMatrix image = this.matrix;
        int maxI = image.getHeight();
        int maxJ = image.getWidth();
        // Rows to skip between scans, derived from the image height
        int iSkip = (3 * maxI) / (4 * MAX_SKIP_ESTIMATE);
        if (iSkip < PATTERN_SKIP_FACTOR || tryHarder) {
            iSkip = PATTERN_SKIP_FACTOR;
        }

        boolean done = false;
        int[] stateCount = new int[5];
        for (int i = iSkip - 1; i < maxI && !done; i += iSkip) {
            // Get a row of black/white values
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            stateCount[3] = 0;
            stateCount[4] = 0;
            int currentState = 0;
            for (int j = 0; j < maxJ; j++) {
                if (image.get(j, i)) {
                    // Black pixel
                    if ((currentState & 1) == 1) { // Counting white pixels
                        currentState++;
                    }
                    stateCount[currentState]++;
                } else { // White pixel
                    if ((currentState & 1) == 0) { // Counting black pixels
                        if (currentState == 4) { // A winner?
                            if (foundPatternCross(stateCount)) { // Yes
                                boolean confirmed = handlePossibleCenter(stateCount, i, j);
                                if (confirmed) {
                                    // Start examining every other line.
                                    iSkip = 2;
                                    if (this.hasSkippedRows) {
                                        done = hasConsistentModuleSizes();
                                    } else {
                                        int rowSkip = getSkipEstimate();
                                        if (rowSkip > stateCount[2]) {
                                            i += rowSkip - stateCount[2] - iSkip;
                                            j = maxJ - 1;
                                        }
                                    }
                                    // Clear state to start looking again
                                    currentState = 0;
                                    stateCount[0] = 0;
                                    stateCount[1] = 0;
                                    stateCount[2] = 0;
                                    stateCount[3] = 0;
                                    stateCount[4] = 0;
                                } else { // Not confirmed, advance a bit
                                    stateCount[0] = stateCount[2];
                                    stateCount[1] = stateCount[3];
                                    stateCount[2] = stateCount[4];
                                    stateCount[3] = 1;
                                    stateCount[4] = 0;
                                    currentState = 3;
                                }
                            } else { // No, advance a bit
                                stateCount[0] = stateCount[2];
                                stateCount[1] = stateCount[3];
                                stateCount[2] = stateCount[4];
                                stateCount[3] = 1;
                                stateCount[4] = 0;
                                currentState = 3;
                            }
                        } else { // Shift up
                            stateCount[++currentState]++;
                        }
                    } else { // Counting white pixels
                        stateCount[currentState]++;
                    }
                }
            }
            if (foundPatternCross(stateCount)) {
                boolean confirmed = handlePossibleCenter(stateCount, i, maxJ);
                if (confirmed) {
                    iSkip = stateCount[0];
                    if (this.hasSkippedRows) {
                        // Found a third one
                        done = hasConsistentModuleSizes();
                    }
                }
            }
        }

        HitPoint[] patternInfo = selectBestPatterns();
        ResultPoint.orderBestPatterns(patternInfo);

        return new FinderResult(patternInfo);
    }

    public BitMatrix getImage() {
        return matrix;
    }

    /**
     * <p>Called when a horizontal scan finds a possible finder pattern. Cross-checks it
     * vertically and horizontally and records or confirms the center.</p>
     *
     * @param stateCount reading state module counts from horizontal scan
     * @param i row where finder pattern may be found
     * @param j end of possible finder pattern in row
     * @return true if a finder pattern candidate was correctly handled
     */
    public boolean handlePossibleCenter(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        float centerJ = centerFromEnd(stateCount, j);
        float centerI = crossCheckVertical(i, (int) centerJ, stateCount[2], stateCountTotal);
        if (!Float.isNaN(centerI)) {
            // Re-check horizontally through the vertical center
            centerJ = crossCheckHorizontal((int)centerJ, (int)centerI, stateCount[2], stateCountTotal);
            if (!Float.isNaN(centerJ)) {
                float estimatedModuleSize = stateCountTotal / 7.0f;
                boolean confirmed = false;
                for (int index = 0; index < possibleCenters.size(); index++) {
                    HitPoint center = (HitPoint) possibleCenters.elementAt(index);
                    // Look for about the same center and module size:
                    if (center.hits(estimatedModuleSize, centerI, centerJ)) {
                        center.incrementHitCount();
                        confirmed = true;
                        break;
                    }
                }
                if (!confirmed) {
                    HitPoint point = new HitPoint(centerJ, centerI, estimatedModuleSize);
                    possibleCenters.addElement(point);
                    if (resultPointCallback != null) {
                        try {
                            resultPointCallback.foundPossibleResultPoint(point);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }
}
