/*
 * Checks a gift by the string id in llMeldeLorId.
 */
package com.syvitia.android.im.core.request;

public class CheckMeltaVikGiftRequest extends Request {
    public String llMeldeLorId;
}
