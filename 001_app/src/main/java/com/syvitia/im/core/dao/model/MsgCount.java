/*
 * Plain holder for one record with an id, a category, a userName number, begin and end message
 * ids, a message count and a status. It only stores and returns values. Every getter except getId
 * and getCategory turns a null field into 0, so a fresh or partly filled record reads as numbers,
 * not nulls.
 */
package com.syvitia.im.core.dao.model;

public class MsgCount {

    private Long id;
    private String category;
    private Integer userName;
    private Integer beginMsgId;
    private Integer endMsgId;
    private Integer msgCount;
    private Integer status;

    public MsgCount() {
    }

    /**
     * Sets only id. The other fields stay null until their setters run, and their numeric getters
     * report 0 meanwhile.
     */
    public MsgCount(Long id) {
        this.id = id;
    }

    public MsgCount(Long id, String category, Integer userName, Integer beginMsgId, Integer endMsgId, Integer msgCount, Integer status) {
        this.id = id;
        this.category = category;
        this.userName = userName;
        this.beginMsgId = beginMsgId;
        this.endMsgId = endMsgId;
        this.msgCount = msgCount;
        this.status = status;
    }

    /**
     * Returns the field unchanged, so a record from the no-arg constructor yields null here,
     * unlike the other numeric getters.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getUserName() {
        // The ternary unboxes to int: an unset field gives 0 and a field set to 7 gives 7, so
        // callers cannot tell "never set" from an explicit 0.
        return userName == null ? 0 : userName;
    }

    public void setUserName(Integer userName) {
        this.userName = userName;
    }

    public Integer getBeginMsgId() {
        return beginMsgId == null ? 0 : beginMsgId;
    }

    public void setBeginMsgId(Integer beginMsgId) {
        this.beginMsgId = beginMsgId;
    }

    public Integer getEndMsgId() {
        return endMsgId == null ? 0 : endMsgId;
    }

    public void setEndMsgId(Integer endMsgId) {
        this.endMsgId = endMsgId;
    }

    public Integer getMsgCount() {
        return msgCount == null ? 0 : msgCount;
    }

    public void setMsgCount(Integer msgCount) {
        this.msgCount = msgCount;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
