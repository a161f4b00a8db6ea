/*
 * Records a beginning sequence number for a peer name and uid. The getters report a null uid or
 * sequence as 0 and return id and userName as stored.
 */
package com.syvitia.im.core.dao.model;

public class RecentMsgHistoryKey {

    private Long id;
    private String  userName;
    private Long iUid;
    private Long iBeginSeq;

    public RecentMsgHistoryKey() {
    }

    public RecentMsgHistoryKey(Long id) {
        this.id = id;
    }

    public RecentMsgHistoryKey(Long id,String userName,Long iUid,Long iBeginSeq) {
    this.id=id;
    this.userName=userName;
    this.iUid=iUid;
    this.iBeginSeq=iBeginSeq;
}

// KEEP METHODS - put your custom methods here
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getIUid() {
        return iUid == null ? 0 : iUid;
    }

    public void setIUid(Long iUid) {
        this.iUid = iUid;
    }

    /**
     * Returns 0 both when iBeginSeq is unset and when it was set to 0, so callers see the two
     * cases as the same.
     */
    public Long getIBeginSeq() {
        return iBeginSeq == null ? 0 : iBeginSeq;
    }

    public void setIBeginSeq(Long iBeginSeq) {
        this.iBeginSeq = iBeginSeq;
    }

// KEEP METHODS END
} // entity
