package app.payment;

/**
 * The screens' check of the app's own package file (payment-screens' copy of the member it calls;
 * main-screen writes this class): the same check as PackageVerifier.
 */
public class ChecksumVerifier {

    public static void verifyArchive(String path) {
        PackageVerifier.verifyPackage(path);
    }
}
