/*
 * Describes one information item with its game, author, covers and tags; the two arrays start
 * null, and llId is a String rather than a number.
 */
package com.syvitia.android.im.core.model;

public class InformationObject {
    public long iCollectionId;
    /**
     * Kept apart from ptCoverList, so this value and the array's length can differ.
     */
    public long iCoverCount;
    public long iCreateTime;
    public long iFocusGame;
    public long iGameId;
    public long iIdentityFlag;
    public long iLikeFlag;
    public long iModuleId;
    public long iObjectType;
    public long iRecommendFlag;
    public long iScannedCount;
    public int iTotalCommentCount;
    public long iTotalLikeCount;
    public String llId;
    public String pcGameIcon;
    public String pcGameName;
    public String pcHeadImg;
    public String pcLang;
    public String pcNickname;
    public String pcObjectDesc;
    public String pcTitle;
    public String pcUsername;
    public InformationCover[] ptCoverList;
    public SKBuiltinString_t[] ptTagList;
}
