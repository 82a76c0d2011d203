package payment;

import java.io.File;

/**
 * Checks that the app's own package file is there and readable before a request from outside is
 * handled; a package that can't be read stops the screen.
 */
public class ApkIntegrityChecker {

    public static void verify(String pathToApk) {
        File apk = new File(pathToApk);
        if (!apk.isFile() || !apk.canRead()) {
            throw new SecurityException(pathToApk);
        }
    }
}
