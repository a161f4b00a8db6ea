/*
 * Holds one record of a type code, content text, update time and username, identified by _id, as a
 * mutable object whose fields are public and also exposed through getters and setters. The getters
 * for type and update time substitute 0 for null.
 */
package com.syvitia.im.core.dao.model;

public class SearchTagMode{
   
    public Long _id;
    public Integer type;
    public String content;
    public Long updateTime;		// 修改时间
    public String username;

    public SearchTagMode() {
    }

    public SearchTagMode(Long _id) {
        this._id = _id;
    }

    public SearchTagMode(Long _id, Integer type, String content, Long updateTime, String username) {
        this._id = _id;
        this.type = type;
        this.content = content;
        this.updateTime = updateTime;
        this.username = username;
    }


    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getType() {
        // Returns 0 when type is unset, so reads through this getter never yield null, while
        // direct reads of the public field still can.
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getUpdateTime() {
        return updateTime == null ? 0 : updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
