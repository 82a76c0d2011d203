/*
 * The first call on a fresh install writes a random UUID string to a file; every later call, even
 * after a restart, returns that file's text.
 */
package com.teltara.solution.ymobilemonitor.library.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

/*
Creates and retrieves installation ID
The ID is created once, stored in the INSTALLATION file and cached in memory
*/

public final class InstallationId {
    private static String cachedId = null;

    /**
     * Synchronized on the class so two first calls cannot both create the file or race on the
     * cache.
     */
    public synchronized static String getInstallationId(Context context) {
        if (cachedId==null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if(!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    // A UUID string is 36 ASCII characters, so the default charset encodes it the
                    // same way it is decoded below.
                    byte[] data = UUID.randomUUID().toString().getBytes();
                    out.write(data);
                    out.close();
                }
                // The file is read back even right after it is written, so the new and the
                // existing case return the text in the same way.
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();

                cachedId = new String(bytes);
            } catch (Exception e) {
                // An I/O failure becomes unchecked; cachedId stays null, so the next call tries
                // again.
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }
}
