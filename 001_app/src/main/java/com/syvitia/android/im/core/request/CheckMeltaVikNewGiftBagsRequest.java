/*
 * Checks for gift bags, sending the last shelve time as reference.
 */
package com.syvitia.android.im.core.request;

public class CheckMeltaVikNewGiftBagsRequest extends Request {
    public long iLastShelveTime;
}
