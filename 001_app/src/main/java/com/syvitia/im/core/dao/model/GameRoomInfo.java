/*
 * Holds one game group's record as a greenDAO-style entity and links it to its DAO session.
 * __setDaoSession caches the session and its gameRoomInfoDao, and the active-record methods
 * delete, update and refresh, plus the lazy ContactType lookup, throw DaoException until that call
 * has supplied a non-null session. The contact relation is keyed by gameRoomUserName, which
 * getContactType loads on demand and setContactType rewrites. A separate user-name form is derived
 * from roomId with a fixed suffix and parsed back by setUserName. Every numeric getter except
 * getRoomId turns null into 0.
 */
package com.syvitia.im.core.dao.model;

import android.text.TextUtils;

import com.syvitia.im.core.dao.GameRoomInfoDao;
import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 游戏群
 */
public class GameRoomInfo {
	private Long _id;
	/**
	 * Unlike the other Long fields, its getter passes null through, and getUserName prints it
	 * as-is, so an unset roomId yields the text null followed by the suffix.
	 */
	private Long roomId;
	//userName
	private String gameRoomUserName;
	//群名称
	private String tGroupName;
	//群首字母
	private String tPYInitial;
	//群全拼
	private String tQuanPin;
	//群字符简介
	private String tTopic;
	//GameId
	private String pcGameId;
	//群所属游戏名称
	private String pcGameName;
	//群人数
	private Long iRoomMemberCount;
	//App所在房间人数
	private Long iAppMemberCount;
	//群主
	private String pcOwnerUserName;
	//群主账号Id
	private String pcOwnerAccountId;
	//群主角色
	private String pcOwnerRoleId;
	private Long iMemberMaxSeq;
	private Long iStatus;
	private String pcSmallHeadImgUrl;
	private String pcBigHeadImgUrl;
	//群背景
	private String pcBigBgImgUrl;
	private String pcSmallBgImgUrl;
	private Long iCreateTime;
	private Long iUpdateTime;
	//群所属游戏简称
	private String tGameId;
	//游戏小Icon
	private String tGameSamllHeadImgUrl;
	//游戏大Icon
	private String tGameBigHeadImgUrl;
	//游戏所属逻辑类型
	private Long iGameLogicId;
	//游戏所属平台
	private Long iGameBelong;
	//父游戏房间号
	private Long iParentRoomId;
	//群关联的战队Roomid
	private Long iAdminChannelRoomId;
	//房间类型
	private Long iRoomType;
	//战队Id
	private String llWarChannelId;
	//战队创建者，war里的role_id
	private String pcWarChannelCreator;
	//群主昵称
	public String pcOwnerNickName;
	//游戏勋章列表
	public List<MedalInfo> mMedalInfoList;

	/**
	 * Cached target of the to-one relation, valid only while contactType__resolvedKey equals the
	 * current gameRoomUserName.
	 */
	private ContactType contactType;
	/**
	 * Holds the key the cached contactType was loaded for; null means nothing is cached yet or
	 * resetContactType cleared it. It is transient, like the session fields below, so Java
	 * serialization leaves it out.
	 */
	private transient String contactType__resolvedKey;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient GameRoomInfoDao myDao;

	/**
	 * Leaves every field null and the entity detached until __setDaoSession runs.
	 */
	public GameRoomInfo() {
	}

    /**
     * Sets every persisted field except llWarChannelId and pcWarChannelCreator; the public fields
     * pcOwnerNickName and mMedalInfoList are set by no constructor and stay null.
     */
    public GameRoomInfo(Long _id, Long roomId, String gameRoomUserName, String tGroupName, String tPYInitial, String tQuanPin, String tTopic, String pcGameId, String pcGameName, Long iRoomMemberCount, Long iAppMemberCount, String pcOwnerUserName, String pcOwnerAccountId, String pcOwnerRoleId, Long iMemberMaxSeq, Long iStatus, String pcSmallHeadImgUrl, String pcBigHeadImgUrl, String pcBigBgImgUrl, String pcSmallBgImgUrl, Long iCreateTime, Long iUpdateTime, String tGameId, String tGameSamllHeadImgUrl, String tGameBigHeadImgUrl, Long iGameLogicId, Long iGameBelong, Long iParentRoomId, Long iAdminChannelRoomId, Long iRoomType) {
        this._id = _id;
        this.roomId = roomId;
        this.gameRoomUserName = gameRoomUserName;
        this.tGroupName = tGroupName;
        this.tPYInitial = tPYInitial;
        this.tQuanPin = tQuanPin;
        this.tTopic = tTopic;
        this.pcGameId = pcGameId;
        this.pcGameName = pcGameName;
        this.iRoomMemberCount = iRoomMemberCount;
        this.iAppMemberCount = iAppMemberCount;
        this.pcOwnerUserName = pcOwnerUserName;
        this.pcOwnerAccountId = pcOwnerAccountId;
        this.pcOwnerRoleId = pcOwnerRoleId;
        this.iMemberMaxSeq = iMemberMaxSeq;
        this.iStatus = iStatus;
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
        this.pcBigBgImgUrl = pcBigBgImgUrl;
        this.pcSmallBgImgUrl = pcSmallBgImgUrl;
        this.iCreateTime = iCreateTime;
        this.iUpdateTime = iUpdateTime;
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
	 * Minimal form that sets only roomId, which is enough for getUserName to build the room's user
	 * name.
	 */
	public GameRoomInfo(Long roomId) {
		this.roomId = roomId;
	}

	/**
	 * Same as the thirty-argument form plus the two war-channel fields; neither full constructor
	 * attaches a DAO session.
	 */
	public GameRoomInfo(Long _id, Long roomId, String gameRoomUserName, String tGroupName, String tPYInitial, 
			String tQuanPin, String tTopic, String pcGameId, String pcGameName, Long iRoomMemberCount, 
			Long iAppMemberCount, String pcOwnerUserName, String pcOwnerAccountId, String pcOwnerRoleId, 
			Long iMemberMaxSeq, Long iStatus, String pcSmallHeadImgUrl, String pcBigHeadImgUrl, String pcBigBgImgUrl, 
			String pcSmallBgImgUrl, Long iCreateTime, Long iUpdateTime, String tGameId, String tGameSamllHeadImgUrl, 
			String tGameBigHeadImgUrl, Long iGameLogicId, Long iGameBelong, Long iParentRoomId, Long iAdminChannelRoomId, 
			Long iRoomType, String llWarChannelId, String pcWarChannelCreator) {
		this._id = _id;
		this.roomId = roomId;
		this.gameRoomUserName = gameRoomUserName;
		this.tGroupName = tGroupName;
		this.tPYInitial = tPYInitial;
		this.tQuanPin = tQuanPin;
		this.tTopic = tTopic;
		this.pcGameId = pcGameId;
		this.pcGameName = pcGameName;
		this.iRoomMemberCount = iRoomMemberCount;
		this.iAppMemberCount = iAppMemberCount;
		this.pcOwnerUserName = pcOwnerUserName;
		this.pcOwnerAccountId = pcOwnerAccountId;
		this.pcOwnerRoleId = pcOwnerRoleId;
		this.iMemberMaxSeq = iMemberMaxSeq;
		this.iStatus = iStatus;
		this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
		this.pcBigHeadImgUrl = pcBigHeadImgUrl;
		this.pcBigBgImgUrl = pcBigBgImgUrl;
		this.pcSmallBgImgUrl = pcSmallBgImgUrl;
		this.iCreateTime = iCreateTime;
		this.iUpdateTime = iUpdateTime;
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
		// A null session also clears myDao, so passing null detaches the entity and the
		// active-record calls start throwing again.
		myDao = daoSession != null ? daoSession.gameRoomInfoDao : null;
	}

	public Long get_id() {
		return _id == null ? 0 : _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public Long getRoomId() {
		// Returns the raw value, possibly null, so unboxing it into a long without a check can
		// throw.
		return roomId;
	}

	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}

	public String getGameRoomUserName() {
		return gameRoomUserName;
	}

	public void setGameRoomUserName(String gameRoomUserName) {
		this.gameRoomUserName = gameRoomUserName;
	}

	public String getTGroupName() {
		return tGroupName;
	}

	public void setTGroupName(String tGroupName) {
		this.tGroupName = tGroupName;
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

	public String getTTopic() {
		return tTopic;
	}

	public void setTTopic(String tTopic) {
		this.tTopic = tTopic;
	}

	public String getPcGameId() {
		return pcGameId;
	}

	public void setPcGameId(String pcGameId) {
		this.pcGameId = pcGameId;
	}

	public String getPcGameName() {
		return pcGameName;
	}

	public void setPcGameName(String pcGameName) {
		this.pcGameName = pcGameName;
	}

	public Long getIRoomMemberCount() {
		// Null reads as 0 here and in the other count, status, time, type and id getters below, so
		// callers may unbox directly.
		return iRoomMemberCount == null ? 0 : iRoomMemberCount;
	}

	public void setIRoomMemberCount(Long iRoomMemberCount) {
		this.iRoomMemberCount = iRoomMemberCount;
	}

	public Long getIAppMemberCount() {
		return iAppMemberCount == null ? 0 : iAppMemberCount;
	}

	public void setIAppMemberCount(Long iAppMemberCount) {
		this.iAppMemberCount = iAppMemberCount;
	}

	public String getPcOwnerUserName() {
		return pcOwnerUserName;
	}

	public void setPcOwnerUserName(String pcOwnerUserName) {
		this.pcOwnerUserName = pcOwnerUserName;
	}

	public String getPcOwnerAccountId() {
		return pcOwnerAccountId;
	}

	public void setPcOwnerAccountId(String pcOwnerAccountId) {
		this.pcOwnerAccountId = pcOwnerAccountId;
	}

	public String getPcOwnerRoleId() {
		return pcOwnerRoleId;
	}

	public void setPcOwnerRoleId(String pcOwnerRoleId) {
		this.pcOwnerRoleId = pcOwnerRoleId;
	}

	public Long getIMemberMaxSeq() {
		return iMemberMaxSeq == null ? 0 : iMemberMaxSeq;
	}

	public void setIMemberMaxSeq(Long iMemberMaxSeq) {
		this.iMemberMaxSeq = iMemberMaxSeq;
	}

	public Long getIStatus() {
		return iStatus == null ? 0 : iStatus;
	}

	public void setIStatus(Long iStatus) {
		this.iStatus = iStatus;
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
		// The key is read once, so the load and the cached key refer to the same value even if
		// gameRoomUserName changes during the call.
		String __key = this.gameRoomUserName;
		// Reloads when no key is cached or when gameRoomUserName has changed since the last load;
		// for example, cached key A with current name B triggers a fresh load for B.
		if (contactType__resolvedKey == null || !contactType__resolvedKey.equals(__key)) {
			// Runs before daoSession is touched, so a detached entity fails with DaoException
			// rather than reaching the session.
			__throwIfDetached();
			ContactType contactTypeNew = daoSession.contactTypeDao.load(__key);
			// The load runs outside the lock, and only the two writes are synchronized, so the
			// object and its key change together for other threads that lock this instance.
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
			// Setting the relation also rewrites the foreign key: a non-null contact copies its
			// user name in, and null clears gameRoomUserName.
			gameRoomUserName = contactType == null ? null : contactType.getUserName();
			// Marks the new object as already resolved, so the next getContactType returns it
			// without a database load.
			contactType__resolvedKey = gameRoomUserName;
		}
	}

	public synchronized void resetContactType() {
		// Forces the next getContactType to reload from the database even when gameRoomUserName is
		// unchanged.
		contactType__resolvedKey = null;
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
	public void delete() {
		// Fails fast with DaoException when __setDaoSession has not supplied a DAO; update and
		// refresh below apply the same check.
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

	/**
	 * Shared guard for the relation lookup, repeating the inline check the three active-record
	 * methods use.
	 */
	private void __throwIfDetached() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
	}

	public String getUserName() {
		// Builds the name from roomId alone, for example roomId 1001 gives 1001@gameroom, and
		// never reads gameRoomUserName.
		return roomId + "@gameroom";
	}

	public void setUserName(String userName) {
		try {
			// Null or empty input is ignored and roomId keeps its value.
			if (!TextUtils.isEmpty(userName)) {
				// Strips every occurrence of the suffix and parses the rest, so 1001@gameroom sets
				// roomId to 1001. A non-numeric remainder throws NumberFormatException, which the
				// catch below absorbs, leaving roomId unchanged.
				roomId = Long.parseLong(userName.replace("@gameroom", ""));
			}
		} catch (NumberFormatException e) {
		}
	}
}
