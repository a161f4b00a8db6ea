/*
 * Models a public account row with names, image URLs, flags and type numbers. Once attached
 * through __setDaoSession, it can delete, update or refresh itself and load its language-specific
 * attribute rows. Those rows are fetched by pcUserName on the first call to getPubUserAttrLangList
 * and kept until reset or replaced. getPubUserAttrDefaultLang picks among them the row for the
 * configured "language" setting and remembers a matched row for later calls. Attachment must come
 * first: delete, update, refresh and an uncached list load throw DaoException while no DAO is
 * held.
 */
package com.syvitia.im.core.dao.model;

import android.text.TextUtils;

import app.dao.DaoSession;
import com.syvitia.im.core.dao.PubUserInfoDao;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Keep;

public class PubUserInfo {


    private Long _id;
    private String  pcUserName;
    private String  pcBigImgUrl;
    private String  pcSmallImgUrl;
    private String  pcBGImgUrl;
    private Long iDisabled;
    private Long iFlags;
    private String  pcMenu;
    private Long iPubUserType;
    private String  gameSDKParams;
    private Long iGameBelongId;

    public PubUserInfo() {
    }

    /**
     * Leaves pcMenu, iPubUserType, gameSDKParams and iGameBelongId null, so the two Long ones
     * among them read back as 0.
     */
    public PubUserInfo(Long _id, String pcUserName, String pcBigImgUrl, String pcSmallImgUrl, String pcBGImgUrl, Long iDisabled, Long iFlags) {
        this._id = _id;
        this.pcUserName = pcUserName;
        this.pcBigImgUrl = pcBigImgUrl;
        this.pcSmallImgUrl = pcSmallImgUrl;
        this.pcBGImgUrl = pcBGImgUrl;
        this.iDisabled = iDisabled;
        this.iFlags = iFlags;
    }

    public PubUserInfo(String pcUserName) {this.pcUserName = pcUserName;}

    public PubUserInfo(Long _id,String pcUserName,String pcBigImgUrl,String pcSmallImgUrl,String pcBGImgUrl,
    Long iDisabled,Long iFlags,String pcMenu,Long iPubUserType,String gameSDKParams,Long iGameBelongId) {
    this._id=_id;
    this.pcUserName=pcUserName;
    this.pcBigImgUrl=pcBigImgUrl;
    this.pcSmallImgUrl=pcSmallImgUrl;
    this.pcBGImgUrl=pcBGImgUrl;
    this.iDisabled=iDisabled;
    this.iFlags=iFlags;
    this.pcMenu=pcMenu;
    this.iPubUserType=iPubUserType;
    this.gameSDKParams=gameSDKParams;
    this.iGameBelongId=iGameBelongId;
}

// KEEP METHODS - put your custom methods here

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PubUserInfoDao myDao;

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    private List<PubUserAttrLang> pubUserAttrLangList;

    /**
     * Last row whose language matched the configured one in getPubUserAttrDefaultLang. It is
     * reused while the setting stays the same, and resetPubUserAttrLangList does not clear it.
     */
    private PubUserAttrLang defaultLang;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and the DAO-backed methods throw
        // until a non-null session is set again.
        myDao = daoSession != null ? daoSession.pubUserInfoDao : null;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
    public String getPcUserName() {
        return pcUserName;
    }

    public void setPcUserName(String pcUserName) {
        this.pcUserName = pcUserName;
    }
    public String getPcBigImgUrl() {
        return pcBigImgUrl;
    }

    public void setPcBigImgUrl(String pcBigImgUrl) {
        this.pcBigImgUrl = pcBigImgUrl;
    }
    public String getPcSmallImgUrl() {
        return pcSmallImgUrl;
    }

    public void setPcSmallImgUrl(String pcSmallImgUrl) {
        this.pcSmallImgUrl = pcSmallImgUrl;
    }
    public String getPcBGImgUrl() {
        return pcBGImgUrl;
    }

    public void setPcBGImgUrl(String pcBGImgUrl) {
        this.pcBGImgUrl = pcBGImgUrl;
    }

    public Long getIDisabled() {
        return iDisabled == null ? 0 : iDisabled;
    }

    public void setIDisabled(Long iDisabled) {
        this.iDisabled = iDisabled;
    }
    public Long getIFlags() {
        return iFlags == null ? 0 : iFlags;
    }

    public void setIFlags(Long iFlags) {
        this.iFlags = iFlags;
    }
    public String getPcMenu() {
        return pcMenu;
    }

    public void setPcMenu(String pcMenu) {
        this.pcMenu = pcMenu;
    }

    public Long getIPubUserType() {
        return iPubUserType == null ? 0 : iPubUserType;
    }

    public void setIPubUserType(Long iPubUserType) {
        this.iPubUserType = iPubUserType;
    }
    public String getGameSDKParams() {
        return gameSDKParams;
    }

    public void setGameSDKParams(String gameSDKParams) {
        this.gameSDKParams = gameSDKParams;
    }

    public Long getIGameBelongId() {
        return iGameBelongId == null ? 0 : iGameBelongId;
    }

    public void setIGameBelongId(Long iGameBelongId) {
        this.iGameBelongId = iGameBelongId;
    }
    @Keep
    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PubUserAttrLang> getPubUserAttrLangList() {
        if (pubUserAttrLangList == null) {
            __throwIfDetached();
            // The query runs outside the lock, so two threads arriving at once may both query, and
            // only the first result stored is kept. The list reflects pcUserName at load time, so
            // after the name changes it stays as loaded until resetPubUserAttrLangList is called.
            List<PubUserAttrLang> pubUserAttrLangListNew = daoSession.pubUserAttrLangDao.queryByPcUserName(pcUserName);
            synchronized (this) {
                // Checked again under the lock so that a list already stored by another thread, or
                // by setPubUserAttrLangList, is not overwritten.
                if(pubUserAttrLangList == null) {
                    pubUserAttrLangList = pubUserAttrLangListNew;
                }
            }
        }
        return pubUserAttrLangList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Keep
    public synchronized void resetPubUserAttrLangList() {
        pubUserAttrLangList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Keep
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Keep
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Keep
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Only myDao is checked. It is non-null only when __setDaoSession got a non-null session, so
     * passing the check also means daoSession is available for the list query.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Keep
    public void setPubUserAttrLangList(List<PubUserAttrLang> pubUserAttrLangList) {
        // Takes no lock and does no attach check. A non-null list is returned by later gets
        // without querying, while null makes the next get query again.
        this.pubUserAttrLangList = pubUserAttrLangList;
    }

    @Keep // 返回默认的语言数据
    public PubUserAttrLang getPubUserAttrDefaultLang() {
        PubUserAttrLang pubUserAttrLang = null;
        // A missing setting yields "", which then matches rows whose pcLanguage is "" in the first
        // branch of the scan.
        String deviceLanguage = MingleConfig.getInstance().getString("language", "");

        // Fast path: while the cached row still fits the setting, the list is not touched, so no
        // query or detach check happens.
        if (defaultLang != null && defaultLang.getPcLanguage() != null && defaultLang.getPcLanguage().equals(deviceLanguage)) {
            pubUserAttrLang = defaultLang;
        } else {
            List<PubUserAttrLang> list = getPubUserAttrLangList();
            // The first exact match wins and stops the scan; an empty-language row is only a
            // fallback, and among several such rows the last one seen is kept. Example with rows
            // "en", "", "fr": setting "fr" returns the "fr" row and caches it, while setting "de"
            // returns the "" row without caching it.
            for (PubUserAttrLang pubUserAttrLangTmp : list) {
                if (pubUserAttrLangTmp != null) {
                    // 有匹配的当前手机语言设置的数据
                    if (pubUserAttrLangTmp.getPcLanguage() != null && pubUserAttrLangTmp.getPcLanguage().equals(deviceLanguage)) {
                        pubUserAttrLang = pubUserAttrLangTmp;
                        defaultLang = pubUserAttrLang;
                        break;
                    } else if (TextUtils.isEmpty(pubUserAttrLangTmp.getPcLanguage())) { // 没有匹配的当前手机语言设置的数据时用未设置语言的数据
                        pubUserAttrLang = pubUserAttrLangTmp;
                    }
                }
            }
            // This row is built fresh on each such call and is neither cached nor saved. It
            // carries only this account's name and empty strings.
            if (null == pubUserAttrLang) { // 没有语言设置的数据匹配时用默认数据
                pubUserAttrLang = new PubUserAttrLang();
                pubUserAttrLang.setPcIntroduce("");
                pubUserAttrLang.setPcLanguage("");
                pubUserAttrLang.setPcUserName(getPcUserName());
                pubUserAttrLang.setPcNickName("");
            }
        }
        return pubUserAttrLang;
    }

// KEEP METHODS END
} // entity
