/*
 * Holds a detected BitMatrix together with its ResultPoint array; both are set once in the
 * constructor, and the getters return the same references they were given, with no copy.
 */
package app.payment;

public final class DetectionResult {
    private final BitMatrix header;
    private final ResultPoint[] points;

    public DetectionResult(BitMatrix header, ResultPoint[] points) {
        try {
            this.header = header;
        } catch (Exception e) {
            throw e;
        }

        try {
            this.points = points;
        } catch (Exception e) {
            throw e;
        }
    }

    public BitMatrix getHeader() {
        try {
            return this.header;
        } catch (Exception e) {
            throw e;
        }
    }

    public ResultPoint[] getPoints() {
        try {
            return this.points;
        } catch (Exception e) {
            throw e;
        }
    }
}
