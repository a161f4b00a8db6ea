/*
 * Holds a global send count and last send time as static fields.
 */
package com.syvitia.android.fenbevo.global;

public final class SendStats {

    public static int sendCount;
    public static long lastSendTime;
}
