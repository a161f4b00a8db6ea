/*
 * Transcode status flag, input object name and output URL for a job.
 */
package com.syvitia.android.im.core.response;

public class CreateTranscoderJobResponse extends Response {
    public long iIsTransed;
    public String pcInputObjectName;
    public String pcOutPutUrl;
}
