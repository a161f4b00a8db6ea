/*
 * Request subclass holding a PlayerCardItemInfo array that the constructor leaves null, beside
 * iPlayerCardItemCount, iGameId and two strings.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.PlayerCardItemInfo;

public class SetPlayerCardReq extends Request {

    public long iGameId;

    public PlayerCardItemInfo ptPlayerCardItemList[];

    public long iPlayerCardItemCount;

    public String pcScreenshotUrl;

    public String llPlayerCardId;

    public SetPlayerCardReq() {
    }
}
