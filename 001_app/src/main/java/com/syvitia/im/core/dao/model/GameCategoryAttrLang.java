/*
 * Holds one language-specific entry: a row id, iGameBelongId, a name tName and a language code
 * pcLanguage. Only getIGameBelongId substitutes a default, returning 0L while unset; the other
 * getters return their fields unchanged.
 */
package com.syvitia.im.core.dao.model;

public class GameCategoryAttrLang {

    public Long id;
    public Long iGameBelongId;
    public String tName;
    public String pcLanguage;

    public GameCategoryAttrLang() {
    }

    public Long getIGameBelongId()
    {
        return iGameBelongId == null ? 0L : iGameBelongId;
    }

    public Long getId() {
        return id;
    }

    public String getPcLanguage() {
        return pcLanguage;
    }

    public String getTName() {
        return tName;
    }

    public void setIGameBelongId(Long iGameBelongId)
    {
        this.iGameBelongId = iGameBelongId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPcLanguage(String pcLanguage) {
        this.pcLanguage = pcLanguage;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }

    /**
     * Sets only id; the other fields stay null, so getIGameBelongId returns 0L.
     */
    public GameCategoryAttrLang(Long id) {
        this.id = id;
    }

    public GameCategoryAttrLang(Long id, Long iGameBelongId, String tName, String pcLanguage) {
        this.id = id;
        this.iGameBelongId = iGameBelongId;
        this.tName = tName;
        this.pcLanguage = pcLanguage;
    }

}
