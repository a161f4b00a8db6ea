/*
 * Holds one union member row together with two to-one relations, a UserInfo and a ContactType, and
 * both are looked up by the same userName field. Numeric getters turn a null stored value into 0,
 * while string getters return the stored value as is. Once a DaoSession is attached, getUserInfo
 * and getContactType load and cache the related rows, and they reload when userName has changed
 * since the last load. getNickName, getSex, getQuanPin and getSignature build on those lookups. A
 * session must be attached before a relation is first read or delete, update or refresh is called,
 * or a DaoException is thrown.
 */
package com.syvitia.im.core.dao.model;

import android.text.TextUtils;

import app.dao.DaoSession;
import com.syvitia.im.core.dao.UnionMemberInfoDao;

import org.greenrobot.greendao.DaoException;

public class UnionMemberInfo {

    /**
     * Boxed so that a missing value can be stored as null; the getters map null to 0 for this and
     * each other numeric field.
     */
    private Long _id;
    private Long unionId;
    private String userName;
    private Long iFlag;
    private String tDisplayName;
    private String pcGroupSmallHeadImgUrl;
    private String pcGroupBigHeadImgUrl;
    private Long iJoinTime;
    private Long iTitleType;
    private String pcTitleInfo;
    private Integer modType;
    private Long iStatus;
    private Long onLineTime;
    private Integer isOnline;
    private Long iIdentityFlag;
    private Long iShutUpTime;
    private Long iShutUpSeconds;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UnionMemberInfoDao myDao;

    /**
     * Cached related user, valid only while userInfo__resolvedKey equals the current userName.
     */
    private UserInfo userInfo;
    /**
     * The userName value that userInfo was last loaded for; null means nothing is resolved, so the
     * next getUserInfo loads again.
     */
    private transient String userInfo__resolvedKey;

    /**
     * Cached contact type, valid only while contactType__resolvedKey equals the current userName.
     */
    private ContactType contactType;
    private transient String contactType__resolvedKey;

    public UnionMemberInfo() {
    }

    /**
     * Takes all seventeen column values in declaration order; no session is set here, so the
     * instance stays detached until __setDaoSession is called.
     */
    public UnionMemberInfo(Long _id, Long unionId, String userName, Long iFlag, String tDisplayName, String pcGroupSmallHeadImgUrl, String pcGroupBigHeadImgUrl, Long iJoinTime, Long iTitleType, String pcTitleInfo, Integer modType, Long iStatus, Long onLineTime, Integer isOnline, Long iIdentityFlag, Long iShutUpTime, Long iShutUpSeconds) {
        this._id = _id;
        this.unionId = unionId;
        this.userName = userName;
        this.iFlag = iFlag;
        this.tDisplayName = tDisplayName;
        this.pcGroupSmallHeadImgUrl = pcGroupSmallHeadImgUrl;
        this.pcGroupBigHeadImgUrl = pcGroupBigHeadImgUrl;
        this.iJoinTime = iJoinTime;
        this.iTitleType = iTitleType;
        this.pcTitleInfo = pcTitleInfo;
        this.modType = modType;
        this.iStatus = iStatus;
        this.onLineTime = onLineTime;
        this.isOnline = isOnline;
        this.iIdentityFlag = iIdentityFlag;
        this.iShutUpTime = iShutUpTime;
        this.iShutUpSeconds = iShutUpSeconds;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity, so the next delete, update,
        // refresh or uncached relation read throws.
        myDao = daoSession != null ? daoSession.unionMemberInfoDao : null;
    }

    public Long get_id() {
        // An entity with no id yet reads back as 0 rather than null.
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getUnionId() {
        return unionId == null ? 0 : unionId;
    }

    public void setUnionId(Long unionId) {
        this.unionId = unionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getIFlag() {
        return iFlag == null ? 0 : iFlag;
    }

    public void setIFlag(Long iFlag) {
        this.iFlag = iFlag;
    }

    public String getTDisplayName() {
        return tDisplayName;
    }

    public void setTDisplayName(String tDisplayName) {
        this.tDisplayName = tDisplayName;
    }

    public String getPcGroupSmallHeadImgUrl() {
        return pcGroupSmallHeadImgUrl;
    }

    public void setPcGroupSmallHeadImgUrl(String pcGroupSmallHeadImgUrl) {
        this.pcGroupSmallHeadImgUrl = pcGroupSmallHeadImgUrl;
    }

    public String getPcGroupBigHeadImgUrl() {
        return pcGroupBigHeadImgUrl;
    }

    public void setPcGroupBigHeadImgUrl(String pcGroupBigHeadImgUrl) {
        this.pcGroupBigHeadImgUrl = pcGroupBigHeadImgUrl;
    }

    public Long getIJoinTime() {
        return iJoinTime == null ? 0 : iJoinTime;
    }

    public void setIJoinTime(Long iJoinTime) {
        this.iJoinTime = iJoinTime;
    }

    public Long getITitleType() {
        return iTitleType == null ? 0 : iTitleType;
    }

    public void setITitleType(Long iTitleType) {
        this.iTitleType = iTitleType;
    }

    public String getPcTitleInfo() {
        return pcTitleInfo;
    }

    public void setPcTitleInfo(String pcTitleInfo) {
        this.pcTitleInfo = pcTitleInfo;
    }

    public Integer getModType() {
        return modType == null ? 0 : modType;
    }

    public void setModType(Integer modType) {
        this.modType = modType;
    }

    public Long getIStatus() {
        return iStatus == null ? 0 : iStatus;
    }

    public void setIStatus(Long iStatus) {
        this.iStatus = iStatus;
    }

    public Long getOnLineTime() {
        return onLineTime == null ? 0 : onLineTime;
    }

    public void setOnLineTime(Long onLineTime) {
        this.onLineTime = onLineTime;
    }

    public Integer getIsOnline() {
        return isOnline == null ? 0 : isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    public Long getIIdentityFlag() {
        return iIdentityFlag == null ? 0 : iIdentityFlag;
    }

    public void setIIdentityFlag(Long iIdentityFlag) {
        this.iIdentityFlag = iIdentityFlag;
    }

    public Long getIShutUpTime() {
        return iShutUpTime == null ? 0 : iShutUpTime;
    }

    public void setIShutUpTime(Long iShutUpTime) {
        this.iShutUpTime = iShutUpTime;
    }

    public Long getIShutUpSeconds() {
        return iShutUpSeconds == null ? 0 : iShutUpSeconds;
    }

    public void setIShutUpSeconds(Long iShutUpSeconds) {
        this.iShutUpSeconds = iShutUpSeconds;
    }

    /** To-one relationship, resolved on first access. */
    public UserInfo getUserInfo() {
        String __key = this.userName;
        // Reloads when nothing is resolved yet or userName changed since the last load. For
        // example, after resolving for "a" and then setting userName to "b", the keys differ and
        // the row for "b" is loaded. While userName is null the resolved key stays null, so every
        // call goes back to the DAO.
        if (userInfo__resolvedKey == null || !userInfo__resolvedKey.equals(__key)) {
            __throwIfDetached();
            // The load runs outside the lock; only storing the result and its key is synchronized,
            // so the two fields always change together.
            UserInfo userInfoNew = daoSession.userInfoDao.load(__key);
            synchronized (this) {
                userInfo = userInfoNew;
            	userInfo__resolvedKey = __key;
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        synchronized (this) {
            this.userInfo = userInfo;
            // Setting the relation rewrites userName to the related user's name, and a null user
            // sets it to null. Because getContactType compares against the same key, the contact
            // type is then reloaded on its next read.
            userName = userInfo == null ? null : userInfo.getUserName();
            userInfo__resolvedKey = userName;
        }
    }

    public synchronized void resetUserInfo() {
        // Forces the next getUserInfo to load again even if userName has not changed.
        userInfo__resolvedKey = null;
    }

    /** To-one relationship, resolved on first access. */
    public ContactType getContactType() {
        String __key = this.userName;
        if (contactType__resolvedKey == null || !contactType__resolvedKey.equals(__key)) {
            __throwIfDetached();
            ContactType contactTypeNew = daoSession.contactTypeDao.load(__key);
            synchronized (this) {
                contactType = contactTypeNew;
            	contactType__resolvedKey = __key;
            }
        }
        return contactType;
    }

    public void setContactType(ContactType contactType) {
        synchronized (this) {
            this.contactType = contactType;
            // Like setUserInfo, this rewrites the shared userName key, so userInfo is reloaded on
            // its next read.
            userName = contactType == null ? null : contactType.getUserName();
            contactType__resolvedKey = userName;
        }
    }

    public synchronized void resetContactType() {
        contactType__resolvedKey = null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws DaoException when no session is attached.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // myDao is non-null only after __setDaoSession received a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * 优先级显示 remark > TDisplayName > UserInfo.NickName
     */
    public String getNickName() {
        String nickName = "";
        // The contact type is read first, so on a detached entity whose contact type is not yet
        // cached this throws DaoException even when tDisplayName alone would have given the
        // answer. The second getContactType call below returns the cached row whenever userName is
        // non-null and unchanged.
        ContactType contactType = getContactType();
        if (contactType != null && !TextUtils.isEmpty(contactType.getRemark())) {
            nickName = getContactType().getRemark();
        } else if (!TextUtils.isEmpty(tDisplayName)) {
            nickName = tDisplayName;
        } else {
            UserInfo userInfo = getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
                nickName = userInfo.getNickName();
            }
        }
        // Returns an empty string, never null, when none of the three sources has a non-empty
        // name.
        return nickName;
    }

    public int getSex() {
        UserInfo userInfo = getUserInfo();
        // Returns 0 when no related user is found.
        return userInfo == null ? 0 : userInfo.getSex();
    }

    public String getQuanPin() {
        // Falls back to an empty string when there is no related user or its value is empty;
        // getSignature below does the same.
        String quanPin = "";
        UserInfo userInfo = getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getQuanPin())) {
            quanPin = userInfo.getQuanPin();
        }
        return quanPin;
    }

    public String getSignature() {
        String signature = "";
        UserInfo userInfo = getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPcSignature())) {
            signature = userInfo.getPcSignature();
        }
        return signature;
    }

}
