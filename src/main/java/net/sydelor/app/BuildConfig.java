package net.sydelor.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "net.sydelor.app";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 118;
    public static final String VERSION_NAME = "26.6.0";
    public static final boolean DEVELOPMENT_MODE = false;
    public static final String SSO_SUCCESS_URL = "therapmainandroidapp://launch";
    public static final String GEOCODING_API_KEY = "YOUR_GEOCODING_API_KEY";
    public static final String CONNECT_APP_PACKAGE = "net.therapconnect.connect";
    public static final String CONNECT_TOKEN_ENCRYPTION_KEY = "YOUR_CONNECT_TOKEN_ENCRYPTION_KEY";
    public static final boolean ENABLE_CRASH_REPORT = true;
    public static final boolean ENABLE_DEBUG = false;
}
