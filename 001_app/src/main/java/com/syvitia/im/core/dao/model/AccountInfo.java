/*
 * Holds one account's profile as an entity: plain fields whose numeric getters turn null into 0,
 * plus lazily loaded links to an AccountHelpInfo and a list of AccountSetting rows.
 * __setDaoSession must run first, because it stores the session and the account DAO. Each
 * DAO-backed method checks for them through __throwIfDetached and throws DaoException otherwise.
 * Both links are keyed by userName and cached on the instance, guarded by synchronized blocks on
 * this, and the reset methods clear those caches so the next getter queries again. A few boolean
 * helpers test single bits of status, switchStatus and the identity flag.
 */
package com.syvitia.im.core.dao.model;

import com.syvitia.im.core.dao.AccountInfoDao;
import com.syvitia.im.core.util.ValueUtils;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class AccountInfo {

    /**
     * Cached settings list; null means not loaded yet or reset, which makes getAccountSettingList
     * query the DAO on its next call.
     */
    private List<AccountSetting> accountSettingList;

    /**
     * Key shared by both relations: getAccountHelpInfo loads by it, getAccountSettingList queries
     * by it, and setAccountHelpInfo overwrites it.
     */
    private String userName;
    /**
     * Nullable boxed values throughout: setters store null as given, while the numeric getters
     * report null as 0.
     */
    private java.lang.Long _id;
    private String pcLinkId;
    private String nickName;
    private String bindMobile;
    private java.lang.Long status;
    private java.lang.Long bitFlag;
    private java.lang.Integer sex;
    private java.lang.Integer birthYear;
    private java.lang.Integer birthMonth;
    private java.lang.Integer birthDay;
    private java.lang.Long age;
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
    private java.lang.Long switchStatus;
    private String pcVKUid;
    private String fBUserID;
    private String pcGoogleId;
    private String bindEmail;
    private String PendingEmail;
    private java.lang.Integer regType;
    private java.lang.Long monitorFlag0;
    private java.lang.Long monitorFlag1;
    private java.lang.Long monitorFlag2;
    private java.lang.Long monitorFlag3;
    private String pyInitial;
    private String quanPin;
    private String pcLiveNotice;
    private java.lang.Long iCardAlbumCount;
    private java.lang.Long iCardCount;
    private java.lang.Long lastModifyTime;
    private java.lang.Long iIdentityFlag;

    /**
     * Fields stay null here and the entity stays detached until __setDaoSession is called.
     */
    public AccountInfo() {
    }

    public AccountInfo(String userName) {
        this.userName = userName;
    }

    /**
     * Takes every stored column in declaration order; it sets none of the relation caches, the DAO
     * session or the moments fields, so those start null.
     */
    public AccountInfo(String userName, java.lang.Long _id, String pcLinkId, String nickName, String bindMobile, java.lang.Long status, java.lang.Long bitFlag, java.lang.Integer sex, java.lang.Integer birthYear, java.lang.Integer birthMonth, java.lang.Integer birthDay, java.lang.Long age, String pcSignature, String pcLanguage, String pcCountry, String pcProvince, String pcCity, String pcHeadImgMD5, String pcSmallHeadImgUrl, String pcBigHeadImgUrl, String pcOrgHeadImgUrl, String pcCoverImgMD5, String pcBigCoverImgUrl, String pcOrgCoverImgUrl, String pcVoiceUrl, java.lang.Long switchStatus, String pcVKUid, String fBUserID, String pcGoogleId, String bindEmail, String PendingEmail, java.lang.Integer regType, java.lang.Long monitorFlag0, java.lang.Long monitorFlag1, java.lang.Long monitorFlag2, java.lang.Long monitorFlag3, String pyInitial, String quanPin, String pcLiveNotice, java.lang.Long iCardAlbumCount, java.lang.Long iCardCount, java.lang.Long lastModifyTime, java.lang.Long iIdentityFlag) {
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
        this.lastModifyTime = lastModifyTime;
        this.iIdentityFlag = iIdentityFlag;
    }

    /**
     * Passing null detaches the entity: myDao becomes null, and delete, update, refresh and both
     * relation getters then throw DaoException.
     */
    public void __setDaoSession(app.dao.GameDaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.accountInfoDao : null;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public java.lang.Long get_id() {
        // Returns 0 rather than null when unset, so callers cannot tell an unset id from a stored
        // 0; the conditional unboxes _id only on the non-null branch.
        return _id == null ? 0 : _id;
    }

    public void set_id(java.lang.Long _id) {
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

    public java.lang.Long getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(java.lang.Long status) {
        this.status = status;
    }

    public java.lang.Long getBitFlag() {
        return bitFlag == null ? 0 : bitFlag;
    }

    public void setBitFlag(java.lang.Long bitFlag) {
        this.bitFlag = bitFlag;
    }

    public java.lang.Integer getSex() {
        return sex == null ? 0 : sex;
    }

    public void setSex(java.lang.Integer sex) {
        this.sex = sex;
    }

    public java.lang.Integer getBirthYear() {
        return birthYear == null ? 0 : birthYear;
    }

    public void setBirthYear(java.lang.Integer birthYear) {
        this.birthYear = birthYear;
    }

    public java.lang.Integer getBirthMonth() {
        return birthMonth == null ? 0 : birthMonth;
    }

    public void setBirthMonth(java.lang.Integer birthMonth) {
        this.birthMonth = birthMonth;
    }

    public java.lang.Integer getBirthDay() {
        return birthDay == null ? 0 : birthDay;
    }

    public void setBirthDay(java.lang.Integer birthDay) {
        this.birthDay = birthDay;
    }

    public java.lang.Long getAge() {
        return age == null ? 0 : age;
    }

    public void setAge(java.lang.Long age) {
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

    public java.lang.Long getSwitchStatus() {
        return switchStatus == null ? 0 : switchStatus;
    }

    public void setSwitchStatus(java.lang.Long switchStatus) {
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

    public java.lang.Integer getRegType() {
        return regType == null ? 0 : regType;
    }

    public void setRegType(java.lang.Integer regType) {
        this.regType = regType;
    }

    public java.lang.Long getMonitorFlag0() {
        return monitorFlag0 == null ? 0 : monitorFlag0;
    }

    public void setMonitorFlag0(java.lang.Long monitorFlag0) {
        this.monitorFlag0 = monitorFlag0;
    }

    public java.lang.Long getMonitorFlag1() {
        return monitorFlag1 == null ? 0 : monitorFlag1;
    }

    public void setMonitorFlag1(java.lang.Long monitorFlag1) {
        this.monitorFlag1 = monitorFlag1;
    }

    public java.lang.Long getMonitorFlag2() {
        return monitorFlag2 == null ? 0 : monitorFlag2;
    }

    public void setMonitorFlag2(java.lang.Long monitorFlag2) {
        this.monitorFlag2 = monitorFlag2;
    }

    public java.lang.Long getMonitorFlag3() {
        return monitorFlag3 == null ? 0 : monitorFlag3;
    }

    public void setMonitorFlag3(java.lang.Long monitorFlag3) {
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

    public java.lang.Long getICardAlbumCount() {
        return iCardAlbumCount == null ? 0 : iCardAlbumCount;
    }

    public void setICardAlbumCount(java.lang.Long iCardAlbumCount) {
        this.iCardAlbumCount = iCardAlbumCount;
    }

    public java.lang.Long getICardCount() {
        return iCardCount == null ? 0 : iCardCount;
    }

    public void setICardCount(java.lang.Long iCardCount) {
        this.iCardCount = iCardCount;
    }

    public java.lang.Long getLastModifyTime() {
        return lastModifyTime == null ? 0 : lastModifyTime;
    }

    public void setLastModifyTime(java.lang.Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public java.lang.Long getIIdentityFlag() {
        return iIdentityFlag == null ? 0 : iIdentityFlag;
    }

    public void setIIdentityFlag(java.lang.Long iIdentityFlag) {
        this.iIdentityFlag = iIdentityFlag;
    }

    /**
     * Cached related entity; it counts as valid only while accountHelpInfo__resolvedKey equals the
     * current userName.
     */
    private AccountHelpInfo accountHelpInfo;

    /**
     * To-one relationship, resolved on first access.
     */
    public AccountHelpInfo getAccountHelpInfo() {
        // The cache is checked against the current userName on each call, so a change made through
        // setUserName makes the next call load again. With a null userName the recorded key stays
        // null, so each call goes back to the DAO.
        String __key = this.userName;
        if (accountHelpInfo__resolvedKey == null || !accountHelpInfo__resolvedKey.equals(__key)) {
            __throwIfDetached();
            // Loading runs outside the lock; only the assignment of the object and its key is
            // synchronized, so both change together.
            AccountHelpInfo  accountHelpInfoNew = daoSession.accountHelpInfoDao.load(__key);
            synchronized (this) {
                accountHelpInfo = accountHelpInfoNew;
            	accountHelpInfo__resolvedKey = __key;
            }
        }
        return accountHelpInfo;
    }

    public void setAccountHelpInfo(AccountHelpInfo accountHelpInfo) {
        synchronized (this){
        	this.accountHelpInfo = accountHelpInfo;
	        // Copies the related entity's user name into this account: setting an AccountHelpInfo
	        // named "bob" changes userName to "bob", and setting null clears userName.
	        userName = accountHelpInfo == null ? null : accountHelpInfo.getUserName();
	        // Recording the key here makes the next getAccountHelpInfo return this same object
	        // without a load.
	        accountHelpInfo__resolvedKey = userName;
        }
    }

    public synchronized void resetAccountHelpInfo(){
		// Only the key is cleared; the old object stays referenced until the next
		// getAccountHelpInfo replaces it.
		this.accountHelpInfo__resolvedKey=null;
	}
    
    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<AccountSetting> getAccountSettingList() {
        // Unlike the to-one link, this cache ignores later userName changes; only
        // resetAccountSettingList forces a new query.
        if (accountSettingList == null) {
            __throwIfDetached();
            List<AccountSetting> accountSettingListNew = daoSession.accountSettingDao.queryByUserName(userName);
            synchronized (this) {
                // Rechecked under the lock: if another thread stored a list while this one was
                // querying, that list is kept and this result is dropped.
                if(accountSettingList == null) {
                    accountSettingList = accountSettingListNew;
                }
            }
        }
        return accountSettingList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAccountSettingList() {
        accountSettingList = null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so this check is what guards the DAO call in each
        // of delete, update and refresh.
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
        // Only myDao is tested, but __setDaoSession assigns daoSession alongside it, so the
        // relation getters rely on both being set together.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public boolean isBlackListed() {
       // Reads the raw status field rather than getStatus(), so a null status goes to
       // ValueUtils.hasFlag as it is; the mask 16384 is bit 14.
       return ValueUtils.hasFlag(status, 16384L);
    }

    /** Whether the given name is this account's user name. */
    public boolean matchesUserName(String name) {
        // False when userName is null, even if name is also null; otherwise a case-sensitive
        // String.equals.
        return userName != null && userName.equals(name);
    }

    /** Whether no-disturb is on: switch bit 1024, which setting key 11 sets. */
    public boolean isNoDisturb() {
        return ValueUtils.hasFlag(switchStatus, 1024L);
    }

    public boolean isLiveForbid() {
        // Same pattern as isBlackListed, using mask 8192 (bit 13) of the raw status field.
        return ValueUtils.hasFlag(status, 8192L);
    }

    /**
     * Transient: the DAO handles and the resolved key are runtime links, not stored columns.
     */
    private transient AccountInfoDao myDao;
    private transient app.dao.GameDaoSession daoSession;
    private transient String accountHelpInfo__resolvedKey;


    // ---- moments part ----
    /** The frame drawn around the user's avatar. */
    private String pcHeadImgFrameImg;
    /**
     * The moments fields are not in the full constructor, so they are set only through their
     * setters.
     */
    private Integer iGrade;
    private Long iHeadImgFrameId;
    private String pcTopGamerType;

    public String getPcHeadImgFrameImg() {
        return pcHeadImgFrameImg;
    }

    public void setPcHeadImgFrameImg(String pcHeadImgFrameImg) {
        this.pcHeadImgFrameImg = pcHeadImgFrameImg;
    }

    public Integer getIGrade() {
        return iGrade == null ? 0 : iGrade;
    }

    public void setIGrade(Integer iGrade) {
        this.iGrade = iGrade;
    }

    /** For the server structs, which hand the grade over as a long. */
    public void setIGrade(long iGrade) {
        // The narrowing cast keeps the low 32 bits: 5L stays 5, while 4294967297L becomes 1. A
        // call with an int argument such as setIGrade(3) also lands here, because widening int to
        // long wins over boxing to Integer.
        this.iGrade = (int) iGrade;
    }

    public Long getIHeadImgFrameId() {
        return iHeadImgFrameId == null ? 0 : iHeadImgFrameId;
    }

    public void setIHeadImgFrameId(Long iHeadImgFrameId) {
        this.iHeadImgFrameId = iHeadImgFrameId;
    }

    public String getPcTopGamerType() {
        return pcTopGamerType;
    }

    public void setPcTopGamerType(String pcTopGamerType) {
        this.pcTopGamerType = pcTopGamerType;
    }

    /** Identity flag bit 1 marks a VIP, as the comment lists read it. */
    public boolean isVipUser() {
        // Goes through the getter, so a null flag reads as 0 and gives false; any value with the
        // lowest bit set, such as 3, gives true.
        return (getIIdentityFlag() & 1L) != 0;
    }
}
