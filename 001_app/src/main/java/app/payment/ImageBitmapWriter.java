/*
 * Pairs a bitmap with its cache key and writes the bitmap to a given stream as PNG.
 */
package app.payment;

import android.graphics.Bitmap;

import java.io.OutputStream;

public class ImageBitmapWriter implements ContentWriter {

    public final BitmapDiskCache imageKey;
    public final Bitmap bitmap;

    public ImageBitmapWriter(BitmapDiskCache imageKey, Bitmap bitmap) {
        this.imageKey = imageKey;
        this.bitmap = bitmap;
    }

    @Override
    public void writeTo(OutputStream outputStream) {
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
    }
}
