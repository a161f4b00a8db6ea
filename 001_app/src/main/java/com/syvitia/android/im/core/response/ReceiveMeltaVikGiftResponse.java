/*
 * Receive result: MeldeLor id, receive status, game belong id and package id, and a GiftInfo that
 * starts null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GiftInfo;

public class ReceiveMeltaVikGiftResponse extends Response {
    public String llMeldeLorId;
    public long iReceiveStatus;
    public GiftInfo tGiftContent;
    public long iGameBelongId;
    public String pcGamePkgId;
}
