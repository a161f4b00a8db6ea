/*
 * Pages a user's custom images by skip, with the newest time.
 */
package com.syvitia.android.im.core.request;

public class CustomImgGetRequest extends Request {
    public long iNewestTime;
    public long iSkip;
    public String pcUserName;
}
