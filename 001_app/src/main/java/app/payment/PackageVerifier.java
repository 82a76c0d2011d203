package app.payment;

import java.io.File;

/**
 * Checks that the app's own package file is there and not empty before a request from outside is
 * handled; a package that fails stops the screen.
 */
public class PackageVerifier {

    public static void verifyPackage(String pathToApk) {
        File apk = new File(pathToApk);
        if (!apk.exists() || apk.length() == 0) {
            throw new SecurityException(pathToApk);
        }
    }
}
