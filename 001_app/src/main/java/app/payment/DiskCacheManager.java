package app.payment;

import app.text.StringDecoder;
import android.content.Context;

import java.io.File;
import java.util.HashMap;

public class DiskCacheManager {
    private static boolean initialized;
    private static DiskCacheManager instance;
    private File cacheDir;
    private HashMap<String, ImageStorage> entries;

    static {
        initialized = false;
        instance = new DiskCacheManager();
    }

    private DiskCacheManager() {
        this.entries = new HashMap<>();
    }

    public static void initialize(Context context) {
        if (!initialized) {
            DiskCacheManager obj = instance;
            synchronized (obj) {
                if (!initialized) {
                    instance.resolveCacheDir(context);
                    initialized = true;
                }
            }
        }
    }

    public static DiskCacheManager getInstance() {
        if (initialized) {
            return instance;
        }
        throw new IllegalStateException(StringDecoder.decode("", '\u0087', '\u0005'));
    }

    private void resolveCacheDir(Context context) {
        this.cacheDir = context.getCacheDir();
    }

    public boolean contains(String pkgName) {
        return this.entries.containsKey(pkgName);
    }

    public ImageStorage get(String pkgName) throws ServiceException {
        ImageStorage entry;
        synchronized (this.entries) {
            entry = this.entries.get(pkgName);
            if (entry == null) {
                throw new ServiceException(String.format(StringDecoder.decode("", 'i', '\u0002'), pkgName));
            }
        }
        return entry;
    }

    public ImageStorage createEntry(String pkgName, int maxSize) throws ResultException {
        DiskCache entry;
        synchronized (this.entries) {
            if (this.entries.get(pkgName) != null) {
                throw new ResultException(String.format(StringDecoder.decode("", 'n', '\u0002'), pkgName));
            }
            entry = new DiskCache(new File(this.cacheDir, pkgName), maxSize);
            this.entries.put(pkgName, entry);
        }
        return entry;
    }
}
