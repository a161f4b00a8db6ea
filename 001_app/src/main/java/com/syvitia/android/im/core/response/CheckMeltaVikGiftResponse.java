/*
 * Array of GiftInfo entries left over; it is null at construction.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GiftInfo;

public class CheckMeltaVikGiftResponse extends Response {
    public GiftInfo[] ptLeftGiftList;
}
