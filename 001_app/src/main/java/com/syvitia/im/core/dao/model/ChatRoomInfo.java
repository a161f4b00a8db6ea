/*
 * Stores one chat room's record, and once a greenDAO DaoSession is attached through
 * __setDaoSession, lets the entity delete, refresh or update itself and lazily load two relations.
 * The ContactType relation is loaded by tUserName and reloaded whenever tUserName no longer
 * matches the key it was last resolved with. The ChatRoomAttrLang list is loaded by roomId on
 * first access and kept until it is reset. getChatRoomAttrCurrLang combines that list with the
 * configured language to pick a display row, and getChatRoomName reads that row's nickname. Most
 * numeric getters turn null into zero, but getRoomId and the String getters return fields
 * unchanged.
 */
package com.syvitia.im.core.dao.model;

import android.text.TextUtils;

import com.syvitia.im.core.dao.ChatRoomInfoDao;

import app.dao.DaoSession;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 房间信息实体类
 */
public class ChatRoomInfo {

    /**
     * 数据库id
     */
    public Long _id;
    /**
     * 房间ID
     */
    public Long roomId;
    /**
     * 房间账号
     */
    public String tUserName;
    /**
     * 房间名称
     */
    public String tGroupName;
    /**
     * 房间名称拼音首字
     */
    public String tPYInitial;
    /**
     * 房间名称全拼音
     */
    public String tQuanPin;
    /**
     * 房间所属游戏ID
     */
    public Long iGameBelong;
    /**
     * 游戏名称
     */
    public String pcGameName;
    /**
     * 房间类型
     */
    public Long iRoomType;
    /**
     * iBitMask and iBitVal are stored as given; their getters return 0L while unset.
     */
    public Long iBitMask;
    public Long iBitVal;
    /**
     * 房间成员数
     */
    public Long iRoomMemberCount;

    /**
     * Cached to-one value; read it through getContactType, which reloads it when tUserName
     * changes, not directly.
     */
    public ContactType contactType;
    /**
     * 创建人
     */
    public String pcChatRoomOwner;
    public Long iJoinTime;
    public Long iCreateTime;
    public Long iStatus;
    public String pcSmallHeadImgUrl;
    public String pcBigHeadImgUrl;
    public String pcSmallBgImgUrl;
    public String pcBigBgImgUrl;
    public String pcGameSmallHeadImgUrl;
    public String pcGameBigHeadImgUrl;
    public Long iChannelCount;
    public Long iMemberFlag;
    public Long iMemberStatus;
    public Long iMemberBannedTime;
    public Integer iNeedPassWord;
    public String joinPassWord;
    public Integer iNotAllowJoin;
    public String pcAnnouncements;
    /**
     * isAlreadyShown, isAlreadyShownAddList and isAlreadyShare are Integer flags whose getters
     * report 0 while unset.
     */
    public Integer isAlreadyShown;
    public Long iRecommendRequestTime;
    public Integer isAlreadyShownAddList;
    public Integer isAlreadyShare;
    /**
     * 已解析的contactType所对应的tUserName
     */
    public transient String contactType__resolvedKey;
    //群房间语言数组
    public List<ChatRoomAttrLang> chatRoomAttrLangList;
    //消息数
    public int msgCount;

    /**
     * Set only by __setDaoSession and transient, so Java serialization leaves it out; a
     * deserialized or newly built entity stays detached until a session is attached again.
     */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient ChatRoomInfoDao myDao;

    /**
     * 当前语言的房间属性缓存
     */
    public ChatRoomAttrLang currLang;

    /**
     * Builds a detached entity; relation getters throw DaoException whenever they need a load
     * until __setDaoSession supplies a session.
     */
    public ChatRoomInfo() {
    }

    public Long getIBitMask() {
        return iBitMask == null ? 0L : iBitMask;
    }

    public Long getIBitVal() {
        return iBitVal == null ? 0L : iBitVal;
    }

    public Long getIChannelCount() {
        return iChannelCount == null ? 0L : iChannelCount;
    }

    public Long getICreateTime() {
        return iCreateTime == null ? 0L : iCreateTime;
    }

    public Long getIGameBelong() {
        return iGameBelong == null ? 0L : iGameBelong;
    }

    public Long getIJoinTime() {
        return iJoinTime == null ? 0L : iJoinTime;
    }

    public Long getIMemberBannedTime() {
        return iMemberBannedTime == null ? 0L : iMemberBannedTime;
    }

    public Long getIMemberFlag() {
        return iMemberFlag == null ? 0L : iMemberFlag;
    }

    public Long getIMemberStatus() {
        return iMemberStatus == null ? 0L : iMemberStatus;
    }

    public Integer getINeedPassWord() {
        return iNeedPassWord == null ? 0 : iNeedPassWord;
    }

    public Integer getINotAllowJoin() {
        return iNotAllowJoin == null ? 0 : iNotAllowJoin;
    }

    public Long getIRecommendRequestTime() {
        return iRecommendRequestTime == null ? 0L : iRecommendRequestTime;
    }

    public Long getIRoomMemberCount() {
        return iRoomMemberCount == null ? 0L : iRoomMemberCount;
    }

    public Long getIRoomType() {
        return iRoomType == null ? 0L : iRoomType;
    }

    public Long getIStatus() {
        return iStatus == null ? 0L : iStatus;
    }

    public Integer getIsAlreadyShare() {
        return isAlreadyShare == null ? 0 : isAlreadyShare;
    }

    public Integer getIsAlreadyShown() {
        return isAlreadyShown == null ? 0 : isAlreadyShown;
    }

    public Integer getIsAlreadyShownAddList() {
        return isAlreadyShownAddList == null ? 0 : isAlreadyShownAddList;
    }

    public String getJoinPassWord() {
        return joinPassWord;
    }

    public String getPcAnnouncements() {
        return pcAnnouncements;
    }

    public String getPcBigBgImgUrl() {
        return pcBigBgImgUrl;
    }

    public String getPcBigHeadImgUrl() {
        return pcBigHeadImgUrl;
    }

    public String getPcChatRoomOwner() {
        return pcChatRoomOwner;
    }

    public String getPcGameBigHeadImgUrl() {
        return pcGameBigHeadImgUrl;
    }

    public String getPcGameName() {
        return pcGameName;
    }

    public String getPcGameSmallHeadImgUrl() {
        return pcGameSmallHeadImgUrl;
    }

    public String getPcSmallBgImgUrl() {
        return pcSmallBgImgUrl;
    }

    public String getPcSmallHeadImgUrl() {
        return pcSmallHeadImgUrl;
    }

    /**
     * Unlike the other Long getters, this returns null while roomId is unset;
     * getChatRoomAttrCurrLang copies that value into its fallback row.
     */
    public Long getRoomId() {
        return roomId;
    }

    public String getTGroupName() {
        return tGroupName;
    }

    public String getTPYInitial() {
        return tPYInitial;
    }

    public String getTQuanPin() {
        return tQuanPin;
    }

    public String getTUserName() {
        return tUserName;
    }

    /**
     * Returns 0L while _id is null.
     */
    public Long get_id()
    {
        return _id == null ? 0L : _id;
    }

    public void setIBitMask(Long iBitMask) {
        this.iBitMask = iBitMask;
    }

    public void setIBitVal(Long iBitVal) {
        this.iBitVal = iBitVal;
    }

    public void setIChannelCount(Long iChannelCount) {
        this.iChannelCount = iChannelCount;
    }

    public void setICreateTime(Long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public void setIGameBelong(Long iGameBelong) {
        this.iGameBelong = iGameBelong;
    }

    public void setIJoinTime(Long iJoinTime) {
        this.iJoinTime = iJoinTime;
    }

    public void setIMemberBannedTime(Long iMemberBannedTime) {
        this.iMemberBannedTime = iMemberBannedTime;
    }

    public void setIMemberFlag(Long iMemberFlag) {
        this.iMemberFlag = iMemberFlag;
    }

    public void setIMemberStatus(Long iMemberStatus) {
        this.iMemberStatus = iMemberStatus;
    }

    public void setINeedPassWord(Integer iNeedPassWord) {
        this.iNeedPassWord = iNeedPassWord;
    }

    public void setINotAllowJoin(Integer iNotAllowJoin) {
        this.iNotAllowJoin = iNotAllowJoin;
    }

    public void setIRecommendRequestTime(Long iRecommendRequestTime) {
        this.iRecommendRequestTime = iRecommendRequestTime;
    }

    public void setIRoomMemberCount(Long iRoomMemberCount) {
        this.iRoomMemberCount = iRoomMemberCount;
    }

    public void setIRoomType(Long iRoomType) {
        this.iRoomType = iRoomType;
    }

    public void setIStatus(Long iStatus) {
        this.iStatus = iStatus;
    }

    public void setIsAlreadyShare(Integer isAlreadyShare) {
        this.isAlreadyShare = isAlreadyShare;
    }

    public void setIsAlreadyShown(Integer isAlreadyShown) {
        this.isAlreadyShown = isAlreadyShown;
    }

    public void setIsAlreadyShownAddList(Integer isAlreadyShownAddList) {
        this.isAlreadyShownAddList = isAlreadyShownAddList;
    }

    public void setJoinPassWord(String joinPassWord) {
        this.joinPassWord = joinPassWord;
    }

    public void setPcAnnouncements(String pcAnnouncements) {
        this.pcAnnouncements = pcAnnouncements;
    }

    public void setPcBigBgImgUrl(String pcBigBgImgUrl) {
        this.pcBigBgImgUrl = pcBigBgImgUrl;
    }

    public void setPcBigHeadImgUrl(String pcBigHeadImgUrl) {
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
    }

    public void setPcChatRoomOwner(String pcChatRoomOwner) {
        this.pcChatRoomOwner = pcChatRoomOwner;
    }

    public void setPcGameBigHeadImgUrl(String pcGameBigHeadImgUrl) {
        this.pcGameBigHeadImgUrl = pcGameBigHeadImgUrl;
    }

    public void setPcGameName(String pcGameName) {
        this.pcGameName = pcGameName;
    }

    public void setPcGameSmallHeadImgUrl(String pcGameSmallHeadImgUrl) {
        this.pcGameSmallHeadImgUrl = pcGameSmallHeadImgUrl;
    }

    public void setPcSmallBgImgUrl(String pcSmallBgImgUrl) {
        this.pcSmallBgImgUrl = pcSmallBgImgUrl;
    }

    public void setPcSmallHeadImgUrl(String pcSmallHeadImgUrl) {
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setTGroupName(String tGroupName) {
        this.tGroupName = tGroupName;
    }

    public void setTPYInitial(String tPYInitial) {
        this.tPYInitial = tPYInitial;
    }

    public void setTQuanPin(String tQuanPin) {
        this.tQuanPin = tQuanPin;
    }

    public void setTUserName(String tUserName) {
        this.tUserName = tUserName;
    }

    public void set_id(Long _id)
    {
        this._id = _id;
    }

    /**
     * Sets only roomId; every other field, including the relations, starts null and msgCount
     * starts at 0.
     */
    public ChatRoomInfo(Long roomId) {
        this.roomId = roomId;
    }

    /**
     * Assigns the persisted columns in order; contactType, chatRoomAttrLangList, currLang,
     * msgCount and the session fields are not parameters and keep their defaults until set or
     * resolved.
     */
    public ChatRoomInfo(Long _id, Long roomId, String tUserName, String tGroupName, String tPYInitial,
                        String tQuanPin, Long iGameBelong, String pcGameName, Long iRoomType,
                        Long iBitMask, Long iBitVal, Long iRoomMemberCount, String pcChatRoomOwner,
                        Long iJoinTime, Long iCreateTime, Long iStatus, String pcSmallHeadImgUrl,
                        String pcBigHeadImgUrl, String pcSmallBgImgUrl, String pcBigBgImgUrl,
                        String pcGameSmallHeadImgUrl, String pcGameBigHeadImgUrl, Long iChannelCount,
                        Long iMemberFlag, Long iMemberStatus, Long iMemberBannedTime,
                        Integer iNeedPassWord, String joinPassWord, Integer iNotAllowJoin,
                        String pcAnnouncements, Integer isAlreadyShown, Long iRecommendRequestTime,
                        Integer isAlreadyShownAddList, Integer isAlreadyShare) {
        this._id = _id;
        this.roomId = roomId;
        this.tUserName = tUserName;
        this.tGroupName = tGroupName;
        this.tPYInitial = tPYInitial;
        this.tQuanPin = tQuanPin;
        this.iGameBelong = iGameBelong;
        this.pcGameName = pcGameName;
        this.iRoomType = iRoomType;
        this.iBitMask = iBitMask;
        this.iBitVal = iBitVal;
        this.iRoomMemberCount = iRoomMemberCount;
        this.pcChatRoomOwner = pcChatRoomOwner;
        this.iJoinTime = iJoinTime;
        this.iCreateTime = iCreateTime;
        this.iStatus = iStatus;
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
        this.pcSmallBgImgUrl = pcSmallBgImgUrl;
        this.pcBigBgImgUrl = pcBigBgImgUrl;
        this.pcGameSmallHeadImgUrl = pcGameSmallHeadImgUrl;
        this.pcGameBigHeadImgUrl = pcGameBigHeadImgUrl;
        this.iChannelCount = iChannelCount;
        this.iMemberFlag = iMemberFlag;
        this.iMemberStatus = iMemberStatus;
        this.iMemberBannedTime = iMemberBannedTime;
        this.iNeedPassWord = iNeedPassWord;
        this.joinPassWord = joinPassWord;
        this.iNotAllowJoin = iNotAllowJoin;
        this.pcAnnouncements = pcAnnouncements;
        this.isAlreadyShown = isAlreadyShown;
        this.iRecommendRequestTime = iRecommendRequestTime;
        this.isAlreadyShownAddList = isAlreadyShownAddList;
        this.isAlreadyShare = isAlreadyShare;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, so delete, refresh, update and any relation load
        // that needs the database then throw DaoException.
        myDao = daoSession != null ? daoSession.getChatRoomInfoDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The check must come first so that a detached entity fails with DaoException rather than
        // a NullPointerException on myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    private void __throwIfDetached() {
        // myDao is null before __setDaoSession is called, or after it was given null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /** To-one relationship, resolved on first access. */
    public ContactType getContactType() {
        // The foreign key is tUserName, so changing it through setTUserName invalidates the cached
        // ContactType on the next call.
        String __key = this.tUserName;
        // A null resolved key forces a load; when tUserName itself is null, the stored key stays
        // null, so every call repeats the load.
        if (contactType__resolvedKey == null || !contactType__resolvedKey.equals(__key)) {
            __throwIfDetached();
            // The lookup runs outside the lock, so two threads may both load, and the last one to
            // enter the block wins.
            ContactType contactTypeNew = daoSession.getContactTypeDao().load(__key);
            // Value and key are updated together in one block so that they stay paired for other
            // synchronized code on this entity, such as setContactType and resetContactType.
            synchronized (this) {
                contactType = contactTypeNew;
            	contactType__resolvedKey = __key;
            }
        }
        return contactType;
    }

    /**
     * Sets a to-one relationship to the given (optional) entity. To disconnect the relationship, set the {@link ContactType}
     * to null.
     * To refresh the entity (so that get returns the refreshed entity), use refresh on this entity.
     */
    public void setContactType(ContactType contactType) {
        synchronized (this) {
            // Assigning also rewrites tUserName from the new ContactType and marks that key
            // resolved, so getContactType returns this object without a database load; null clears
            // both.
            this.contactType = contactType;
            tUserName = contactType == null ? null : contactType.getUserName();
            contactType__resolvedKey = tUserName;
        }
    }

    /**
     * Called by a DAO after it gets an up-to-date list of {@link ChatRoomAttrLang}.
     * This causes the entity to skip resolving the standard getter to get the list.
     * Use with caution!
     * To re-resolve the list, call {@link #resetChatRoomAttrLangList()} and then {@link #getChatRoomAttrLangList()}.
     */
    public void setChatRoomAttrLangList(List<ChatRoomAttrLang> chatRoomAttrLangs) {
    	// No lock and no database access: the given list, even null, replaces the cache, and
    	// getChatRoomAttrLangList then returns it, or reloads it if it is null.
    	this.chatRoomAttrLangList = chatRoomAttrLangs;
    }

    /**
     * Reset the {@link #getChatRoomAttrLangList() to-many relationship}, making the next get call to query for a fresh result.
     */
    public synchronized void resetChatRoomAttrLangList() {
    	// Clears only the list cache; currLang keeps its previous value and is still returned by
    	// getChatRoomAttrCurrLang while the language is unchanged.
    	chatRoomAttrLangList = null;
    }

    /**
     * Resets a to-one relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetContactType() {
        // Only the key is cleared; the stale contactType stays in the field until the next
        // getContactType call reloads it.
        contactType__resolvedKey = null;
    }

    /**
     * 获取多语言列表
     */
    public List<ChatRoomAttrLang> getChatRoomAttrLangList() {
        // Null means not loaded; any non-null result is cached until resetChatRoomAttrLangList is
        // called.
        if (chatRoomAttrLangList == null) {
            __throwIfDetached();
            // Queries by this room's roomId through the session's ChatRoomAttrLang DAO; the load
            // happens outside the lock.
            List<ChatRoomAttrLang> chatRoomAttrLangListNew = daoSession.getChatRoomAttrLangDao().findByRoomId(roomId);
            synchronized (this) {
                // Rechecks under the lock so that a list installed in the meantime by another
                // thread or by setChatRoomAttrLangList is kept, and this query's result is
                // dropped.
                if(chatRoomAttrLangList == null) {
                    chatRoomAttrLangList = chatRoomAttrLangListNew;
                }
            }
        }
        return chatRoomAttrLangList;
    }

    /**
     * 获取当前语言对应的房间属性
     */
    public ChatRoomAttrLang getChatRoomAttrCurrLang() {
        // The configured language defaults to the empty string, which then matches rows whose
        // pcLanguage is empty.
        String compLanguage = MingleConfig.getInstance().getString("language", "");
        // Fast path: the cached row is reused only while its language still equals the configured
        // one, so a language change triggers a new search.
        if (currLang != null && currLang.getPcLanguage() != null && currLang.getPcLanguage().equals(compLanguage)) {
            return currLang;
        }
        List<ChatRoomAttrLang> langList = null;
        // Any exception, including DaoException for a detached entity, is swallowed and treated as
        // having no rows, so the method falls through to the fallback row instead of failing.
        try {
            langList = getChatRoomAttrLangList();
        } catch (Exception e) {}

        ChatRoomAttrLang tmpLang = null;
        ChatRoomAttrLang nullLang = null;
        if (langList != null) {
            // Example: with language "en" and rows ["" → "Lobby", "en" → "Hall"], the first row is
            // remembered as the default, and the second matches and ends the loop, so "Hall" is
            // returned and cached; without the "en" row, "Lobby" is returned.
            for (ChatRoomAttrLang chatRoomAttrLang : langList) {

                // Null entries are skipped rather than failing the scan.
                if (chatRoomAttrLang == null) {
                    continue;
                }
                // 获取与当前语言相符的
                if (chatRoomAttrLang.getPcLanguage() != null
                        && chatRoomAttrLang.getPcLanguage().equals(compLanguage)) {
                    // The first exact match ends the scan, so later rows, including later
                    // defaults, are never examined.
                    tmpLang = chatRoomAttrLang;
                    break;
                }
                // 记录语言为空的默认项
                if (TextUtils.isEmpty(chatRoomAttrLang.getPcLanguage())) {
                    // TextUtils.isEmpty treats null and "" alike; if several such rows come before
                    // a match, the last one seen is kept.
                    nullLang = chatRoomAttrLang;
                }
            }
        }

        // 无匹配项时退回默认项，再退回以房间名称构造的对象
        if (tmpLang != null) {
            // Only an exact match is cached in currLang; the default and synthesized rows are
            // recomputed on every call.
            currLang = tmpLang;
            return currLang;
        } else if (nullLang != null) {
            return nullLang;
        } else {
            // Example: with language "en" and rows only for "fr", there is no match and no
            // default, so a new unsaved row is built with an empty language, this roomId and
            // tGroupName as the nickname.
            ChatRoomAttrLang chatRoomAttrLangNull = new ChatRoomAttrLang();
            chatRoomAttrLangNull.setPcLanguage("");
            chatRoomAttrLangNull.setRoomId(getRoomId());
            chatRoomAttrLangNull.setPcNickName(getTGroupName());
            return chatRoomAttrLangNull;
        }
    }

    /**
     * Returns the nickname of the row chosen above, which may be null when that row's pcNickName,
     * or tGroupName in the fallback case, is null.
     */
    public String getChatRoomName() {
        return getChatRoomAttrCurrLang().getPcNickName();
    }

}
