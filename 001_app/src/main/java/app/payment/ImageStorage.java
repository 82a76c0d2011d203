/*
 * Key-based file store: entries are added from a file, a stream or a writer, and read back as
 * cache files.
 */
package app.payment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ImageStorage {
    CacheFile get(String key);

    void put(String key, File file, boolean move) throws IOException;

    void putStream(String key, InputStream inputStream) throws IOException;

    void putWriter(String key, ContentWriter contentWriter) throws IOException;

    void remove(String key);

    void clear();
}
