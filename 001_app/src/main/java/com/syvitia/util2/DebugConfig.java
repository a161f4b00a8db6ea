package com.syvitia.util2;

/**
 * Debug switches: debug logging, and fixedServer, which keeps the server addresses from being
 * switched by the stored server choice.
 */
public final class DebugConfig {
    public static boolean debug = false;
    public static boolean fixedServer = false;
}
