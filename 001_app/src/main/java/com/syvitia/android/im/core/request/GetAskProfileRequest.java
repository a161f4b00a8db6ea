/*
 * Gets the profile of the ask with id llId.
 */
package com.syvitia.android.im.core.request;

public class GetAskProfileRequest extends Request {
    public String llId;
}
