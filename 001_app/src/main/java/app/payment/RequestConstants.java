package app.payment;

/**
 * Fixed values for requests: a request code of 331, a false flag, and four text constants that
 * share one value.
 */
public final class RequestConstants {

    public static final int REQUEST_CODE = 331;
    public static final String EMPTY_VALUE = "";
    public static final String BLANK_VALUE = "";
    public static final boolean DEFAULT_FLAG = false;
    public static final String DEFAULT_VALUE = "";
    public static final String NO_VALUE = "";

    public RequestConstants() { }
}
