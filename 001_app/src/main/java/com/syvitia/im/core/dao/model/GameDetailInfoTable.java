/*
 * Holds one record of game detail data as a flat set of public fields, with numeric values as
 * boxed Long and text values as String, and no validation or parsing anywhere in the class. Values
 * come in through the all-arguments constructor, the setters or direct field writes, and go out
 * through the getters or direct field reads. Every Long getter turns a null field into 0, while
 * every String getter returns the field as stored. Because the fields are public, a direct read
 * can see null where the matching getter reports 0.
 */
package com.syvitia.im.core.dao.model;

/**
 * Nothing is stored beyond the fields, and equals and hashCode are inherited from Object, so two
 * instances with identical values are still unequal.
 */
public class GameDetailInfoTable {

    /**
     * Stays null on an object built with the no-argument constructor, but get_id reports that as
     * 0, so code that must tell an unset id from a stored 0 has to read the field itself.
     */
    public Long _id;
    public Long iGameBelongId;
    /**
     * From here on, String fields keep exactly what was assigned, including null and empty
     * strings; the list-, tag- and Json-named ones are single strings that nothing in this class
     * splits or parses.
     */
    public String tDefaultName;
    public String tIcon;
    public String tIconThumb;
    public String ptAttrList;
    public Long iGBCMeldeLorCount;
    public Long iTopicCount;
    public Long iLiveCount;
    public String pcBanner;
    public String pcDesc;
    public String ptPreviewList;
    public String ptVideoList;
    public String pcSlogan;
    public Long iFollowFlag;
    public String pcTagId;
    public String pcTagJson;
    public Long iRoomCount;
    public Long iDiscussCount;
    public Long iAskCount;
    public Long iNoticeCount;
    public Long iFansCount;
    public Long iPluginCount;
    public String ptPluginList;
    public Long iIsCommunityAdmin;
    public Long iGameSignIn;
    public Long iGameCustomCount;
    public String ptGameCustomList;
    public Long iInteraction;
    public Long iIdentityFlag;
    public Long iEssenceCount;
    public Long iShowCtrl;
    public Long iReportCount;
    public Long iIsRecruit;

    /**
     * Leaves every field null, so each Long getter starts out returning 0 and each String getter
     * returns null.
     */
    public GameDetailInfoTable() {
    }

    /**
     * Every Long getter follows this pattern: the conditional mixes the int literal 0 with a Long,
     * so the field is unboxed to long and the result is boxed again on return. A null field yields
     * 0L and a stored 7L yields 7L. Compare results with equals rather than ==.
     */
    public Long getIAskCount() {
        return iAskCount == null ? 0 : iAskCount;
    }

    public Long getIDiscussCount() {
        return iDiscussCount == null ? 0 : iDiscussCount;
    }

    public Long getIEssenceCount() {
        return iEssenceCount == null ? 0 : iEssenceCount;
    }

    public Long getIFansCount() {
        return iFansCount == null ? 0 : iFansCount;
    }

    /**
     * A missing flag reads as 0, just as the counts do, so callers cannot tell a flag that was
     * never set from one set explicitly to 0.
     */
    public Long getIFollowFlag() {
        return iFollowFlag == null ? 0 : iFollowFlag;
    }

    public Long getIGBCMeldeLorCount() {
        return iGBCMeldeLorCount == null ? 0 : iGBCMeldeLorCount;
    }

    public Long getIGameBelongId() {
        return iGameBelongId == null ? 0 : iGameBelongId;
    }

    public Long getIGameCustomCount() {
        return iGameCustomCount == null ? 0 : iGameCustomCount;
    }

    public Long getIGameSignIn() {
        return iGameSignIn == null ? 0 : iGameSignIn;
    }

    public Long getIIdentityFlag() {
        return iIdentityFlag == null ? 0 : iIdentityFlag;
    }

    public Long getIInteraction() {
        return iInteraction == null ? 0 : iInteraction;
    }

    public Long getIIsCommunityAdmin() {
        return iIsCommunityAdmin == null ? 0 : iIsCommunityAdmin;
    }

    public Long getIIsRecruit() {
        return iIsRecruit == null ? 0 : iIsRecruit;
    }

    public Long getILiveCount() {
        return iLiveCount == null ? 0 : iLiveCount;
    }

    public Long getINoticeCount() {
        return iNoticeCount == null ? 0 : iNoticeCount;
    }

    public Long getIPluginCount() {
        return iPluginCount == null ? 0 : iPluginCount;
    }

    public Long getIReportCount() {
        return iReportCount == null ? 0 : iReportCount;
    }

    public Long getIRoomCount() {
        return iRoomCount == null ? 0 : iRoomCount;
    }

    public Long getIShowCtrl() {
        return iShowCtrl == null ? 0 : iShowCtrl;
    }

    public Long getITopicCount() {
        return iTopicCount == null ? 0 : iTopicCount;
    }

    /**
     * String getters from here through getTIconThumb apply no default, so a field that was never
     * set comes back as null and must be checked before use.
     */
    public String getPcBanner() {
        return pcBanner;
    }

    public String getPcDesc() {
        return pcDesc;
    }

    public String getPcSlogan() {
        return pcSlogan;
    }

    public String getPcTagId() {
        return pcTagId;
    }

    public String getPcTagJson() {
        return pcTagJson;
    }

    public String getPtAttrList() {
        return ptAttrList;
    }

    public String getPtGameCustomList() {
        return ptGameCustomList;
    }

    public String getPtPluginList() {
        return ptPluginList;
    }

    public String getPtPreviewList() {
        return ptPreviewList;
    }

    public String getPtVideoList() {
        return ptVideoList;
    }

    public String getTDefaultName() {
        return tDefaultName;
    }

    public String getTIcon() {
        return tIcon;
    }

    public String getTIconThumb() {
        return tIconThumb;
    }

    /**
     * An object with no _id assigned reports 0 here.
     */
    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    /**
     * Setters store the argument as given, null included. Passing null makes the matching getter
     * report 0 again, and negative or very large values are kept unchanged.
     */
    public void setIAskCount(Long iAskCount) {
        this.iAskCount = iAskCount;
    }

    public void setIDiscussCount(Long iDiscussCount) {
        this.iDiscussCount = iDiscussCount;
    }

    public void setIEssenceCount(Long iEssenceCount) {
        this.iEssenceCount = iEssenceCount;
    }

    public void setIFansCount(Long iFansCount) {
        this.iFansCount = iFansCount;
    }

    public void setIFollowFlag(Long iFollowFlag) {
        this.iFollowFlag = iFollowFlag;
    }

    public void setIGBCMeldeLorCount(Long iGBCMeldeLorCount) {
        this.iGBCMeldeLorCount = iGBCMeldeLorCount;
    }

    public void setIGameBelongId(Long iGameBelongId) {
        this.iGameBelongId = iGameBelongId;
    }

    public void setIGameCustomCount(Long iGameCustomCount) {
        this.iGameCustomCount = iGameCustomCount;
    }

    public void setIGameSignIn(Long iGameSignIn) {
        this.iGameSignIn = iGameSignIn;
    }

    public void setIIdentityFlag(Long iIdentityFlag) {
        this.iIdentityFlag = iIdentityFlag;
    }

    public void setIInteraction(Long iInteraction) {
        this.iInteraction = iInteraction;
    }

    public void setIIsCommunityAdmin(Long iIsCommunityAdmin) {
        this.iIsCommunityAdmin = iIsCommunityAdmin;
    }

    public void setIIsRecruit(Long iIsRecruit) {
        this.iIsRecruit = iIsRecruit;
    }

    public void setILiveCount(Long iLiveCount) {
        this.iLiveCount = iLiveCount;
    }

    public void setINoticeCount(Long iNoticeCount) {
        this.iNoticeCount = iNoticeCount;
    }

    public void setIPluginCount(Long iPluginCount) {
        this.iPluginCount = iPluginCount;
    }

    public void setIReportCount(Long iReportCount) {
        this.iReportCount = iReportCount;
    }

    public void setIRoomCount(Long iRoomCount) {
        this.iRoomCount = iRoomCount;
    }

    public void setIShowCtrl(Long iShowCtrl) {
        this.iShowCtrl = iShowCtrl;
    }

    public void setITopicCount(Long iTopicCount) {
        this.iTopicCount = iTopicCount;
    }

    /**
     * Text setters likewise keep null and empty strings as they are, and the getters hand them
     * back unchanged.
     */
    public void setPcBanner(String pcBanner) {
        this.pcBanner = pcBanner;
    }

    public void setPcDesc(String pcDesc) {
        this.pcDesc = pcDesc;
    }

    public void setPcSlogan(String pcSlogan) {
        this.pcSlogan = pcSlogan;
    }

    public void setPcTagId(String pcTagId) {
        this.pcTagId = pcTagId;
    }

    public void setPcTagJson(String pcTagJson) {
        this.pcTagJson = pcTagJson;
    }

    public void setPtAttrList(String ptAttrList) {
        this.ptAttrList = ptAttrList;
    }

    public void setPtGameCustomList(String ptGameCustomList) {
        this.ptGameCustomList = ptGameCustomList;
    }

    public void setPtPluginList(String ptPluginList) {
        this.ptPluginList = ptPluginList;
    }

    public void setPtPreviewList(String ptPreviewList) {
        this.ptPreviewList = ptPreviewList;
    }
    public void setPtVideoList(String ptVideoList) {
        this.ptVideoList = ptVideoList;
    }

    public void setTDefaultName(String tDefaultName) {
        this.tDefaultName = tDefaultName;
    }

    public void setTIcon(String tIcon) {
        this.tIcon = tIcon;
    }

    public void setTIconThumb(String tIconThumb) {
        this.tIconThumb = tIconThumb;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Assigns each of the 34 arguments to the field of the same name, in declaration order. Many
     * neighbouring parameters share the type Long or String, so a swapped pair still compiles and
     * puts values into the wrong fields. Nulls are stored as they are and later read as 0 or null
     * by the getters.
     */
    public GameDetailInfoTable(Long _id, Long iGameBelongId, String tDefaultName, String tIcon, String tIconThumb, String ptAttrList, Long iGBCMeldeLorCount, Long iTopicCount, Long iLiveCount, String pcBanner, String pcDesc, String ptPreviewList, String ptVideoList, String pcSlogan, Long iFollowFlag, String pcTagId, String pcTagJson, Long iRoomCount, Long iDiscussCount, Long iAskCount, Long iNoticeCount, Long iFansCount, Long iPluginCount, String ptPluginList, Long iIsCommunityAdmin, Long iGameSignIn, Long iGameCustomCount, String ptGameCustomList, Long iInteraction, Long iIdentityFlag, Long iEssenceCount, Long iShowCtrl, Long iReportCount, Long iIsRecruit) {
        this._id = _id;
        this.iGameBelongId = iGameBelongId;
        this.tDefaultName = tDefaultName;
        this.tIcon = tIcon;
        this.tIconThumb = tIconThumb;
        this.ptAttrList = ptAttrList;
        this.iGBCMeldeLorCount = iGBCMeldeLorCount;
        this.iTopicCount = iTopicCount;
        this.iLiveCount = iLiveCount;
        this.pcBanner = pcBanner;
        this.pcDesc = pcDesc;
        this.ptPreviewList = ptPreviewList;
        this.ptVideoList = ptVideoList;
        this.pcSlogan = pcSlogan;
        this.iFollowFlag = iFollowFlag;
        this.pcTagId = pcTagId;
        this.pcTagJson = pcTagJson;
        this.iRoomCount = iRoomCount;
        this.iDiscussCount = iDiscussCount;
        this.iAskCount = iAskCount;
        this.iNoticeCount = iNoticeCount;
        this.iFansCount = iFansCount;
        this.iPluginCount = iPluginCount;
        this.ptPluginList = ptPluginList;
        this.iIsCommunityAdmin = iIsCommunityAdmin;
        this.iGameSignIn = iGameSignIn;
        this.iGameCustomCount = iGameCustomCount;
        this.ptGameCustomList = ptGameCustomList;
        this.iInteraction = iInteraction;
        this.iIdentityFlag = iIdentityFlag;
        this.iEssenceCount = iEssenceCount;
        this.iShowCtrl = iShowCtrl;
        this.iReportCount = iReportCount;
        this.iIsRecruit = iIsRecruit;
    }
}
