/*
 * Pairs strLangKey with strLangValue and a bFocus flag, plus a Long _id. get_id maps null to 0 and
 * getBFocus maps null to false. An instance built from a key alone therefore reads as id 0, with
 * bFocus false and a null strLangValue.
 */
package com.syvitia.im.core.dao.model;

public class AskLanguageEntity {

    private Long _id;
    private String strLangKey;
    private String strLangValue;
    private Boolean bFocus;

    public AskLanguageEntity() {
    }

    /**
     * Sets only the key, leaving strLangValue null.
     */
    public AskLanguageEntity(String strLangKey) {
        this.strLangKey = strLangKey;
    }

    public AskLanguageEntity(Long _id, String strLangKey, String strLangValue, Boolean bFocus) {
        this._id = _id;
        this.strLangKey = strLangKey;
        this.strLangValue = strLangValue;
        this.bFocus = bFocus;
    }
    public Long get_id() {
        return _id==null?0:_id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getStrLangKey() {
        return strLangKey;
    }

    public void setStrLangKey(String strLangKey) {
        this.strLangKey = strLangKey;
    }

    public String getStrLangValue() {
        return strLangValue;
    }

    public void setStrLangValue(String strLangValue) {
        this.strLangValue = strLangValue;
    }

    public Boolean getBFocus() {
        return bFocus==null?false:bFocus;
    }

    public void setBFocus(Boolean bFocus) {
        this.bFocus = bFocus;
    }
}
