package com.syvitia.android.im.core.request;

/**
 * Request payload with one MeldeLor id held as a String, null by default.
 */
public class ReceiveMeltaVikGiftRequest extends Request {
    public String llMeldeLorId;
}
