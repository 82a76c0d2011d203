package kr.quamevan.otp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "RZ\u0017SY`R`_Qj bhe";
    public static final String BUILD_TYPE = "eW]UPaR";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 40009;
    public static final String VERSION_NAME = "";
}
