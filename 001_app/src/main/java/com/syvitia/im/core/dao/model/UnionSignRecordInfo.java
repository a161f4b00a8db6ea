/*
 * Data holder for one sign record, holding a union id, a username, a count and a sign time;
 * numeric getters return 0 for null.
 */
package com.syvitia.im.core.dao.model;

public class UnionSignRecordInfo {

    private Long _id;
    private Long unionid;
    private String username;
    private Long count;
    private Long signtime;

    public UnionSignRecordInfo() {
    }

    public UnionSignRecordInfo(Long _id, Long unionid, String username, Long count, Long signtime) {
        this._id = _id;
        this.unionid = unionid;
        this.username = username;
        this.count = count;
        this.signtime = signtime;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getUnionid() {
        return unionid == null ? 0 : unionid;
    }

    public void setUnionid(Long unionid) {
        this.unionid = unionid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getCount() {
        // A record with no count reads as 0 rather than null.
        return count == null ? 0 : count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getSigntime() {
        return signtime == null ? 0 : signtime;
    }

    public void setSigntime(Long signtime) {
        this.signtime = signtime;
    }

}
