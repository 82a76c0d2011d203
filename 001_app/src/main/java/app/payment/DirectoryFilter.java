/*
 * Lets a FileFilter-based file listing keep only the entries that are directories.
 */
package app.payment;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        return pathname.isDirectory();
    }

}
