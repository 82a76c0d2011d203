/*
 * Reads a two-dimensional code from a binary image into a PayloadInfo. Without the markerB hint, a
 * Detector finds the code and supplies the header matrix and its points. With the hint,
 * rectifyMatrix samples an upright pure image and no detection points are reported. Either matrix
 * goes through the one MatrixDecoder, whose charset and debug info, when present, are added as
 * parameters.
 */
package app.payment;

import java.util.Hashtable;

public class MatrixReader implements Reader {

    /**
     * Shared zero-length array used as the detection points on the pure-image path.
     */
    private static final ResultPoint[] EMPTY_READERS = new ResultPoint[0];
    private final MatrixDecoder detector = new MatrixDecoder();

    @Override
    public PayloadInfo decode(BinaryBitmap image) throws ReaderException, FormatException, ChecksumException {
        return decodeWithHints(image, null);
    }

    @Override
    public PayloadInfo decodeWithHints(BinaryBitmap image, Hashtable hints) throws ReaderException, FormatException, ChecksumException {
        DetectorResult detectorResult;
        ResultPoint[] points;
        if (hints == null || !hints.containsKey(MarkerConstants.markerB)) {
            DetectionResult detectionResult = new Detector(image.getBitMatrix()).detectWithHints(hints);
            detectorResult = this.detector.decodeBitMatrix(detectionResult.getHeader(), hints);
            points = detectionResult.getPoints();
        } else {
            detectorResult = this.detector.decodeBitMatrix(rectifyMatrix(image.getBitMatrix()), hints);
            points = EMPTY_READERS;
        }
        PayloadInfo result = new PayloadInfo(detectorResult.getBits(), detectorResult.getPoints(), points, Encoding.DEFAULT);
        if (detectorResult.getCharset() != null) {
            result.putParam(ParamKey.CHARACTER_SET, detectorResult.getCharset());
        }
        if (detectorResult.getDebugInfo() != null) {
            result.putParam(ParamKey.ERROR_CORRECTION, detectorResult.getDebugInfo().toString());
        }
        return result;
    }

    @Override
    public void reset() {
    }

    public MatrixDecoder getDetector() {
        return this.detector;
    }

    // Samples an unrotated, pure code image into one bit per module
    public static BitMatrix rectifyMatrix(BitMatrix image) throws ReaderException {
        int height = image.getHeight();
        int width = image.getWidth();
        int minDimension = Math.min(height, width);
        int[] topLeftFinderPattern = image.getTopLeftOnBit();
        if (topLeftFinderPattern == null) {
            throw ReaderException.getInstance();
        }
        int index;
        int x = topLeftFinderPattern[0];
        int y = topLeftFinderPattern[1];
        // Walk the diagonal of the top-left pattern to measure the module size
        for (index = x; index < minDimension && y < minDimension && image.get(index, y); index++) {
            y++;
        }
        // Reaching the smaller dimension means the diagonal never left the on region, so no size
        // can be measured.
        if (index == minDimension || y == minDimension) {
            throw ReaderException.getInstance();
        }
        // Diagonal run length: a first on bit at (10,10) with on bits through (13,13) gives index
        // 14 and size 4.
        int moduleSize = index - topLeftFinderPattern[0];
        if (moduleSize == 0) {
            throw ReaderException.getInstance();
        }
        // Scans row y leftward from the right edge for its last on bit, stopping at the end of the
        // diagonal run.
        int right = width - 1;
        while (right > index && !image.get(right, y)) {
            right--;
        }
        if (right <= index) {
            throw ReaderException.getInstance();
        }
        // Makes right exclusive so the span counts whole modules; a span that is not a multiple of
        // the size is rejected.
        right++;
        if ((right - index) % moduleSize != 0) {
            throw ReaderException.getInstance();
        }
        int dimension = ((right - index) / moduleSize) + 1;
        // Sampling steps back half a module from the run's end; size 1 still steps back one pixel.
        int midSizeHalf = moduleSize != 1 ? moduleSize >> 1 : 1;
        int max = index - midSizeHalf;
        y -= midSizeHalf;
        // The last sample, dimension - 1 modules past the start, must lie inside the image both
        // ways, or the read fails below.
        if (((dimension - 1) * moduleSize) + max < width && ((dimension - 1) * moduleSize) + y < height) {
            BitMatrix matrix = new BitMatrix(dimension);
            for (int jj = 0; jj < dimension; jj++) {
                int cellY = (jj * moduleSize) + y;
                for (int ii = 0; ii < dimension; ii++) {
                    if (image.get((ii * moduleSize) + max, cellY)) {
                        matrix.set(ii, jj);
                    }
                }
            }
            return matrix;
        }
        throw ReaderException.getInstance();
    }
}
