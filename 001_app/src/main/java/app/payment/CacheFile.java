/*
 * Pairs a name with a file and opens buffered reads of it on demand; each openStream call returns
 * a new stream that the caller must close.
 */
package app.payment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CacheFile {
    private String name;
    private File file;

    public CacheFile(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public InputStream openStream() throws IOException {
        return new BufferedInputStream(new FileInputStream(this.file));
    }

    public File getFile() {
        return this.file;
    }

    public String getName() {
        return this.name;
    }
}
