/*
 * Plain mutable bean for one row of sync keys, scoped by a user id and a command id, with a string
 * key plus current and max integer keys. The Integer getters turn null into 0, while getId and
 * getStrKey return the raw field, so only those two can hand back null.
 */
package com.syvitia.im.core.dao.model;

/**
 * 多唯一键同步模型
 *
 */
public class SyncMultiKey {
    /**
     * TABLE LABEL: SYNC MULTI KEY
     */
    private Long    id;             // PRIMARY KEY
    private Integer userId;         // USER ID
    private Integer cmdId;          // CMDID
    private String  strKey;         // STRING KEY
    private Integer currKey;        // CURRENT KEY
    private Integer maxKey;         // MAX KEY

    public SyncMultiKey() {
    }
    public SyncMultiKey(Long id) {
        this.id = id;
    }
    public SyncMultiKey(Long id, Integer userId, Integer cmdId, String strKey, Integer currKey, Integer maxKey) {
        this.id = id;
        this.userId = userId;
        this.cmdId = cmdId;
        this.strKey = strKey;
        this.currKey = currKey;
        this.maxKey = maxKey;
    }

    /**
     * No null-to-zero mapping here, so an instance with no id set reports null.
     */
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Integer getUserId() {
        return userId == null ? 0 : userId;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    public Integer getCmdId() {
        return cmdId == null ? 0 : cmdId;
    }
    public void setCmdId(Integer cmdId) {
        this.cmdId = cmdId;
    }
    public String getStrKey() {
        return strKey;
    }
    public void setStrKey(String strKey) {
        this.strKey = strKey;
    }
    public Integer getCurrKey() {
        // Unset current and max keys both read as 0, so an unset pair looks equal to a pair stored
        // as 0.
        return currKey == null ? 0 : currKey;
    }
    public void setCurrKey(Integer currKey) {
        this.currKey = currKey;
    }
    public Integer getMaxKey() {
        return maxKey == null ? 0 : maxKey;
    }
    public void setMaxKey(Integer maxKey) {
        this.maxKey = maxKey;
    }
}
