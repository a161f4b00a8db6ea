/*
 * Entity for one union row, used with greenDAO: columns with getters and setters, plus
 * active-entity helpers that reach the database through a DaoSession attached by __setDaoSession.
 * Until that call, delete, update, refresh and any reload in getContactType throw DaoException.
 * getContactType lazily loads a related ContactType keyed by pcUnionUserName and caches it until
 * that name changes, or until setContactType or resetContactType runs. getUserName and setUserName
 * convert between the numeric unionId and a string form ending in @chatroom or @gameroom. Most
 * Long getters map null to 0, while getUnionId and the string getters return raw fields.
 */
package com.syvitia.im.core.dao.model;

import android.text.TextUtils;

import app.dao.DaoSession;
import com.syvitia.im.core.dao.UnionInfoDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class UnionInfo {

    /**
     * TABLE LABEL: UNION LABEL
     */
    private Long _id ;                      // PRIMARY KEY AUTOINCREMENT
    /**
     * getUnionId returns this field raw, so it can be null; getUserName then embeds the text null.
     */
    private Long unionId;                   // UNION ID
    private String pcUnionUserName;         // UNION USER NAME
    private String pcChatRoomName;          // CHAT ROOM NAME
    private String pcIntroduce;             // INTRODUCE
    private String tPYInitial;              // GROUPING CATEGORY [PINGYIN]
    private String tQuanPin;                // GROUPING CATEGORY [QUANPIN]
    private String pcOwnerUserName;         // OWNER USER NAME
    private String pcSmallHeadImgUrl;       // SMALL HEAD IMG URL
    private String pcBigHeadImgUrl;         // BIG HEAD IMG URL
    private Long iCreateTime;               // CREATE TIME
    private Long iUpdateTime;               // UPDATE TIME
    private Long iStatus;                   // STATUS
    private Long iMaxMemberCount;           // MAX MEMBER COUNT
    private Long iMaxAdminCount;            // MAX ADMIN COUNT
    private Long iMemberMaxSeq;             // MEMBER MAX SEQ
    private String pcBigBgImgUrl;           // BIG BACKGROUND IMG URL
    private String pcSmallBgImgUrl;         // SMALL BACKGROUND IMG URL
    private String pcGameName;              // GAME NAME
    private Long iVerifyFlag;               // VERIFY FLAG
    private Long iRoomMemberCount;          // ROOM MEMBER COUNT

    /**
     * Kept as a String, unlike the numeric ids above, so getTGameId returns null rather than 0
     * when unset.
     */
    private String tGameId;                 // 游戏ID
    private String tGameSamllHeadImgUrl;    // 游戏小头像
    private String tGameBigHeadImgUrl;      // 游戏大头像
    private Long iGameLogicId;              // 房间逻辑号
    private Long iGameBelong;               // 所属品类
    private Long iParentRoomId;             // 父房间号
    private Long iAdminChannelRoomId;       // 管理频道房间号
    private Long iRoomType;                 // 房间类型
    /**
     * Only the 31-argument constructor or a setter fills this and pcWarChannelCreator; the
     * 29-argument constructor leaves both null.
     */
    private String llWarChannelId;          // 战争频道ID
    private String pcWarChannelCreator;     // 战争频道创建人


    /**
    * Used to resolve relations
    */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient UnionInfoDao myDao;


    /**
     * Cached related object, valid only while contactType__resolvedKey equals pcUnionUserName.
     */
    private ContactType contactType;
    /**
     * Name the cache was loaded for; null means nothing is resolved yet. Being transient, it is
     * dropped by Java serialization, as are daoSession and myDao, so a deserialized copy must be
     * reattached before getContactType can reload.
     */
    private transient String contactType__resolvedKey;

    /**
     * This and the public fields below are set by none of the constructors and keep their defaults
     * until assigned directly.
     */
    public List<MedalInfo> mMedalInfoList;

    /**
     * Picks the suffix getUserName appends; setUserName never changes it.
     */
    public boolean isGameRoom = false;
    public String pcOwnerNickName;      //群主昵称
    public boolean isFirstSubGroup = false; //是否第一排子群
    public boolean isSelect = false; //是否选中

    /**
     * Leaves every field null or at its default, so the numeric getters report 0 and getUnionId
     * returns null.
     */
    public UnionInfo() {
    }

    /**
     * Fills every column except llWarChannelId and pcWarChannelCreator, which stay null.
     */
    public UnionInfo(Long _id, Long unionId, String pcUnionUserName, String pcChatRoomName, String pcIntroduce, String tPYInitial, String tQuanPin, String pcOwnerUserName, String pcSmallHeadImgUrl, String pcBigHeadImgUrl, Long iCreateTime, Long iUpdateTime, Long iStatus, Long iMaxMemberCount, Long iMaxAdminCount, Long iMemberMaxSeq, String pcBigBgImgUrl, String pcSmallBgImgUrl, String pcGameName, Long iVerifyFlag, Long iRoomMemberCount, String tGameId, String tGameSamllHeadImgUrl, String tGameBigHeadImgUrl, Long iGameLogicId, Long iGameBelong, Long iParentRoomId, Long iAdminChannelRoomId, Long iRoomType) {
        this._id = _id;
        this.unionId = unionId;
        this.pcUnionUserName = pcUnionUserName;
        this.pcChatRoomName = pcChatRoomName;
        this.pcIntroduce = pcIntroduce;
        this.tPYInitial = tPYInitial;
        this.tQuanPin = tQuanPin;
        this.pcOwnerUserName = pcOwnerUserName;
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
        this.iCreateTime = iCreateTime;
        this.iUpdateTime = iUpdateTime;
        this.iStatus = iStatus;
        this.iMaxMemberCount = iMaxMemberCount;
        this.iMaxAdminCount = iMaxAdminCount;
        this.iMemberMaxSeq = iMemberMaxSeq;
        this.pcBigBgImgUrl = pcBigBgImgUrl;
        this.pcSmallBgImgUrl = pcSmallBgImgUrl;
        this.pcGameName = pcGameName;
        this.iVerifyFlag = iVerifyFlag;
        this.iRoomMemberCount = iRoomMemberCount;
        this.tGameId = tGameId;
        this.tGameSamllHeadImgUrl = tGameSamllHeadImgUrl;
        this.tGameBigHeadImgUrl = tGameBigHeadImgUrl;
        this.iGameLogicId = iGameLogicId;
        this.iGameBelong = iGameBelong;
        this.iParentRoomId = iParentRoomId;
        this.iAdminChannelRoomId = iAdminChannelRoomId;
        this.iRoomType = iRoomType;
    }

    /**
     * Sets only unionId, enough for getUserName to build a full name; the DAO session stays unset,
     * so the active-entity helpers throw until __setDaoSession is called.
     */
    public UnionInfo(Long unionId) {
        this.unionId = unionId;
    }

    /**
     * Full-column constructor; arguments are stored as given with no null checks, and daoSession
     * stays null.
     */
    public UnionInfo(Long _id, Long unionId, String pcUnionUserName, String pcChatRoomName, String pcIntroduce,
            String tPYInitial, String tQuanPin, String pcOwnerUserName, String pcSmallHeadImgUrl,
            String pcBigHeadImgUrl, Long iCreateTime, Long iUpdateTime, Long iStatus,
            Long iMaxMemberCount, Long iMaxAdminCount, Long iMemberMaxSeq, String pcBigBgImgUrl,
            String pcSmallBgImgUrl, String pcGameName, Long iVerifyFlag, Long iRoomMemberCount,
            String tGameId, String tGameSamllHeadImgUrl, String tGameBigHeadImgUrl, Long iGameLogicId,
            Long iGameBelong, Long iParentRoomId, Long iAdminChannelRoomId, Long iRoomType,
            String llWarChannelId, String pcWarChannelCreator) {
        this._id = _id;
        this.unionId = unionId;
        this.pcUnionUserName = pcUnionUserName;
        this.pcChatRoomName = pcChatRoomName;
        this.pcIntroduce = pcIntroduce;
        this.tPYInitial = tPYInitial;
        this.tQuanPin = tQuanPin;
        this.pcOwnerUserName = pcOwnerUserName;
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
        this.iCreateTime = iCreateTime;
        this.iUpdateTime = iUpdateTime;
        this.iStatus = iStatus;
        this.iMaxMemberCount = iMaxMemberCount;
        this.iMaxAdminCount = iMaxAdminCount;
        this.iMemberMaxSeq = iMemberMaxSeq;
        this.pcBigBgImgUrl = pcBigBgImgUrl;
        this.pcSmallBgImgUrl = pcSmallBgImgUrl;
        this.pcGameName = pcGameName;
        this.iVerifyFlag = iVerifyFlag;
        this.iRoomMemberCount = iRoomMemberCount;
        this.tGameId = tGameId;
        this.tGameSamllHeadImgUrl = tGameSamllHeadImgUrl;
        this.tGameBigHeadImgUrl = tGameBigHeadImgUrl;
        this.iGameLogicId = iGameLogicId;
        this.iGameBelong = iGameBelong;
        this.iParentRoomId = iParentRoomId;
        this.iAdminChannelRoomId = iAdminChannelRoomId;
        this.iRoomType = iRoomType;
        this.llWarChannelId = llWarChannelId;
        this.pcWarChannelCreator = pcWarChannelCreator;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows daoSession, so passing null detaches the entity, after which delete,
        // update, refresh and any reload in getContactType throw.
        myDao = daoSession != null ? daoSession.unionInfoDao : null;
    }

    public Long get_id() {
        // A null _id comes back as 0L, so callers cannot tell an unsaved row from one with id 0.
        return _id  == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getUnionId() {
        return unionId;
    }

    public void setUnionId(Long unionId) {
        this.unionId = unionId;
    }

    public String getPcUnionUserName() {
        return pcUnionUserName;
    }

    public void setPcUnionUserName(String pcUnionUserName) {
        this.pcUnionUserName = pcUnionUserName;
    }

    public String getPcChatRoomName() {
        return pcChatRoomName;
    }

    public void setPcChatRoomName(String pcChatRoomName) {
        this.pcChatRoomName = pcChatRoomName;
    }

    public String getPcIntroduce() {
        return pcIntroduce;
    }

    public void setPcIntroduce(String pcIntroduce) {
        this.pcIntroduce = pcIntroduce;
    }

    public String getTPYInitial() {
        return tPYInitial;
    }

    public void setTPYInitial(String tPYInitial) {
        this.tPYInitial = tPYInitial;
    }

    public String getTQuanPin() {
        return tQuanPin;
    }

    public void setTQuanPin(String tQuanPin) {
        this.tQuanPin = tQuanPin;
    }

    public String getPcOwnerUserName() {
        return pcOwnerUserName;
    }

    public void setPcOwnerUserName(String pcOwnerUserName) {
        this.pcOwnerUserName = pcOwnerUserName;
    }

    public String getPcSmallHeadImgUrl() {
        return pcSmallHeadImgUrl;
    }

    public void setPcSmallHeadImgUrl(String pcSmallHeadImgUrl) {
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
    }

    public String getPcBigHeadImgUrl() {
        return pcBigHeadImgUrl;
    }

    public void setPcBigHeadImgUrl(String pcBigHeadImgUrl) {
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
    }

    public Long getICreateTime() {
        return iCreateTime == null ? 0 : iCreateTime;
    }

    public void setICreateTime(Long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public Long getIUpdateTime() {
        return iUpdateTime == null ? 0 : iUpdateTime;
    }

    public void setIUpdateTime(Long iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }

    public Long getIStatus() {
        return iStatus == null ? 0 : iStatus;
    }

    public void setIStatus(Long iStatus) {
        this.iStatus = iStatus;
    }

    public Long getIMaxMemberCount() {
        return iMaxMemberCount == null ? 0 : iMaxMemberCount;
    }

    public void setIMaxMemberCount(Long iMaxMemberCount) {
        this.iMaxMemberCount = iMaxMemberCount;
    }

    public Long getIMaxAdminCount() {
        return iMaxAdminCount == null ? 0 : iMaxAdminCount;
    }

    public void setIMaxAdminCount(Long iMaxAdminCount) {
        this.iMaxAdminCount = iMaxAdminCount;
    }

    public Long getIMemberMaxSeq() {
        return iMemberMaxSeq == null ? 0 : iMemberMaxSeq;
    }

    public void setIMemberMaxSeq(Long iMemberMaxSeq) {
        this.iMemberMaxSeq = iMemberMaxSeq;
    }

    public String getPcBigBgImgUrl() {
        return pcBigBgImgUrl;
    }

    public void setPcBigBgImgUrl(String pcBigBgImgUrl) {
        this.pcBigBgImgUrl = pcBigBgImgUrl;
    }

    public String getPcSmallBgImgUrl() {
        return pcSmallBgImgUrl;
    }

    public void setPcSmallBgImgUrl(String pcSmallBgImgUrl) {
        this.pcSmallBgImgUrl = pcSmallBgImgUrl;
    }

    public String getPcGameName() {
        return pcGameName;
    }

    public void setPcGameName(String pcGameName) {
        this.pcGameName = pcGameName;
    }

    public Long getIVerifyFlag() {
        return iVerifyFlag == null ? 0 : iVerifyFlag;
    }

    public void setIVerifyFlag(Long iVerifyFlag) {
        this.iVerifyFlag = iVerifyFlag;
    }

    public Long getIRoomMemberCount() {
        return iRoomMemberCount == null ? 0 : iRoomMemberCount;
    }

    public void setIRoomMemberCount(Long iRoomMemberCount) {
        this.iRoomMemberCount = iRoomMemberCount;
    }

    public String getTGameId() {
        return tGameId;
    }

    public void setTGameId(String tGameId) {
        this.tGameId = tGameId;
    }

    public String getTGameSamllHeadImgUrl() {
        return tGameSamllHeadImgUrl;
    }

    public void setTGameSamllHeadImgUrl(String tGameSamllHeadImgUrl) {
        this.tGameSamllHeadImgUrl = tGameSamllHeadImgUrl;
    }

    public String getTGameBigHeadImgUrl() {
        return tGameBigHeadImgUrl;
    }

    public void setTGameBigHeadImgUrl(String tGameBigHeadImgUrl) {
        this.tGameBigHeadImgUrl = tGameBigHeadImgUrl;
    }

    public Long getIGameLogicId() {
        return iGameLogicId == null ? 0 : iGameLogicId;
    }

    public void setIGameLogicId(Long iGameLogicId) {
        this.iGameLogicId = iGameLogicId;
    }

    public Long getIGameBelong() {
        return iGameBelong == null ? 0 : iGameBelong;
    }

    public void setIGameBelong(Long iGameBelong) {
        this.iGameBelong = iGameBelong;
    }

    public Long getIParentRoomId() {
        return iParentRoomId == null ? 0 : iParentRoomId;
    }

    public void setIParentRoomId(Long iParentRoomId) {
        this.iParentRoomId = iParentRoomId;
    }

    public Long getIAdminChannelRoomId() {
        return iAdminChannelRoomId == null ? 0 : iAdminChannelRoomId;
    }

    public void setIAdminChannelRoomId(Long iAdminChannelRoomId) {
        this.iAdminChannelRoomId = iAdminChannelRoomId;
    }

    public Long getIRoomType() {
        return iRoomType == null ? 0 : iRoomType;
    }

    public void setIRoomType(Long iRoomType) {
        this.iRoomType = iRoomType;
    }

    public String getLlWarChannelId() {
        return llWarChannelId;
    }

    public void setLlWarChannelId(String llWarChannelId) {
        this.llWarChannelId = llWarChannelId;
    }

    public String getPcWarChannelCreator() {
        return pcWarChannelCreator;
    }

    public void setPcWarChannelCreator(String pcWarChannelCreator) {
        this.pcWarChannelCreator = pcWarChannelCreator;
    }

    /** To-one relationship, resolved on first access. */
    public ContactType getContactType() {
        // The name is read once so the check, the load and the cached key below all use the same
        // value, even if the field changes meanwhile.
        String __key = this.pcUnionUserName;
        // Reload when nothing is cached or the name has changed. Example: cached for a, name later
        // set to b, so b is loaded and becomes the new key. With a null name the resolved key
        // stays null, so every call goes back to the database.
        if (contactType__resolvedKey == null || !contactType__resolvedKey.equals(__key)) {
            // Only myDao is tested although daoSession is used below; __setDaoSession always sets
            // the two together.
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock, so concurrent callers may each query, and whichever
            // assigns last is kept.
            ContactType contactTypeNew = daoSession.contactTypeDao.load(__key);
            // Object and key are swapped together under the same monitor that setContactType and
            // resetContactType use, so those methods never see one updated without the other.
            synchronized (this) {
                contactType = contactTypeNew;
                contactType__resolvedKey = __key;
            }
        }
        // Returns the field rather than contactTypeNew, so a value stored by setContactType after
        // the lock was released is returned instead.
        return contactType;
    }

    public void setContactType(ContactType contactType) {
        synchronized (this) {
            this.contactType = contactType;
            // The relation drives the column: pcUnionUserName is overwritten with the object's
            // user name, or set to null when clearing.
            pcUnionUserName = contactType == null ? null : contactType.getUserName();
            // Unless the name is null, this marks the object as resolved, so the next
            // getContactType returns it without a database load, even on a detached entity.
            contactType__resolvedKey = pcUnionUserName;
        }
    }

    /**
    * Synchronized to allow for re-initializing the in-memory representation of to-one relations.
    * The contact type is loaded again on the next call to {@link #getContactType()}.
    */
    public synchronized void resetContactType() {
        // contactType itself is kept, but getContactType ignores it and reloads, which needs an
        // attached entity.
        contactType__resolvedKey = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Each of delete, update and refresh needs an attached entity and throws DaoException
        // without touching the database otherwise.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public String getUserName() {
        // Example: unionId 123 gives 123@gameroom when isGameRoom is set and 123@chatroom
        // otherwise; a null unionId gives null@chatroom.
        if (isGameRoom) {
            return this.unionId + "@gameroom";
        }
        return this.unionId + "@chatroom";
    }

    public void setUserName(final String username) {
        try {
            // Null or empty names are ignored, leaving unionId as it was.
            if (!TextUtils.isEmpty(username)) {
                // Only the @chatroom suffix is removed, so 123@chatroom sets unionId to 123, while
                // 123@gameroom fails to parse and is swallowed by the catch below; isGameRoom is
                // never touched.
                this.unionId = Long.parseLong(username.replace("@chatroom", ""));
            }
        } catch (NumberFormatException e) {
            // malformed user names leave the union id unchanged
        }
    }
}
