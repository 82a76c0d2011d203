package app.payment;

/**
 * String constants.
 */
public final class AppConstants2 {
    // This class shouldn't be instantiated
    private AppConstants2() {}

    public static final String TOKEN_ONE = ""; //$NON-NLS-1$
    public static final String TOKEN_TWO = ""; //$NON-NLS-1$
    public static final String TOKEN_THREE = ""; //$NON-NLS-1$
    public static final String TOKEN_FOUR = ""; //$NON-NLS-1$
}
