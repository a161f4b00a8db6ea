/*
 * Holds one user's account and profile data and, once attached to a DAO session, can delete,
 * update and refresh itself and lazily load its ContactType. __setDaoSession must run first: it
 * stores the session and takes userInfoDao from it, and delete, update, refresh and any
 * contact-type reload throw DaoException while that DAO is null. The ContactType is fetched
 * through the session's contactTypeDao, keyed by userName, and cached together with the key it was
 * loaded for. It reloads only when userName changes or resetContactType clears that key. Numeric
 * getters turn null fields into 0, while string getters return fields as stored.
 */
package com.syvitia.im.core.dao.model;

import com.syvitia.android.im.core.model.TopGamerTagInfo;
import com.syvitia.im.core.dao.UserInfoDao;
import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

public class UserInfo {

	public static final int TYPE_OFFICE = 4;
	public static final int TYPE_OFFICE_FUNC = 6;

	private String userName;
	/**
	 * This value is read through get_id, which maps null to 0, unlike userName, which has no
	 * default.
	 */
	private Long _id;
	private String pcLinkId;
	private String nickName;
	private String bindMobile;
	private Long status;
	private Long bitFlag;
	private Integer sex;
	private Integer birthYear;
	private Integer birthMonth;
	private Integer birthDay;
	private Long age;
	private String pcSignature;
	private String pcLanguage;
	private String pcCountry;
	private String pcProvince;
	private String pcCity;
	private String pcHeadImgMD5;
	private String pcSmallHeadImgUrl;
	private String pcBigHeadImgUrl;
	private String pcOrgHeadImgUrl;
	private String pcCoverImgMD5;
	private String pcBigCoverImgUrl;
	private String pcOrgCoverImgUrl;
	private String pcVoiceUrl;
	private Long switchStatus;
	private String pcVKUid;
	private String fBUserID;
	private String pcGoogleId;
	private String bindEmail;
	private String PendingEmail;
	private Integer regType;
	private Long monitorFlag0;
	private Long monitorFlag1;
	private Long monitorFlag2;
	private Long monitorFlag3;
	private String pyInitial;
	private String quanPin;
	private String pcLiveNotice;
	private Long iCardAlbumCount;
	private Long iCardCount;
	private Long iTopGamer;
	private String talentSignature;
	private Long iIdentityFlag;
	/**
	 * Holds the key userName had when contactType was last loaded or set; null means nothing is
	 * resolved and forces a reload on the next getContactType. Because the field is transient,
	 * Java serialization drops it, so a deserialized copy starts unresolved.
	 */
	private transient String contactType__resolvedKey;

	// 用户状态
	public int iOnline;

	// 成员数
	public long iMemberCount;

	// 用户信息最后更新时间
	public long iUpdateTime;

	// 选中标记
	public boolean isSelect;
	public int position;

	// 是否推送展示 (the profile answer's iIsPushShow), set by no constructor and not stored
	public long iIsPushShow;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient UserInfoDao myDao;

	/**
	 * This is the cached relation returned by getContactType, and it is valid only while
	 * contactType__resolvedKey equals the current userName.
	 */
	private ContactType contactType;
	/**
	 * This field and the five after it are not in the full constructor and are filled only through
	 * their setters.
	 */
	private Integer iGrade;
	private Long iHeadImgFrameId;
	private Long iUin;
	private Long iViewTime;
	private String pcHeadImgFrameImg;
	private String pcTopGamerType;

	/**
	 * Starts null; no constructor or accessor in this class assigns it.
	 */
	public UserProfileEntity userProfile;

	public ProfileAnchorInfo profileAnchorInfo;

	/**
	 * This array starts null and no constructor fills it, so callers must check for null before
	 * indexing or iterating.
	 */
	public TopGamerTagInfo[] ptTopGamerTag;

	public UserInfo() {
	}

	/**
	 * Sets only userName, which is also the key getContactType loads by.
	 */
	public UserInfo(String userName) {
		this.userName = userName;
	}

	/**
	 * Fills the forty-four fields declared from userName through iIdentityFlag, in that order.
	 * Boxed values are stored as given, null included, and the getters later map numeric nulls to
	 * 0.
	 */
	public UserInfo(String userName, Long _id, String pcLinkId,
			String nickName, String bindMobile, Long status, Long bitFlag,
			Integer sex, Integer birthYear, Integer birthMonth,
			Integer birthDay, Long age, String pcSignature, String pcLanguage,
			String pcCountry, String pcProvince, String pcCity,
			String pcHeadImgMD5, String pcSmallHeadImgUrl,
			String pcBigHeadImgUrl, String pcOrgHeadImgUrl, String pcCoverImgMD5, String pcBigCoverImgUrl, String pcOrgCoverImgUrl, String pcVoiceUrl, Long switchStatus, String pcVKUid, String fBUserID, String pcGoogleId, String bindEmail,
			String PendingEmail, Integer regType, Long monitorFlag0, Long monitorFlag1, Long monitorFlag2, Long monitorFlag3, String pyInitial, String quanPin, String pcLiveNotice, Long iCardAlbumCount, Long iCardCount, Long iTopGamer,
			String talentSignature, Long iIdentityFlag) {
		this.userName = userName;
		this._id = _id;
		this.pcLinkId = pcLinkId;
		this.nickName = nickName;
		this.bindMobile = bindMobile;
		this.status = status;
		this.bitFlag = bitFlag;
		this.sex = sex;
		this.birthYear = birthYear;
		this.birthMonth = birthMonth;
		this.birthDay = birthDay;
		this.age = age;
		this.pcSignature = pcSignature;
		this.pcLanguage = pcLanguage;
		this.pcCountry = pcCountry;
		this.pcProvince = pcProvince;
		this.pcCity = pcCity;
		this.pcHeadImgMD5 = pcHeadImgMD5;
		this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
		this.pcBigHeadImgUrl = pcBigHeadImgUrl;
		this.pcOrgHeadImgUrl = pcOrgHeadImgUrl;
		this.pcCoverImgMD5 = pcCoverImgMD5;
		this.pcBigCoverImgUrl = pcBigCoverImgUrl;
		this.pcOrgCoverImgUrl = pcOrgCoverImgUrl;
		this.pcVoiceUrl = pcVoiceUrl;
		this.switchStatus = switchStatus;
		this.pcVKUid = pcVKUid;
		this.fBUserID = fBUserID;
		this.pcGoogleId = pcGoogleId;
		this.bindEmail = bindEmail;
		this.PendingEmail = PendingEmail;
		this.regType = regType;
		this.monitorFlag0 = monitorFlag0;
		this.monitorFlag1 = monitorFlag1;
		this.monitorFlag2 = monitorFlag2;
		this.monitorFlag3 = monitorFlag3;
		this.pyInitial = pyInitial;
		this.quanPin = quanPin;
		this.pcLiveNotice = pcLiveNotice;
		this.iCardAlbumCount = iCardAlbumCount;
		this.iCardCount = iCardCount;
		this.iTopGamer = iTopGamer;
		this.talentSignature = talentSignature;
		this.iIdentityFlag = iIdentityFlag;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		// Both references are set in one call, so myDao is non-null only when daoSession is
		// non-null; getContactType relies on this when it checks myDao and then reads daoSession.
		// Passing null detaches the entity, and the DAO-backed methods throw after that.
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.userInfoDao : null;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Long get_id() {
		// Null maps to 0L, so an entity whose _id was never set reports 0 rather than null.
		return _id == null ? 0 : _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getPcLinkId() {
		return pcLinkId;
	}

	public void setPcLinkId(String pcLinkId) {
		this.pcLinkId = pcLinkId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getBindMobile() {
		return bindMobile;
	}

	public void setBindMobile(String bindMobile) {
		this.bindMobile = bindMobile;
	}

	public Long getStatus() {
		return status == null ? 0 : status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Long getBitFlag() {
		// The flag word is returned whole and no bit is split out here; null reads as 0, which has
		// no bits set.
		return bitFlag == null ? 0 : bitFlag;
	}

	public void setBitFlag(Long bitFlag) {
		this.bitFlag = bitFlag;
	}

	public Integer getSex() {
		return sex == null ? 0 : sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getBirthYear() {
		return birthYear == null ? 0 : birthYear;
	}

	public void setBirthYear(Integer birthYear) {
		this.birthYear = birthYear;
	}

	public Integer getBirthMonth() {
		return birthMonth == null ? 0 : birthMonth;
	}

	public void setBirthMonth(Integer birthMonth) {
		this.birthMonth = birthMonth;
	}

	public Integer getBirthDay() {
		return birthDay == null ? 0 : birthDay;
	}

	public void setBirthDay(Integer birthDay) {
		this.birthDay = birthDay;
	}

	public Long getAge() {
		return age == null ? 0 : age;
	}

	public void setAge(Long age) {
		this.age = age;
	}

	public String getPcSignature() {
		return pcSignature;
	}

	public void setPcSignature(String pcSignature) {
		this.pcSignature = pcSignature;
	}

	public String getPcLanguage() {
		return pcLanguage;
	}

	public void setPcLanguage(String pcLanguage) {
		this.pcLanguage = pcLanguage;
	}

	public String getPcCountry() {
		return pcCountry;
	}

	public void setPcCountry(String pcCountry) {
		this.pcCountry = pcCountry;
	}

	public String getPcProvince() {
		return pcProvince;
	}

	public void setPcProvince(String pcProvince) {
		this.pcProvince = pcProvince;
	}

	public String getPcCity() {
		return pcCity;
	}

	public void setPcCity(String pcCity) {
		this.pcCity = pcCity;
	}

	public String getPcHeadImgMD5() {
		return pcHeadImgMD5;
	}

	public void setPcHeadImgMD5(String pcHeadImgMD5) {
		this.pcHeadImgMD5 = pcHeadImgMD5;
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

	public String getPcOrgHeadImgUrl() {
		return pcOrgHeadImgUrl;
	}

	public void setPcOrgHeadImgUrl(String pcOrgHeadImgUrl) {
		this.pcOrgHeadImgUrl = pcOrgHeadImgUrl;
	}

	public String getPcCoverImgMD5() {
		return pcCoverImgMD5;
	}

	public void setPcCoverImgMD5(String pcCoverImgMD5) {
		this.pcCoverImgMD5 = pcCoverImgMD5;
	}

	public String getPcBigCoverImgUrl() {
		return pcBigCoverImgUrl;
	}

	public void setPcBigCoverImgUrl(String pcBigCoverImgUrl) {
		this.pcBigCoverImgUrl = pcBigCoverImgUrl;
	}

	public String getPcOrgCoverImgUrl() {
		return pcOrgCoverImgUrl;
	}

	public void setPcOrgCoverImgUrl(String pcOrgCoverImgUrl) {
		this.pcOrgCoverImgUrl = pcOrgCoverImgUrl;
	}

	public String getPcVoiceUrl() {
		return pcVoiceUrl;
	}

	public void setPcVoiceUrl(String pcVoiceUrl) {
		this.pcVoiceUrl = pcVoiceUrl;
	}

	public Long getSwitchStatus() {
		return switchStatus == null ? 0 : switchStatus;
	}

	public void setSwitchStatus(Long switchStatus) {
		this.switchStatus = switchStatus;
	}

	public String getPcVKUid() {
		return pcVKUid;
	}

	public void setPcVKUid(String pcVKUid) {
		this.pcVKUid = pcVKUid;
	}

	public String getFBUserID() {
		return fBUserID;
	}

	public void setFBUserID(String fBUserID) {
		this.fBUserID = fBUserID;
	}

	public String getPcGoogleId() {
		return pcGoogleId;
	}

	public void setPcGoogleId(String pcGoogleId) {
		this.pcGoogleId = pcGoogleId;
	}

	public String getBindEmail() {
		return bindEmail;
	}

	public void setBindEmail(String bindEmail) {
		this.bindEmail = bindEmail;
	}

	public String getPendingEmail() {
		return PendingEmail;
	}

	public void setPendingEmail(String PendingEmail) {
		this.PendingEmail = PendingEmail;
	}

	public Integer getRegType() {
		return regType == null ? 0 : regType;
	}

	public void setRegType(Integer regType) {
		this.regType = regType;
	}

	public Long getMonitorFlag0() {
		// Each of the four monitor flags gets this null-to-0 guard on its own.
		return monitorFlag0 == null ? 0 : monitorFlag0;
	}

	public void setMonitorFlag0(Long monitorFlag0) {
		this.monitorFlag0 = monitorFlag0;
	}

	public Long getMonitorFlag1() {
		return monitorFlag1 == null ? 0 : monitorFlag1;
	}

	public void setMonitorFlag1(Long monitorFlag1) {
		this.monitorFlag1 = monitorFlag1;
	}

	public Long getMonitorFlag2() {
		return monitorFlag2 == null ? 0 : monitorFlag2;
	}

	public void setMonitorFlag2(Long monitorFlag2) {
		this.monitorFlag2 = monitorFlag2;
	}

	public Long getMonitorFlag3() {
		return monitorFlag3 == null ? 0 : monitorFlag3;
	}

	public void setMonitorFlag3(Long monitorFlag3) {
		this.monitorFlag3 = monitorFlag3;
	}

	public String getPyInitial() {
		return pyInitial;
	}

	public void setPyInitial(String pyInitial) {
		this.pyInitial = pyInitial;
	}

	public String getQuanPin() {
		return quanPin;
	}

	public void setQuanPin(String quanPin) {
		this.quanPin = quanPin;
	}

	public String getPcLiveNotice() {
		return pcLiveNotice;
	}

	public void setPcLiveNotice(String pcLiveNotice) {
		this.pcLiveNotice = pcLiveNotice;
	}

	public Long getICardAlbumCount() {
		return iCardAlbumCount == null ? 0 : iCardAlbumCount;
	}

	public void setICardAlbumCount(Long iCardAlbumCount) {
		this.iCardAlbumCount = iCardAlbumCount;
	}

	public Long getICardCount() {
		return iCardCount == null ? 0 : iCardCount;
	}

	public void setICardCount(Long iCardCount) {
		this.iCardCount = iCardCount;
	}

	/**
	 * The field behind this getter is still filled by the full constructor, and the annotation
	 * only affects compile-time warnings, not behaviour.
	 */
	@Deprecated
	public Long getITopGamer() {
		return iTopGamer == null ? 0 : iTopGamer;
	}

	@Deprecated
	public void setITopGamer(Long iTopGamer) {
		this.iTopGamer = iTopGamer;
	}

	public String getTalentSignature() {
		return talentSignature;
	}

	public void setTalentSignature(String talentSignature) {
		this.talentSignature = talentSignature;
	}

	public Long getIIdentityFlag() {
		return iIdentityFlag == null ? 0 : iIdentityFlag;
	}

	public void setIIdentityFlag(Long iIdentityFlag) {
		this.iIdentityFlag = iIdentityFlag;
	}

	public ContactType getContactType() {
		// Snapshots userName so the comparison, the load and the stored key all use the same
		// value.
		String __key = this.userName;
		// reload only when the key differs from the one last resolved
		if (contactType__resolvedKey == null || !contactType__resolvedKey.equals(__key)) {
			// This check runs only when a reload is needed, so a contact type already resolved for
			// the current userName is returned even from a detached entity. For example, after
			// setContactType(ct) where ct.getUserName() is "a", this method returns ct without
			// touching any DAO.
			if (myDao == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			// The load runs outside the lock. Only the assignment of the value and its key is
			// synchronized, on the same monitor that setContactType and resetContactType use, so
			// the pair is always written together.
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
			// Setting the relation also rewrites this entity's userName to the contact type's,
			// which changes the key getContactType and other userName readers see. Passing null
			// clears userName.
			userName = contactType == null ? null : contactType.getUserName();
			// Marking the new key as resolved stops getContactType from reloading over the value
			// just set. With a null argument the key is null, so the next getContactType goes back
			// to the DAO.
			contactType__resolvedKey = userName;
		}
	}

	public synchronized void resetContactType() {
		// Only the key is cleared; the cached object stays until the next getContactType replaces
		// it with a fresh load, which needs an attached DAO.
		contactType__resolvedKey = null;
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void delete() {
		// myDao stays null until __setDaoSession receives a non-null session, and becomes null
		// again if it later receives null.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#update(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	public Integer getIGrade() {
		// The Integer form of the guard: the result is int, then boxed back, so null reads as 0.
		return iGrade == null ? 0 : iGrade;
	}

	public void setIGrade(Integer iGrade) {
		this.iGrade = iGrade;
	}

	/** For the server structs, which hand the grade over as a long. */
	public void setIGrade(long iGrade) {
		// The narrowing cast keeps only the low 32 bits, so values outside int range wrap; for
		// example, 2147483648L is stored as -2147483648.
		this.iGrade = (int) iGrade;
	}

	public Long getIHeadImgFrameId() {
		return iHeadImgFrameId == null ? 0 : iHeadImgFrameId;
	}

	public void setIHeadImgFrameId(Long iHeadImgFrameId) {
		this.iHeadImgFrameId = iHeadImgFrameId;
	}

	public Long getIUin() {
		// Like the other Long getters, a null value reads as 0L.
		return iUin == null ? 0 : iUin;
	}

	public void setIUin(Long iUin) {
		this.iUin = iUin;
	}

	public Long getIViewTime() {
		return iViewTime == null ? 0 : iViewTime;
	}

	public void setIViewTime(Long iViewTime) {
		this.iViewTime = iViewTime;
	}

	public String getPcHeadImgFrameImg() {
		return pcHeadImgFrameImg;
	}

	public void setPcHeadImgFrameImg(String pcHeadImgFrameImg) {
		this.pcHeadImgFrameImg = pcHeadImgFrameImg;
	}

	public String getPcTopGamerType() {
		// Returned as stored and may be null, since string fields get no default.
		return pcTopGamerType;
	}

	public void setPcTopGamerType(String pcTopGamerType) {
		this.pcTopGamerType = pcTopGamerType;
	}
}
