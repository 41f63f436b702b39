package net.sydelor.core.analytics;

/** Build configuration fields of this library module. */
 public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "net.sydelor.core.analytics";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  /** Provides compile time bit flag to switch on/ off crash report across build-variants. */
  public static final boolean ENABLE_CRASH_REPORT = true;
}
