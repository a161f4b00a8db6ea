/*
 * Request payload with only a user name String, null until the caller assigns it.
 */
package com.syvitia.android.im.core.request;

public class GetPubUserProfileRequest extends Request {
    public String pcUserName;
}
