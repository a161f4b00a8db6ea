/*
 * Holds a GroupByGameType tag, first-index and show-more flags, a belong id and four result
 * sections. One section is a FenneVan and three are SearchGroupsItem records, and each section has
 * its own take and skip counts. Every field has a plain getter and setter, but the three chat room
 * sections and their counts are also public, so callers can bypass the accessors. No constructor
 * sets anything, so references start null, counts start at zero and flags start false.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.im.core.model.FenneVan;

public class GroupByGameBean {

	/**
	 * Private, so it is reached only through getType and setType; it is null until set.
	 */
	private GroupByGameType type;
	private boolean isFirstIndex;
    private boolean isShowMore;

    /**
     * ptFenneVan is public, but its take and skip counts are private and can only be reached
     * through their getters and setters.
     */
    public FenneVan ptFenneVan;
    /**
     * Each section keeps its own take and skip pair, and changing one section's counts leaves the
     * other sections unchanged.
     */
    private int iFenneVanTake;
    private int iFenneVanSkip;

    /**
     * The accessors for this public field only get and set it, so direct field access behaves the
     * same.
     */
    public SearchGroupsItem ptChatRoomWithoutVerify;
    public int iChatRoomWithoutVerifyTake;
    public int iChatRoomWithoutVerifySkip;

    public SearchGroupsItem ptChatRoomWithVerify;
    public int iChatRoomWithVerifyTake;
    public int iChatRoomWithVerifySkip;

    /**
     * The Recomment spelling appears in both the field and the accessor names, so a rename must
     * change both.
     */
    public SearchGroupsItem ptRecommentChatRoom;
    public int iRecommentChatRoomTake;
    public int iRecommentChatRoomSkip;

    /**
     * An int, private, and exposed only through getBeLongId and setBeLongId.
     */
    private int beLongId;

    public SearchGroupsItem getPtRecommentChatRoom() {
        return ptRecommentChatRoom;
    }

    public void setPtRecommentChatRoom(SearchGroupsItem ptRecommentChatRoom) {
        this.ptRecommentChatRoom = ptRecommentChatRoom;
    }

    public int getiRecommentChatRoomTake() {
        return iRecommentChatRoomTake;
    }

    public void setiRecommentChatRoomTake(int iRecommentChatRoomTake) {
        this.iRecommentChatRoomTake = iRecommentChatRoomTake;
    }

    public int getiRecommentChatRoomSkip() {
        return iRecommentChatRoomSkip;
    }

    public void setiRecommentChatRoomSkip(int iRecommentChatRoomSkip) {
        this.iRecommentChatRoomSkip = iRecommentChatRoomSkip;
    }

    public int getBeLongId() {
        return beLongId;
    }

    public void setBeLongId(int beLongId) {
        this.beLongId = beLongId;
    }

    public GroupByGameType getType() {
        return type;
    }

    public void setType(GroupByGameType type) {
        this.type = type;
    }

    public boolean isFirstIndex() {
        return isFirstIndex;
    }

    /**
     * The setter here is setFirstIndex, while GameInfoData uses setIsFirstIndex for its matching
     * flag.
     */
    public void setFirstIndex(boolean isFirstIndex) {
        this.isFirstIndex = isFirstIndex;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }

    public int getiFenneVanTake() {
        return iFenneVanTake;
    }

    public void setiFenneVanTake(int iFenneVanTake) {
        this.iFenneVanTake = iFenneVanTake;
    }

    public int getiFenneVanSkip() {
        return iFenneVanSkip;
    }

    public void setiFenneVanSkip(int iFenneVanSkip) {
        this.iFenneVanSkip = iFenneVanSkip;
    }

    public FenneVan getPtFenneVan() {
        return ptFenneVan;
    }

    public void setPtFenneVan(FenneVan ptFenneVan) {
        this.ptFenneVan = ptFenneVan;
    }

    public int getiChatRoomWithoutVerifyTake() {
        return iChatRoomWithoutVerifyTake;
    }

    public void setiChatRoomWithoutVerifyTake(int iChatRoomWithoutVerifyTake) {
        this.iChatRoomWithoutVerifyTake = iChatRoomWithoutVerifyTake;
    }

    public int getiChatRoomWithoutVerifySkip() {
        return iChatRoomWithoutVerifySkip;
    }

    public void setiChatRoomWithoutVerifySkip(int iChatRoomWithoutVerifySkip) {
        this.iChatRoomWithoutVerifySkip = iChatRoomWithoutVerifySkip;
    }

    public SearchGroupsItem getPtChatRoomWithoutVerify() {
        return ptChatRoomWithoutVerify;
    }

    public void setPtChatRoomWithoutVerify(SearchGroupsItem ptChatRoomWithoutVerify) {
        this.ptChatRoomWithoutVerify = ptChatRoomWithoutVerify;
    }

    public int getiChatRoomWithVerifyTake() {
        return iChatRoomWithVerifyTake;
    }

    public void setiChatRoomWithVerifyTake(int iChatRoomWithVerifyTake) {
        this.iChatRoomWithVerifyTake = iChatRoomWithVerifyTake;
    }

    public int getiChatRoomWithVerifySkip() {
        return iChatRoomWithVerifySkip;
    }

    public void setiChatRoomWithVerifySkip(int iChatRoomWithVerifySkip) {
        this.iChatRoomWithVerifySkip = iChatRoomWithVerifySkip;
    }

    public SearchGroupsItem getPtChatRoomWithVerify() {
        return ptChatRoomWithVerify;
    }

    public void setPtChatRoomWithVerify(SearchGroupsItem ptChatRoomWithVerify) {
        this.ptChatRoomWithVerify = ptChatRoomWithVerify;
    }
}
