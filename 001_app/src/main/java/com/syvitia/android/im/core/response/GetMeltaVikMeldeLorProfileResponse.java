/*
 * Full profile of one MeldeLor: its id, name, texts and images, points and dollar prices, status,
 * received and left counts, shelve, open and unshelve times, game details, discount terms, member
 * limit and count, the remaining GiftInfo list and the caller's own gift.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

import com.syvitia.android.im.core.model.GiftInfo;

public class GetMeltaVikMeldeLorProfileResponse extends Response {
    public String llMeldeLorId;
    public String pcMeldeLorName;
    public String pcIntroduce;
    public String pcIcon;
    public String pcCoverImgUrl;
    public long iPointsSpent;
    /**
     * Float, like fDiscount, so these two can hold fractional values where the other numeric
     * fields are long.
     */
    public float fDollarSpent;
    public long iMeldeLorStatus;
    public long iReceivedMeldeLorNum;
    public long iLeftMeldeLorNum;
    public long iShelveTime;
    public long iOpenTime;
    public long iUnShelveTime;
    public String pcExchangeAddr;
    public String pcGameName;
    public String pcMeldeLorMark;
    public String pcGameIntroduce;
    public String pcGameDownloadUrl;
    public long iGameImgCount;
    public long iUserReceiveStatus;
    public long iReceiveFlag;
    public long iFocusGame;
    public float fDiscount;
    public long iDiscountExpTime;
    public long iDiscountPoints;
    public long iMemberLimit;
    public long iMemberCount;
    public long iRoomId;
    public long iGrade;
    /**
     * Both arrays default to null; iGameImgCount and iLeftGiftCount are separate longs that this
     * class does not tie to the array lengths.
     */
    public SKBuiltinString_t[] ptGameImgList;
    public GiftInfo[] ptLeftGiftList;
    public long iLeftGiftCount;
    public long iSysTime;
    public String pcGamePkgId;
    public long iGameBelongId;
    public long iMyReceiveTime;
    /**
     * Not allocated here, so it stays null until assigned.
     */
    public GiftInfo tMyGiftContent;
}
