/*
 * Finds several codes in one image by decoding it with a single wrapped Reader, then recursively
 * decoding crops to the left, above, right and below each code found. decodeMultiple starts the
 * recursion at offset zero, and collectRegions adds to one shared Vector, skipping results whose
 * text matches one already kept. translate shifts each result's points back into the full image's
 * coordinates, and an empty result list becomes a not-found ReaderException.
 */
package app.payment;

import java.util.Hashtable;
import java.util.Vector;

public final class BlockFinder implements MultipleBarcodeReader {
    /**
     * A leftover strip is searched only if it is wider or taller than this many pixels; a code
     * whose leftmost point is at x=80 leaves no left strip.
     */
    private static final int TILE_LIMIT = 100;
    private final Reader parser;

    public BlockFinder(Reader parser) {
        try {
            this.parser = parser;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Adds the crop's offset to every header point, so (10, 5) found in a crop taken at x=200
     * becomes (210, 5); text, data and handler pass through unchanged.
     */
    private static PayloadInfo translate(PayloadInfo info, int xOffset, int yOffset) {
        ResultPoint[] oldPoints = info.getHeaders();
        ResultPoint[] newPoints = new ResultPoint[oldPoints.length];

        for(int i = 0; i < oldPoints.length; ++i) {
            ResultPoint point = oldPoints[i];
            newPoints[i] = new ResultPoint((float)(point.getX() + (float)xOffset), (float)(point.getY() + (float)yOffset));
        }

        return new PayloadInfo(info.getText(), info.getData(), newPoints, info.getHandler());
    }

    private void collectRegions(SessionWrapper image, Hashtable hints, Vector results, int xOffset, int yOffset) {
        try {
            PayloadInfo info = null;

            try {
                // An AppBase failure just ends this branch of the search, while other exceptions
                // propagate to the caller.
                info = this.parser.decode(image, hints);
            } catch (AppBase e) {
                return;
            }

            boolean alreadyFound = false;

            // Duplicates are matched by text only, so a code seen again in an overlapping crop is
            // kept once, at its first position.
            for(int i = 0; i < results.size(); ++i) {
                if (((PayloadInfo)results.elementAt(i)).getText().equals(info.getText())) {
                    alreadyFound = true;
                    break;
                }
            }

            if (alreadyFound) {
                return;
            }

            // The stored result is translated, but the bounds below use info's own points, because
            // the crops are cut from the current image.
            results.addElement(translate(info, xOffset, yOffset));
            ResultPoint[] infoPoints = info.getHeaders();
            if (infoPoints == null) {
                return;
            }
            if (infoPoints.length == 0) {
                return;
            }

            int width = image.getWidth();
            int height = image.getHeight();
            // Mins start at the image size and maxes at zero so the first point sets all four
            // bounds.
            float minX = width;
            float minY = height;
            float maxX = 0.0F;
            float maxY = 0.0F;

            for(int i = 0; i < infoPoints.length; ++i) {
                ResultPoint point = infoPoints[i];
                float x = point.getX();
                float y = point.getY();
                if (x < minX) {
                    minX = x;
                }
                if (y < minY) {
                    minY = y;
                }
                if (x > maxX) {
                    maxX = x;
                }
                if (y > maxY) {
                    maxY = y;
                }
            }

            // Keep searching in the parts of the image left, above, right and below the found code.
            if (minX > TILE_LIMIT) {
                // Left and top strips begin at this image's origin, so the offsets stay as they
                // are; recursion stops when no strip passes TILE_LIMIT or decoding fails.
                this.collectRegions(image.crop(0, 0, (int) minX, height), hints, results, xOffset, yOffset);
            }
            if (minY > TILE_LIMIT) {
                this.collectRegions(image.crop(0, 0, width, (int) minY), hints, results, xOffset, yOffset);
            }
            if (maxX < width - TILE_LIMIT) {
                // The right strip begins at maxX, so maxX is added to xOffset; with maxX 300 in a
                // 500-wide image it crops 200 columns and maps their x back by +300.
                this.collectRegions(image.crop((int) maxX, 0, width - (int) maxX, height), hints, results,
                        xOffset + (int) maxX, yOffset);
            }
            if (maxY < height - TILE_LIMIT) {
                this.collectRegions(image.crop(0, (int) maxY, width, height - (int) maxY), hints, results,
                        xOffset, yOffset + (int) maxY);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public PayloadInfo[] decodeMultiple(SessionWrapper image, Hashtable hints) throws ReaderException {
        Vector base = new Vector();
        this.collectRegions(image, hints, base, 0, 0);
        if (base.isEmpty()) {
            throw ReaderException.getNotFound();
        } else {
            // Copies the Vector into an array in the order results were found.
            int size = base.size();
            PayloadInfo[] found = new PayloadInfo[size];

            for(int i = 0; i < size; ++i) {
                found[i] = (PayloadInfo) base.elementAt(i);
            }

            return found;
        }
    }

    @Override
    public PayloadInfo[] decodeMultiple(SessionWrapper image) throws ReaderException {
        // Delegates with null hints.
        return this.decodeMultiple(image, null);
    }
}
