/*
 * Carries the parameters of one chat message load for an account: a sequence value, how many
 * messages to load and a total message count. The Long getters turn a null field into 0L, while
 * username is returned unchanged, so callers can read the counts without null checks.
 */
package com.syvitia.im.core.dao.model;

/**
 * 聊天消息加载信息
 */
public class ChatLoadInfo {

    /**
     * 用户帐号
     */
    public String username;
    /**
     * No getter guard applies to the field itself; getISeqId yields 0L while this is unset.
     */
    public Long iSeqId;
    /**
     * 要加载数量
     */
    public Long iCount;
    /**
     * 消息总数
     */
    public Long iAllCount;

    public ChatLoadInfo() {
    }

    public Long getIAllCount()
    {
        return iAllCount == null ? 0L : iAllCount;
    }

    public Long getICount()
    {
        return iCount == null ? 0L : iCount;
    }

    public Long getISeqId()
    {
        return iSeqId == null ? 0L : iSeqId;
    }

    public String getUsername()
    {
        return username;
    }

    public void setIAllCount(Long iAllCount)
    {
        this.iAllCount = iAllCount;
    }

    public void setICount(Long iCount)
    {
        this.iCount = iCount;
    }

    public void setISeqId(Long iSeqId)
    {
        this.iSeqId = iSeqId;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public ChatLoadInfo(String username, Long iSeqId, Long iCount, Long iAllCount) {
        this.username = username;
        this.iSeqId = iSeqId;
        this.iCount = iCount;
        this.iAllCount = iAllCount;
    }

}
