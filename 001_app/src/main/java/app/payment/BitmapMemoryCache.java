/*
 * Holds decoded bitmaps in a memory-only least-recently-used cache keyed by name, filled from
 * ready bitmaps or by decoding existing files.
 */
package app.payment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import java.io.File;

public class BitmapMemoryCache implements BitmapCache {
    private LruCache<String, Bitmap> cache;

    public BitmapMemoryCache(final int maxCapacity) {
        // With LruCache's default sizeOf each entry counts as one, so maxCapacity caps the number
        // of bitmaps, not their bytes.
        this.cache = new LruCache<>(maxCapacity);
    }

    @Override
    public void putFromFile(String name, File file) {
        if (file != null && file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            this.cache.put(name, bitmap);
        }
    }

    @Override
    public Bitmap get(final String url) {
        return this.cache.get(url);
    }

    @Override
    public void put(final String name, final Bitmap bitmap) {
        // LruCache rejects null values, so a null bitmap is skipped instead.
        if (bitmap != null) {
            this.cache.put(name, bitmap);
        }
    }

    @Override
    public void clear() {
        this.cache.evictAll();
    }
}
