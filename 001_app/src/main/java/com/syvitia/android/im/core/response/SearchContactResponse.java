/*
 * Search results in six categories: contacts, game rooms, information objects, pub users, rooms
 * and SnsObject entries. Each category has an int hit count, an int skip and its own array, and
 * every array defaults to null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.model.PubUserAttr;
import com.syvitia.android.im.core.model.SearchContactItem;
import com.syvitia.android.im.core.model.SearchGameRoomItem;
import com.syvitia.android.im.core.model.SearchRoomItem;
import com.syvitia.android.im.core.model.SnsObject;

public class SearchContactResponse extends Response {
    public int iContactHitCount;
    public int iContactSkip;
    public int iGameRoomHitCount;
    public int iGameRoomSkip;
    public int iInformationHitCount;
    public int iInformationSkip;
    public int iPubUserHitCount;
    public int iPubUserSkip;
    public int iRoomHitCount;
    public int iRoomSkip;
    public int iSnsObjectHitCount;
    public int iSnsObjectSkip;
    /**
     * Each list matches the hit count and skip with the same stem, as ptRoomList goes with
     * iRoomHitCount and iRoomSkip; nothing here checks that array lengths agree with the counts.
     */
    public SearchContactItem[] ptContactList;
    public SearchGameRoomItem[] ptGameRoomList;
    public InformationObject[] ptInformationList;
    public PubUserAttr[] ptPubUserList;
    public SearchRoomItem[] ptRoomList;
    public SnsObject[] ptSnsObjectList;
}
