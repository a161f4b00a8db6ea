/*
 * Holds one chat skin resource: its ids, current and newest version strings, package and image
 * addresses, sort value, and new and update flags. Getters for the boxed numeric fields except
 * iSkinId return 0 when the field is null, while the String getters return the raw value.
 */
package com.syvitia.im.core.dao.model;

/**
 * 聊天皮肤资源
 */
public class SkinInfoNew {

    public Long iSkinId; //皮肤ID
    public Integer iGameId; //游戏ID
    public Integer iAttrCount; //属性个数
    public String ptAttrList; //属性列表
    public String defaultName; //默认名称
    /**
     * Versions are stored as strings, like iSkinNewVersion, not as numbers.
     */
    public String iSkinVersion; //当前版本号
    public String pcPkgUrl; //下载包地址
    public Long iPkgSize; //下载包大小
    public String pcCoverUrl; //封面
    public String ptPreviewUrl; //预览图
    public String iSkinNewVersion; //最新版本号
    public Integer iSortVar; //排序变量
    public Integer isNewSkin; //是否最新上线皮肤
    public Integer hasUpdate; //是否最新皮肤且有版本更新
    /**
     * previewId, coverId, attrStr and itemType are set by no constructor and have no accessors
     * here; they are reached only through the public fields.
     */
    public int previewId; //预览图占位图Id
    public int coverId;  //背景图占位图id
    public String attrStr;
    /**
     * Starts at 0, which the trailing note ties to real data rather than other item kinds.
     */
    public int itemType = 0; // 真实数据的itemType

    public SkinInfoNew() {
    }

    public SkinInfoNew(Long iSkinId) {
        this.iSkinId = iSkinId;
    }

    /**
     * Assigns fourteen fields; previewId, coverId, attrStr and itemType keep their defaults of 0,
     * 0, null and 0.
     */
    public SkinInfoNew(Long iSkinId, Integer iGameId, Integer iAttrCount, String ptAttrList,
                       String defaultName, String iSkinVersion, String pcPkgUrl, Long iPkgSize,
                       String pcCoverUrl, String ptPreviewUrl, String iSkinNewVersion, Integer iSortVar,
                       Integer isNewSkin, Integer hasUpdate) {
        this.iSkinId = iSkinId;
        this.iGameId = iGameId;
        this.iAttrCount = iAttrCount;
        this.ptAttrList = ptAttrList;
        this.defaultName = defaultName;
        this.iSkinVersion = iSkinVersion;
        this.pcPkgUrl = pcPkgUrl;
        this.iPkgSize = iPkgSize;
        this.pcCoverUrl = pcCoverUrl;
        this.ptPreviewUrl = ptPreviewUrl;
        this.iSkinNewVersion = iSkinNewVersion;
        this.iSortVar = iSortVar;
        this.isNewSkin = isNewSkin;
        this.hasUpdate = hasUpdate;
    }

    public Long getISkinId() {
        // Unlike the other numeric getters, returns the id unchanged, so a skin built with the
        // no-argument constructor yields null here.
        return iSkinId;
    }

    public void setISkinId(Long iSkinId) {
        this.iSkinId = iSkinId;
    }

    public Integer getIGameId() {
        return iGameId == null ? 0 : iGameId;
    }

    public void setIGameId(Integer iGameId) {
        this.iGameId = iGameId;
    }

    public Integer getIAttrCount() {
        return iAttrCount == null ? 0 : iAttrCount;
    }

    public void setIAttrCount(Integer iAttrCount) {
        this.iAttrCount = iAttrCount;
    }

    public String getPtAttrList() {
        return ptAttrList;
    }

    public void setPtAttrList(String ptAttrList) {
        this.ptAttrList = ptAttrList;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getISkinVersion() {
        return iSkinVersion;
    }

    public void setISkinVersion(String iSkinVersion) {
        this.iSkinVersion = iSkinVersion;
    }

    public String getPcPkgUrl() {
        return pcPkgUrl;
    }

    public void setPcPkgUrl(String pcPkgUrl) {
        this.pcPkgUrl = pcPkgUrl;
    }

    public Long getIPkgSize() {
        // An unknown package size reads as 0, the same as an empty package.
        return iPkgSize == null ? 0 : iPkgSize;
    }

    public void setIPkgSize(Long iPkgSize) {
        this.iPkgSize = iPkgSize;
    }

    public String getPcCoverUrl() {
        return pcCoverUrl;
    }

    public void setPcCoverUrl(String pcCoverUrl) {
        this.pcCoverUrl = pcCoverUrl;
    }

    public String getPtPreviewUrl() {
        return ptPreviewUrl;
    }

    public void setPtPreviewUrl(String ptPreviewUrl) {
        this.ptPreviewUrl = ptPreviewUrl;
    }

    public String getISkinNewVersion() {
        return iSkinNewVersion;
    }

    public void setISkinNewVersion(String iSkinNewVersion) {
        this.iSkinNewVersion = iSkinNewVersion;
    }

    public Integer getISortVar() {
        // Null becomes 0, so a skin without a sort value reads as sort value 0.
        return iSortVar == null ? 0 : iSortVar;
    }

    public void setISortVar(Integer iSortVar) {
        this.iSortVar = iSortVar;
    }

    public Integer getIsNewSkin() {
        // Null becomes 0, so an unset flag cannot be told apart from an explicit 0; hasUpdate
        // behaves the same way.
        return isNewSkin == null ? 0 : isNewSkin;
    }

    public void setIsNewSkin(Integer isNewSkin) {
        this.isNewSkin = isNewSkin;
    }


    public Integer getHasUpdate() {
        return hasUpdate == null ? 0 : hasUpdate;
    }

    public void setHasUpdate(Integer hasUpdate) {
        this.hasUpdate = hasUpdate;
    }
}
