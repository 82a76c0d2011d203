package app.payment;

import app.text.StringDecoder;

/**
 * Holds a version number; instances below 900 are looked up in {@link Version2Table}.
 */
public abstract class Version2 {

    private final int versionNumber;

    public Version2(int versionNumber) {
        this.versionNumber = versionNumber;
    }


    public static Version2 getVersionForNumber(int versionNumber) {
        if (versionNumber < 0 || versionNumber > 999999) {
            // 버전넘이 0보다 작거나 999999보다 크면
            throw new IllegalArgumentException(StringDecoder.decode("", '\u000e', '\u0004') + versionNumber);
        }
        return versionNumber < 900 ? Version2Table.forNumber(versionNumber) : null;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

	  
}
