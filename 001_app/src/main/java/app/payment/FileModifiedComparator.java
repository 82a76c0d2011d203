/*
 * Orders files by last-modified time, oldest first; files with unreadable times report zero and
 * sort first.
 */
package app.payment;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator<File> {
    public int compare(final File file, final File file2) {
        return Long.valueOf(file.lastModified()).compareTo(Long.valueOf(file2.lastModified()));
    }
}
