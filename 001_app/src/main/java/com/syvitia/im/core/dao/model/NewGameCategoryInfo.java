/*
 * Holds one game category row whose boxed counters may be null; most numeric getters turn null
 * into 0 and getIIsFollowed turns it into false. Before any relation or persistence call,
 * __setDaoSession must attach a session, which also caches this entity's DAO in myDao. delete,
 * update, refresh and the first load of the language list throw DaoException while myDao is null.
 * getGameName goes through getGameCategoryAttrLang, which picks the attribute row whose language
 * equals the configured "language" value. It tries the cached defaultLang first, then the lazily
 * loaded list, and otherwise falls back to a new row named after strName.
 */
package com.syvitia.im.core.dao.model;

import com.syvitia.im.core.dao.NewGameCategoryInfoDao;

import app.dao.GameDaoSession;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * iSnsCount 游戏的话题个数
 * iSnsAddCount 游戏话题个数的新增数
 */
public class NewGameCategoryInfo {

    /** Used to resolve relations */
    public transient GameDaoSession daoSession;

    /**
     * Set only by __setDaoSession; it is null while the entity is detached, and that null is what
     * __throwIfDetached checks.
     */
    public transient NewGameCategoryInfoDao myDao;

    /**
     * Filled lazily by getGameCategoryAttrLangList with the rows that share iGameBelongId; null
     * means not loaded yet or cleared by resetGameCategoryAttrLangList.
     */
    public List<GameCategoryAttrLang> gameCategoryAttrLangList;

    /**
     * Last row matched to the configured language; it is reused only while its pcLanguage still
     * equals that language, so changing the language forces a new search.
     */
    public GameCategoryAttrLang defaultLang;

    public Long _id;
    public Long iGameBelongId;
    public String strIcon;
    public String strIconThumb;
    public String strName;
    public Long iIsSimpleServer;
    public Long iPlayerCount;
    public Long iGroupCount;
    public Long iGBCMeldeLorCount;
    public String pcSlogan;
    public Long iDownLoadPoints;
    public Long iFollowNum;
    public Long iInformationCount;
    public Long iRecommendWeight;
    public Boolean iIsFollowed;
    public Long iSnsCount;// 该游戏的话题个数
    public Long iSnsAddCount;// 该游戏话题个数的新增数
    public String ptLangList;
    public Long iInteraction;// 互动分数
    public Long iRecommendToNewUser;

    public NewGameCategoryInfo() {
    }

    /**
     * Sets only iGameBelongId, which is also the key used to look up the language rows.
     */
    public NewGameCategoryInfo(Long iGameBelongId) {
        this.iGameBelongId = iGameBelongId;
    }

    /**
     * Assigns every column value; the session, DAO, language list and defaultLang stay unset until
     * __setDaoSession and the lazy getters fill them.
     */
    public NewGameCategoryInfo(Long _id, Long iGameBelongId, String strIcon, String strIconThumb, String strName,
                               Long iIsSimpleServer, Long iPlayerCount, Long iGroupCount, Long iGBCMeldeLorCount, String pcSlogan,
                               Long iDownLoadPoints, Long iFollowNum, Long iInformationCount, Long iRecommendWeight,
                               Boolean iIsFollowed, Long iSnsCount, Long iSnsAddCount, String ptLangList, Long iInteraction, Long iRecommendToNewUser) {
        this._id = _id;
        this.iGameBelongId = iGameBelongId;
        this.strIcon = strIcon;
        this.strIconThumb = strIconThumb;
        this.strName = strName;
        this.iIsSimpleServer = iIsSimpleServer;
        this.iPlayerCount = iPlayerCount;
        this.iGroupCount = iGroupCount;
        this.iGBCMeldeLorCount = iGBCMeldeLorCount;
        this.pcSlogan = pcSlogan;
        this.iDownLoadPoints = iDownLoadPoints;
        this.iFollowNum = iFollowNum;
        this.iInformationCount = iInformationCount;
        this.iRecommendWeight = iRecommendWeight;
        this.iIsFollowed = iIsFollowed;
        this.iSnsCount = iSnsCount;
        this.iSnsAddCount = iSnsAddCount;
        this.ptLangList = ptLangList;
        this.iInteraction = iInteraction;
        this.iRecommendToNewUser = iRecommendToNewUser;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(GameDaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, because daoSession and myDao then both become null.
        myDao = daoSession != null ? daoSession.getNewGameCategoryInfoDao() : null;
    }

    public Long get_id() {
        // The conditional mixes int 0 with Long, so null comes back as 0L; an unsaved entity
        // therefore reads as id 0.
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getIGameBelongId() {
        return this.iGameBelongId;
    }

    public void setIGameBelongId(Long iGameBelongId) {
        this.iGameBelongId = iGameBelongId;
    }

    public String getStrIcon() {
        return this.strIcon;
    }

    public void setStrIcon(String strIcon) {
        this.strIcon = strIcon;
    }

    public String getStrIconThumb() {
        return this.strIconThumb;
    }

    public void setStrIconThumb(String strIconThumb) {
        this.strIconThumb = strIconThumb;
    }

    public String getStrName() {
        return this.strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public Long getIIsSimpleServer() {
        // Like the other numeric getters here, null becomes 0; the String getters and
        // getIGameBelongId return the raw value.
        return iIsSimpleServer == null ? 0 : iIsSimpleServer;
    }

    public void setIIsSimpleServer(Long iIsSimpleServer) {
        this.iIsSimpleServer = iIsSimpleServer;
    }

    public Long getIPlayerCount() {
        return iPlayerCount == null ? 0 : iPlayerCount;
    }

    public void setIPlayerCount(Long iPlayerCount) {
        this.iPlayerCount = iPlayerCount;
    }

    public Long getIGroupCount() {
        return iGroupCount == null ? 0 : iGroupCount;
    }

    public void setIGroupCount(Long iGroupCount) {
        this.iGroupCount = iGroupCount;
    }

    public Long getIGBCMeldeLorCount() {
        return iGBCMeldeLorCount == null ? 0 : iGBCMeldeLorCount;
    }

    public void setIGBCMeldeLorCount(Long iGBCMeldeLorCount) {
        this.iGBCMeldeLorCount = iGBCMeldeLorCount;
    }

    public String getPcSlogan() {
        return this.pcSlogan;
    }

    public void setPcSlogan(String pcSlogan) {
        this.pcSlogan = pcSlogan;
    }

    public Long getIDownLoadPoints() {
        return iDownLoadPoints == null ? 0 : iDownLoadPoints;
    }

    public void setIDownLoadPoints(Long iDownLoadPoints) {
        this.iDownLoadPoints = iDownLoadPoints;
    }

    public Long getIFollowNum() {
        return iFollowNum == null ? 0 : iFollowNum;
    }

    public void setIFollowNum(Long iFollowNum) {
        this.iFollowNum = iFollowNum;
    }

    public Long getIInformationCount() {
        return iInformationCount == null ? 0 : iInformationCount;
    }

    public void setIInformationCount(Long iInformationCount) {
        this.iInformationCount = iInformationCount;
    }

    public Long getIInteraction() {
        return iInteraction == null ? 0 : iInteraction;
    }

    public void setIInteraction(Long iInteraction) {
        this.iInteraction = iInteraction;
    }

    public Long getIRecommendWeight() {
        return iRecommendWeight == null ? 0 : iRecommendWeight;
    }

    public void setIRecommendWeight(Long iRecommendWeight) {
        this.iRecommendWeight = iRecommendWeight;
    }

    public Boolean getIIsFollowed() {
        // A null follow state reads as false, the same as an explicit false.
        return iIsFollowed == null ? false : iIsFollowed;
    }

    public void setIIsFollowed(Boolean iIsFollowed) {
        this.iIsFollowed = iIsFollowed;
    }

    public Long getISnsCount() {
        return iSnsCount == null ? 0 : iSnsCount;
    }

    public void setISnsCount(Long iSnsCount) {
        this.iSnsCount = iSnsCount;
    }

    public Long getISnsAddCount() {
        return iSnsAddCount == null ? 0 : iSnsAddCount;
    }

    public void setISnsAddCount(Long iSnsAddCount) {
        this.iSnsAddCount = iSnsAddCount;
    }

    public String getPtLangList() {
        return ptLangList;
    }

    public void setPtLangList(String ptLangList) {
        this.ptLangList = ptLangList;
    }

    public GameCategoryAttrLang getGameCategoryAttrLang() {
        // Reads the "language" key on every call with "" as the second argument, so a language
        // change is seen without rebuilding the entity.
        String currentLang = MingleConfig.getInstance().getString("language", "");
        // Fast path: return the cached row only if its language still matches, for example cached
        // "en" while the current language is "en".
        if (defaultLang != null && defaultLang.getPcLanguage() != null && defaultLang.getPcLanguage().equals(currentLang)) {
            return defaultLang;
        }
        List<GameCategoryAttrLang> gameCategoryAttrLangList = null;
        // Any failure to load the list, such as the DaoException from a detached entity, is
        // swallowed so the method still reaches the fallback.
        try {
            gameCategoryAttrLangList = getGameCategoryAttrLangList();
        } catch (Exception e) {
            // do nothing;
        }
        if (gameCategoryAttrLangList != null) {
            for (GameCategoryAttrLang gameCategoryAttrLang : gameCategoryAttrLangList) {
                if (gameCategoryAttrLang != null && gameCategoryAttrLang.getPcLanguage() != null && gameCategoryAttrLang.getPcLanguage().equals(currentLang)) {
                    // Caches the match, so the next call with the same language skips the list
                    // scan.
                    defaultLang = gameCategoryAttrLang;
                    return gameCategoryAttrLang;
                }
            }
        }
        // Fallback when nothing matches, for example current "en" with only "fr" rows: a new row
        // with an empty language and strName as its name. It is not cached, so the search repeats
        // on every such call.
        GameCategoryAttrLang gameCategoryAttrLang = new GameCategoryAttrLang();
        gameCategoryAttrLang.setPcLanguage("");
        gameCategoryAttrLang.setTName(getStrName());
        return gameCategoryAttrLang;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<GameCategoryAttrLang> getGameCategoryAttrLangList() {
        // The query runs outside the lock, so two threads may both query; the second null check
        // under the lock keeps only the first result.
        if (gameCategoryAttrLangList == null) {
            __throwIfDetached();
            List<GameCategoryAttrLang> gameCategoryAttrLangListNew = daoSession.getGameCategoryAttrLangDao().findByGameBelongId(iGameBelongId);
            synchronized (this) {
                if(gameCategoryAttrLangList == null) {
                    gameCategoryAttrLangList = gameCategoryAttrLangListNew;
                }
            }
        }
        return gameCategoryAttrLangList;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGameCategoryAttrLangList() {
        // The next getGameCategoryAttrLangList call queries again; defaultLang is left as it is,
        // so a matching cached row can still be returned.
        gameCategoryAttrLangList = null;
    }

    public Long getIRecommendToNewUser() {
        return iRecommendToNewUser == null ? 0 : iRecommendToNewUser;
    }

    public void setIRecommendToNewUser(Long iRecommendToNewUser) {
        this.iRecommendToNewUser = iRecommendToNewUser;
    }

    /** Deletes this entity through its DAO. Entity must be attached to a DAO context. */
    public void delete() {
        // Like update and refresh, this needs an attached session; without one it throws before
        // reaching myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to a DAO context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to a DAO context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // Checks myDao rather than daoSession; both are set together in __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public String getGameName() {
        // getGameCategoryAttrLang never returns null, so this call is never made on null; when no
        // row matches, the name comes from strName.
        return getGameCategoryAttrLang().getTName();
    }
}
