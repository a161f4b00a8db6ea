/*
 * Count of new gift bags and the last shelve time, both longs.
 */
package com.syvitia.android.im.core.response;

public class CheckMeltaVikNewGiftBagsResponse extends Response {
    public long iNewCount;
    public long iLastShelveTime;
}
