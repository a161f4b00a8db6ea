/*
 * Holds a key and value pair tied to a user name, with a row id and insert time, as a mutable
 * object with public fields plus getters and setters.
 */
package com.syvitia.im.core.dao.model;

public class Setting {

    public Setting() {
    }

    public Setting(Long _id, String userName, String key, String value, Long insertTime) {
        this._id = _id;
        this.userName = userName;
        this.key = key;
        this.value = value;
        this.insertTime = insertTime;
    }


    public Long get_id() {
        // Yields 0 for an unset id; getInsertTime does the same, while the string getters return
        // null unchanged.
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getInsertTime() {
        return insertTime == null ? 0 : insertTime;
    }

    public void setInsertTime(Long insertTime) {
        this.insertTime = insertTime;
    }

    /**
     * Because these fields are public, code can read them directly and bypass the getters'
     * null-to-0 defaults.
     */
    public Long _id;
    public String userName;
    public String key;
    public String value;
    public Long insertTime;

}
