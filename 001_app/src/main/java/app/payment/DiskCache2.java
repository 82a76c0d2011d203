/*
 * Keeps a size-bounded set of files in one directory, keyed by file name, in a map whose order
 * runs from least to most recently used because each hit is moved to the end. store and putFile
 * place a file under its key, add its length to a shared running total, then evict from the front
 * of the map while the total exceeds maxSize. remove, store, putFile and clear take the write
 * lock, and get takes the read lock. The constructor creates the directory and starts a background
 * thread running a cleanup task that is given this cache.
 */
package app.payment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DiskCache2 {
    private File directory;
    private long maxSize;
    private Map<String, FileInfo> entries;
    private AtomicLong totalSize;
    private ReadWriteLock lock;
    private Lock readLock, writeLock;
    private static final String EMPTY_STRING = "";
    /**
     * Returns null on a miss; an entry whose file no longer exists on disk is dropped before
     * returning null, and a hit is re-inserted at the newest end.
     */
    public  File get(String key){
        readLock.lock();
        try {
            FileInfo info = entries.get(key);
            if (info == null) {
                return null;
            } else if (!info.file.exists()) {
                removeEntry(key, info);
                return null;
            } else {
                replaceEntry(key, info);
                return info.file;
            }
        } finally {
            readLock.unlock();
        }

    }

    public DiskCache2(File directory, long maxSize) {
        totalSize = new AtomicLong();
        lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        writeLock = lock.writeLock();
        this.directory = directory;
        this.maxSize = maxSize;
        // LinkedHashMap keeps insertion order; replaceEntry's remove-then-put is what turns that
        // into recency order.
        this.entries = Collections.synchronizedMap(new LinkedHashMap<String, FileInfo>(1024));
        ensureDirectory();
        startEvictionThread();

    }

    /**
     * A maxSize of zero or less disables the limit. Example: maxSize 100 and total 120 gives true.
     */
    private boolean isOverLimit() {
        return maxSize > 0 && totalSize.get() > maxSize;
    }

    /**
     * The key is used directly as the file name, and addEntry keys by file.getName(), so both
     * refer to the same entry for plain names.
     */
    private File fileFor(String key) {
        return new File(directory, key);
    }

    private void commitFile(File file) {
        addEntry(file);
        trimToSize();
    }

    /**
     * remove takes the write lock again, which works because ReentrantReadWriteLock's write lock
     * is reentrant.
     */
    private void trimToSize() {
        if (isOverLimit()) {
            for (Map.Entry<String, FileInfo> entry : collectEvictable()) {
                remove(entry.getKey());
            }
        }
    }

    /**
     * Collects entries in access order until the remaining size would drop below the limit.
     */
    private List<Map.Entry<String, FileInfo>> collectEvictable() {
        // Example: maxSize 100, total 150, oldest files 30, 40 and 50 long. After 30 the remainder
        // is 120; after 40 it is 80, which is below 100, so two entries are evicted.
        List<Map.Entry<String, FileInfo>> evictionSet = new ArrayList<>();
        long evictableSize = 0;
        Iterator<Map.Entry<String, FileInfo>> it;
        for (it = entries.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, FileInfo> e = it.next();
            evictionSet.add(e);
            evictableSize += e.getValue().file.length();
            if (totalSize.get() - evictableSize < maxSize) {
                break;
            }
        }
        return evictionSet;
    }

    private void removeEntry(String key, FileInfo info) {
        // Subtracts the length recorded in FileInfo rather than re-reading the file.
        totalSize.addAndGet(-info.length);
        entries.remove(key);
    }

    private void addEntry(File file) {
        FileInfo info = new FileInfo(file);
        entries.put(file.getName(), info);
        totalSize.addAndGet(file.length());
    }

    private void replaceEntry(String key, FileInfo info) {
        // Removing and re-inserting moves the key to the end of the order, marking it newest.
        entries.remove(key);
        entries.put(key, info);
    }

    private void writeToFile(ContentWriter writer, File file) throws FileNotFoundException, IOException {
        BufferedOutputStream bos = null;
        try {
            // FileOutputStream truncates any existing file for this key.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            writer.writeTo(bos);
            bos.flush();
        } finally {
            // The stream is closed even when writeTo throws; the exception still reaches store,
            // which then skips commitFile.
            IoUtils.closeQuietly(bos);
        }
    }

    private void ensureDirectory() {
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    private void startEvictionThread() {
        new Thread(new CacheCleanupTask(this, null)).start();
    }

    /**
     * Accessor for the cache's write lock.
     */
    public static Lock getWriteLock(DiskCache2 cache) {
        return cache.writeLock;
    }

    /**
     * Accessor for the cache directory.
     */
    public static File getDirectory(DiskCache2 cache) {
        return cache.directory;
    }

    /**
     * Registers an existing file with the given cache.
     */
    public static void registerFile(DiskCache2 cache, File file) {
        // Only records the entry; no trimming runs here, so the total may exceed maxSize until the
        // next commit.
        cache.addEntry(file);
    }

    public void putFile(String key, File srcFile) {
        writeLock.lock();
        try {
            ensureDirectory();
            File file = fileFor(key);
            // Moves the source file into the cache directory under the key name before it is
            // registered and trimmed.
            srcFile.renameTo(file);
            commitFile(file);
        } finally {
            writeLock.unlock();
        }
    }

    public void remove(String key) {
        writeLock.lock();
        try {
            FileInfo info = entries.get(key);
            // Unknown keys are ignored.
            if (info == null) return;
            removeEntry(key, info);
            info.file.delete();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Writes the content produced by the given writer into the cache under the key.
     */
    public void store(String key, ContentWriter writer) throws IOException {
        writeLock.lock();
        try {
            ensureDirectory();
            File file = fileFor(key);
            writeToFile(writer, file);
            commitFile(file);
        } finally {
            writeLock.unlock();
        }
    }

    public void clear() {
        writeLock.lock();
        try {
            // Iterates over a copy of the keys because remove changes the map.
            for (String key : new ArrayList<String>(entries.keySet())) {
                remove(key);
            }
        } finally {
            writeLock.unlock();
        }
    }

}
