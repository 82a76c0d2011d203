package com.brarelia.smartpay.renewal.def;

/**
 * Values the screens and requests share.
 */
public class Constants {

    /** the store that an app binary was published through (sent to the server by its number) */
    public enum MARKET_TYPE {
        GOOGLE_PLAY, ONE_STORE
    }

    /** the store that this binary was published through */
    public static final MARKET_TYPE BINARY_MARKET_TYPE = MARKET_TYPE.GOOGLE_PLAY;

    /** the value of a number extra that a screen was not given */
    public static final long DEFAULT_VALUE_LONG = -1L;
}
