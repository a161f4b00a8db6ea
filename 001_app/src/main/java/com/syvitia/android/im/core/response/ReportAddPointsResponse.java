/*
 * Time left before the reset timer and system time, both longs.
 */
package com.syvitia.android.im.core.response;

public class ReportAddPointsResponse extends Response {
    public long iLeftLenForResetTimer;
    public long iSysTime;
}
