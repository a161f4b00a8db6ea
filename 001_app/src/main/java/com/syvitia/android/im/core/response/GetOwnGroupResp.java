/*
 * Two group lists, UserProfileGroupsItem chat rooms and FenneVan entries, with chat and talk next
 * skips and an int next get type.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.FenneVan;
import com.syvitia.android.im.core.model.UserProfileGroupsItem;

public class GetOwnGroupResp extends Response {
    public long iChatNextSkip;
    public int iNextGetType;
    public long iTalkNextSkip;
    public UserProfileGroupsItem[] ptChatRoomList;
    public FenneVan[] ptFenneVanList;
}
