/*
 * Holds shared fixed values for the package: four text constants that all share one value, a false
 * flag, and a limit of 200.
 */
package app.payment;

public final class AppConstants {

    public static final String EMPTY_TEXT = "";
    public static final boolean DEFAULT_FLAG = false;
    public static final String BLANK_TEXT = "";
    public static final String DEFAULT_TEXT = "";
    public static final int LIMIT = 200;
    public static final String NO_TEXT = "";
}
