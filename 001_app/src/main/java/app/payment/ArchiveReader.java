package app.payment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the entries of an archive (the app's own package file) for the integrity checks, each
 * with its place in the archive, in name order.
 */
public class ArchiveReader {
    private ZipFile zipFile;

    public ArrayList<IndexedZipEntry> readEntries(String path) throws IOException {
        zipFile = new ZipFile(path);
        ArrayList<IndexedZipEntry> entries = new ArrayList<IndexedZipEntry>();
        Enumeration<? extends ZipEntry> e = zipFile.entries();
        int count = 0;
        while (e.hasMoreElements()) {
            entries.add(new IndexedZipEntry(e.nextElement(), count++, zipFile));
        }
        Collections.sort(entries);
        return entries;
    }

    public void close() throws IOException {
        if (zipFile != null) {
            zipFile.close();
        }
    }
}
