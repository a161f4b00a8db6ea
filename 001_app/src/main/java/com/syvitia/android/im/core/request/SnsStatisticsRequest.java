/*
 * Request subclass carrying one string, pcSnsId, null until assigned.
 */
package com.syvitia.android.im.core.request;

public class SnsStatisticsRequest extends Request {

    public String pcSnsId;

    public SnsStatisticsRequest() {
    }
}
