/*
 * Holds one member of a group chat room as a database entity, with the member's user and contact
 * records attached as lazily loaded to-one relations, both keyed by userName. The DAO layer binds
 * a session through __setDaoSession. After that, getUserInfo and getContactType can load and cache
 * the related rows, and delete, update and refresh can act on this row. getNickName,
 * getPcSmallImgUrl, getSex and getQuanPin read through those relations to build display values,
 * falling back to empty strings or zero. Numeric getters turn a stored null into zero.
 */
package com.syvitia.im.core.dao.model;

import android.text.TextUtils;

import app.dao.DaoSession;
import com.syvitia.im.core.dao.GroupMemberInfoDao;
import com.syvitia.im.core.util.ValueUtils;

import java.util.Comparator;

import org.greenrobot.greendao.DaoException;

public class GroupMemberInfo {

    /**
     * The char '#' widened to int, so its value is 35; it is the starting value of firstLetterInt,
     * which NameComparator sorts by.
     */
    public static final int NICKNAME_CODE = '#';

    private Long id;

    private Long roomId;
    private Integer type;
    private String userName;

    /**
     * Cached result of getUserInfo; it is only reused while userInfo__resolvedKey equals userName.
     */
    private UserInfo userInfo;

    private ContactType contactType;

    private Integer flag;
    private Integer modType;
    private Long iJoinTime;
    private String pcDisPlayName;

    /**
     * Public mutable fields that no constructor sets; callers fill them in per use, for example
     * the selection state and the sort key read by NameComparator.
     */
    public int uid;
    public String tempNickName;
    public boolean isSelect;
    public int firstLetterInt = NICKNAME_CODE;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GroupMemberInfoDao myDao;

    /**
     * Key the cached userInfo was loaded for; null, or a value different from userName, makes the
     * next getUserInfo load again.
     */
    private transient String userInfo__resolvedKey;

    private transient String contactType__resolvedKey;

    public GroupMemberInfo() {
    }

    public GroupMemberInfo(Long id) {
        this.id = id;
    }

    /**
     * Takes the stored columns positionally; several share the Integer or Long type, so swapped
     * arguments compile and land in the wrong field. The relation caches and public fields keep
     * their defaults.
     */
    public GroupMemberInfo(Long id, Long roomId, Integer type, String userName, Integer flag, Integer modType, Long iJoinTime,
                           String pcDisPlayName) {
        this.id = id;
        this.roomId = roomId;
        this.type = type;
        this.userName = userName;
        this.flag = flag;
        this.modType = modType;
        this.iJoinTime = iJoinTime;
        this.pcDisPlayName = pcDisPlayName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session, so passing null detaches the entity and every later
        // delete, update, refresh or unresolved relation load throws DaoException.
        myDao = daoSession != null ? daoSession.groupMemberInfoDao : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRoomId() {
        // A null roomId reads as 0, so an entity built with the no-arg constructor reports room 0,
        // and this getter cannot tell an unset room from room 0.
        return this.roomId == null ? Long.valueOf(0L) : this.roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public Integer getType() {
        return this.type == null ? Integer.valueOf(0) : this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getFlag() {
        return this.flag == null ? Integer.valueOf(0) : this.flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getModType() {
        return this.modType == null ? Integer.valueOf(0) : this.modType;
    }

    public void setModType(Integer modType) {
        this.modType = modType;
    }

    public Long getIJoinTime() {
        return this.iJoinTime == null ? Long.valueOf(0L) : this.iJoinTime;
    }

    public void setIJoinTime(Long iJoinTime) {
        this.iJoinTime = iJoinTime;
    }

    public String getPcDisPlayName() {
        return this.pcDisPlayName;
    }

    public void setPcDisPlayName(String pcDisPlayName) {
        this.pcDisPlayName = pcDisPlayName;
    }

    /** To-one relationship, resolved on first access. */
    public UserInfo getUserInfo() {
        // Reloads only when the key changed since the last load: with "a" loaded, a later
        // setUserName("b") makes the next call load "b" from the DAO. A null userName leaves the
        // resolved key null, so every call loads again.
        String __key = this.userName;
        if (userInfo__resolvedKey == null || !userInfo__resolvedKey.equals(__key)) {
            // Checked before touching daoSession, since a detached entity has no session to load
            // from.
            __throwIfDetached();
            UserInfo userInfoNew = daoSession.userInfoDao.load(__key);
            // Only the cached object and its key are written under the lock so they change
            // together; the load itself runs unlocked.
            synchronized (this) {
                userInfo = userInfoNew;
                userInfo__resolvedKey = __key;
            }
        }
        return userInfo;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setUserInfo(UserInfo userInfo) {
        synchronized (this) {
            this.userInfo = userInfo;
            // Setting this relation also rewrites the shared key userName, which makes a cached
            // contactType stale; its key no longer matches, so the next getContactType reloads.
            userName = userInfo == null ? null : userInfo.getUserName();
            userInfo__resolvedKey = userName;
        }
    }

    /** Resets a to-one relationship, making the next get call to query for a new result object. */
    public synchronized void resetUserInfo() {
        userInfo__resolvedKey = null;
    }

    /** To-one relationship, resolved on first access. */
    public ContactType getContactType() {
        String __key = this.userName;
        if (contactType__resolvedKey == null || !contactType__resolvedKey.equals(__key)) {
            __throwIfDetached();
            // Uses the same key as the user relation: the contact record is looked up by userName,
            // not by a separate id.
            ContactType contactTypeNew = daoSession.contactTypeDao.load(__key);
            synchronized (this) {
                contactType = contactTypeNew;
                contactType__resolvedKey = __key;
            }
        }
        return contactType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setContactType(ContactType contactType) {
        synchronized (this) {
            this.contactType = contactType;
            userName = contactType == null ? null : contactType.getUserName();
            contactType__resolvedKey = userName;
        }
    }

    /** Resets a to-one relationship, making the next get call to query for a new result object. */
    public synchronized void resetContactType() {
        contactType__resolvedKey = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must
     * exist in the database.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must
     * attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Sorts by firstLetterInt alone; the name text itself is never read here.
     */
    public static class NameComparator implements Comparator<GroupMemberInfo> {

        @Override
        public int compare(GroupMemberInfo o1, GroupMemberInfo o2) {
            return ValueUtils.compare(o1.firstLetterInt, o2.firstLetterInt);
        }
    }

    /**
     * 获取显示给用户的群成员昵称
     */
    public String getNickName() {
        // Picks the first non-empty value among the contact remark, pcDisPlayName and the user
        // nickname, and returns "" if all are empty. Because the contact relation is read first, a
        // detached entity whose relation is not already cached throws DaoException even when
        // pcDisPlayName is set.
        String nickName = "";
        ContactType contactType = getContactType();
        if (contactType != null && !TextUtils.isEmpty(contactType.getRemark())) {
            nickName = getContactType().getRemark();
        } else if (!TextUtils.isEmpty(pcDisPlayName)) {
            nickName = pcDisPlayName;
        } else {
            // The user record is only loaded when both earlier sources are empty.
            UserInfo userInfo = getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
                nickName = userInfo.getNickName();
            }
        }
        return nickName;
    }

    public String getPcSmallImgUrl() {
        String imgUrl = "";
        // Returns an empty string, not null, when the user record or its URL is missing.
        UserInfo userInfo = getUserInfo();
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())){
            imgUrl = userInfo.getPcSmallHeadImgUrl();
        }
        return imgUrl;
    }

    public int getSex(){
        // Returns 0 both when no user record exists and when the record stores 0.
        int sex = 0;
        UserInfo userInfo = getUserInfo();
        if(userInfo!=null){
            sex = userInfo.getSex();
        }
        return sex;
    }

    /**
     * @Description 获取全拼
     * @return java.lang.String
     **/
    public String getQuanPin(){
        String quanPin = "";
        UserInfo userInfo = getUserInfo();
        if(userInfo!=null && !TextUtils.isEmpty(userInfo.getQuanPin())){
            quanPin = userInfo.getQuanPin();
        }
        return quanPin;
    }
}
