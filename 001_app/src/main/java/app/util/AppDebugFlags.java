package app.util;

/**
 * Build switches: release build or test build, and debug logging.
 */
public final class AppDebugFlags {
    public static final boolean release = com.syvitia.util2.AppConfig.isRelease;
    public static boolean debug = com.syvitia.util2.AppConfig.debug;

    private AppDebugFlags() {
    }
}
