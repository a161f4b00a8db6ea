/*
 * Holds one skin entry as private boxed fields reached through getters and setters, plus four
 * public fields that are read and written directly. No constructor or accessor here touches those
 * public fields. The Integer getters turn null into 0, while getISkinId and the String getters
 * return the stored value, null included.
 */
package com.syvitia.im.core.dao.model;

import java.util.List;

public class SkinInfo {

    private Long iSkinId;
    private Integer iGameId;
    private Integer iAttrCount;
    private String ptAttrList;
    private Integer iSkinVersion;
    private String pcPkgUrl;
    private String pcCoverUrl;
    private Integer iPreviewCount;
    private String ptPreviewList;
    private Integer iAppVersion;
    /**
     * coverUrl is an int, unlike the String pcCoverUrl, and starts at 0; no code here ties it to
     * pcCoverUrl.
     */
    public int coverUrl;
    /**
     * previewList and attrStr start as null and are set only by direct field access, separately
     * from ptPreviewList and ptAttrList.
     */
    public List<String> previewList;
    public String attrStr;
    /**
     * Explicitly 0, the same value an int field would get anyway.
     */
    public int itemType=0;
    private Integer iSkinNewVersion;


    public SkinInfo() {
    }

    public SkinInfo(Long iSkinId) {
        this.iSkinId = iSkinId;
    }

    /**
     * Takes eleven positional arguments, with iSkinNewVersion last to match its field's place
     * after the public fields; the public fields keep their initial values.
     */
    public SkinInfo(Long iSkinId, Integer iGameId, Integer iAttrCount, String ptAttrList, Integer iSkinVersion, String pcPkgUrl, String pcCoverUrl, Integer iPreviewCount, String ptPreviewList, Integer iAppVersion,Integer iSkinNewVersion) {
        this.iSkinId = iSkinId;
        this.iGameId = iGameId;
        this.iAttrCount = iAttrCount;
        this.ptAttrList = ptAttrList;
        this.iSkinVersion = iSkinVersion;
        this.pcPkgUrl = pcPkgUrl;
        this.pcCoverUrl = pcCoverUrl;
        this.iPreviewCount = iPreviewCount;
        this.ptPreviewList = ptPreviewList;
        this.iAppVersion = iAppVersion;
        this.iSkinNewVersion=iSkinNewVersion;
    }

    /**
     * Unlike the Integer getters, returns null when no skin id was set.
     */
    public Long getISkinId() {
        return iSkinId;
    }

    public void setISkinId(Long iSkinId) {
        this.iSkinId = iSkinId;
    }

    public Integer getIGameId() {
        if (iGameId == null) {
            return 0;
        }
        return iGameId;
    }

    public void setIGameId(Integer iGameId) {
        this.iGameId = iGameId;
    }

    public Integer getIAttrCount() {
        if (iAttrCount == null) {
            return 0;
        }
        return iAttrCount;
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


    public Integer getISkinVersion() {
        if (iSkinVersion == null) {
            return 0;
        }
        return iSkinVersion;
    }

    public void setISkinVersion(Integer iSkinVersion) {
        this.iSkinVersion = iSkinVersion;
    }

    public String getPcPkgUrl() {
        return pcPkgUrl;
    }

    public void setPcPkgUrl(String pcPkgUrl) {
        this.pcPkgUrl = pcPkgUrl;
    }

    public String getPcCoverUrl() {
        return pcCoverUrl;
    }

    public void setPcCoverUrl(String pcCoverUrl) {
        this.pcCoverUrl = pcCoverUrl;
    }

    public Integer getIPreviewCount() {
        if (iPreviewCount == null) {
            return 0;
        }
        return iPreviewCount;
    }

    public void setIPreviewCount(Integer iPreviewCount) {
        this.iPreviewCount = iPreviewCount;
    }

    public String getPtPreviewList() {
        return ptPreviewList;
    }

    public void setPtPreviewList(String ptPreviewList) {
        this.ptPreviewList = ptPreviewList;
    }

    public Integer getIAppVersion() {
        if (iAppVersion == null) {
            return 0;
        }
        return iAppVersion;
    }

    public void setIAppVersion(Integer iAppVersion) {
        this.iAppVersion = iAppVersion;
    }

    /**
     * Reads 0 for an unset new version, the same default as getISkinVersion.
     */
    public Integer getISkinNewVersion() {
        if (iSkinNewVersion == null){
            return 0;
        }
        return iSkinNewVersion;
    }

    public void setISkinNewVersion(Integer iSkinNewVersion) {
        this.iSkinNewVersion = iSkinNewVersion;
    }
}
