/*
 * Response subclass for a player card: its id string, creation time, item count and a
 * PlayerCardItemInfo array.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.PlayerCardItemInfo;

public class SyncPlayerCardResp extends Response {
    public long iPlayerCardItemCount;
    public PlayerCardItemInfo[] ptPlayerCardItemList;
    public long iPlayerCardCreateTime;
    public String llPlayerCardId;
}
