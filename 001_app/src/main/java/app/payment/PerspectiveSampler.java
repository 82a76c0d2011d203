package app.payment;

/**
 * Builds a square grid by mapping each grid cell centre through a perspective transform and
 * reading the image pixel there.
 */
public final class PerspectiveSampler extends GridSampler {

    @Override
    public BitMatrix sample(BitMatrix image, int dimension,
                            float x0, float y0, float x1,
                            float y1, float x2, float y2,
                            float x3, float y3, float x0p,
                            float y0p, float x1p,
                            float y1p, float x2p,
                            float y2p, float x3p,
                            float y3p)
            throws ReaderException {
        try {
            PerspectiveTransform transform = PerspectiveTransform
                    .quadrilateralToQuadrilateral(x0, y0, x1,
                            y1, x2, y2, x3,
                            y3, x0p, y0p, x1p,
                            y1p, x2p, y2p,
                            x3p, y3p);

            BitMatrix bits = sample(image, dimension,
                    transform);
            return bits;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public BitMatrix sample(BitMatrix image, int dimension,
                            PerspectiveTransform transform) throws ReaderException {
        BitMatrix bits = new BitMatrix(dimension);
        // One row of x,y pairs, e.g. dimension 21 gives 42 floats.
        float[] points = new float[dimension << 1];
        for (int y = 0; y < dimension; y++) {
            int max = points.length;
            // Adding 0.5 samples the cell centre, e.g. cell 3 is read at 3.5.
            float iValue = y + 0.5f;
            for (int x = 0; x < max; x += 2) {
                points[x] = (x / 2) + 0.5f;
                points[x + 1] = iValue;
            }
            transform.transformPoints(points);
            // Every point passes through checkAndNudgePoints before any pixel is read.
            checkAndNudgePoints(image, points);
            try {
                // Any point outside the image becomes a ReaderException, and the whole grid is
                // dropped rather than left partly filled.
                for (int x = 0; x < max; x += 2) {
                    if (image.get((int) points[x], (int) points[x + 1])) {
                        bits.set(x / 2, y);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                // a transformed point lies outside the image
                throw ReaderException.create();
            }
        }
        return bits;
    }
}
