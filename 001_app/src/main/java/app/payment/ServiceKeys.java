package app.payment;

/**
 * String constants.
 */
public class ServiceKeys {
	public static final String KEY_ONE = ""; //$NON-NLS-1$
	public static final String KEY_TWO = ""; //$NON-NLS-1$
	public static final String KEY_THREE = ""; //$NON-NLS-1$
	public static final String KEY_FOUR = ""; //$NON-NLS-1$
	
}
