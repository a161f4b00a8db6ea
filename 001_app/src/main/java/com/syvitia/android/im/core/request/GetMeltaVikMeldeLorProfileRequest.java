/*
 * Gets the profile of the item with string id llMeldeLorId.
 */
package com.syvitia.android.im.core.request;

public class GetMeltaVikMeldeLorProfileRequest extends Request {
    public String llMeldeLorId;
}
