package app.payment;

import java.util.Hashtable;

/**
 * Wraps another reader and tries it on four quarter-size regions, then one centred region. The
 * first region that decodes wins.
 */
public final class QuadrantDecoder implements Reader {

    private final Reader delegate;

    public QuadrantDecoder(Reader reader) {
        this.delegate = reader;
    }

    @Override
    public DecodeResult decode(ImageSource image)
            throws ReaderException, DecodeException, InvalidDataException {
        // Same as the two-argument form with null hints.
        DecodeResult result = decode(image, null);
        return result;
    }

    @Override
    public DecodeResult decode(
            ImageSource image,
            Hashtable hints) throws ReaderException, DecodeException,
            InvalidDataException {
        int width = image.getCount();
        int height = image.getStatus();
        // Halving truncates, so with a width of 101 each quarter is 50 wide and column 100 lies in
        // no quarter.
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        ImageSource topLeft = image.slice(0, 0, halfWidth, halfHeight);
        try {

            DecodeResult result = this.delegate.decode(topLeft,
                    hints);
            return result;

        } catch (ReaderException ignored) {
            // nothing found here, try the next quadrant
        }

        ImageSource topRight = image.slice(halfWidth, 0, halfWidth, halfHeight);
        try {

            DecodeResult result = this.delegate.decode(topRight,
                    hints);
            return result;

        } catch (ReaderException ignored) {
            // nothing found here, try the next quadrant
        }

        ImageSource bottomLeft = image.slice(0, halfHeight, halfWidth, halfHeight);
        try {

            DecodeResult result = this.delegate.decode(bottomLeft,
                    hints);
            return result;

        } catch (ReaderException ignored) {
            // nothing found here, try the next quadrant
        }

        ImageSource bottomRight = image.slice(halfWidth, halfHeight, halfWidth, halfHeight);
        try {

            DecodeResult result = this.delegate.decode(bottomRight,
                    hints);
            return result;

        } catch (ReaderException ignored) {
            // nothing found here, try the centre
        }

        // Centred quarter-size region, e.g. width 200 gives a slice from x=50 that is 100 wide. A
        // failure here is not caught, so this ReaderException reaches the caller.
        ImageSource center = image
                .slice(halfWidth / 2, halfHeight / 2, halfWidth, halfHeight);
        DecodeResult result = this.delegate.decode(center,
                hints);

        return result;
    }

    @Override
    public void reset() {
        // The delegate holds any state, so reset is forwarded.
        this.delegate.reset();
    }
}
