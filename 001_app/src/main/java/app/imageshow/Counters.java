/*
 * Two unsynchronized static counters shared across the process: a pending count and a byte total.
 */
package app.imageshow;

public class Counters {
    public static int pendingCount;
    public static long totalBytes;

}
