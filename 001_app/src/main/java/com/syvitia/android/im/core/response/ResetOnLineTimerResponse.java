/*
 * Time left before the reset timer and system time, the same pair as ReportAddPointsResponse.
 */
package com.syvitia.android.im.core.response;

public class ResetOnLineTimerResponse extends Response {
    public long iLeftLenForResetTimer;
    public long iSysTime;
}
