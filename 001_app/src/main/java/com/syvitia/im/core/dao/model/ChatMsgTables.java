/*
 * Records one chat message table entry by id, table name, creation time and a spare string, with
 * constructors and plain accessors and no logic beyond a null check in getCreateTime.
 */
package com.syvitia.im.core.dao.model;

/**
 * 聊天消息表
 */
public class ChatMsgTables {
    private Long id;
    /** 表名 */
    private String tableNname;
    /** 创建时间 */
    private Long createTime;
    /** 备用 */
    private String resver;

    public ChatMsgTables() {
    }

    public ChatMsgTables(Long id) {
        this.id = id;
    }

    public ChatMsgTables(Long id, String tableNname, Long createTime, String resver) {
        this.id = id;
        this.tableNname = tableNname;
        this.createTime = createTime;
        this.resver = resver;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTableNname() {
        return tableNname;
    }

    public void setTableNname(String tableNname) {
        this.tableNname = tableNname;
    }

    /**
     * Returns 0L in place of null, so an entry whose creation time was never set reads as 0;
     * getId, by contrast, returns null as is.
     */
    public Long getCreateTime() {
        return createTime == null ? 0L : createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getResver() {
        return resver;
    }

    public void setResver(String resver) {
        this.resver = resver;
    }
}
