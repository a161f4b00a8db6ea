/*
 * Pages comments of the ask llId from offset iSkip.
 */
package com.syvitia.android.im.core.request;

public class GetAskCommentPageRequest extends Request {
    public long iSkip;
    public String llId;
}
