/*
 * Keeps a local database cache of game assistants (plugins), game categories, per-language
 * category content and selectable game details in step with the server, and answers lookups from
 * that cache. Network loads go through ApiManager with a per-request callback object, and the save
 * methods turn server responses into DAO rows, with each language variant stored as its own row.
 * Incremental syncs send sequence numbers that are kept in SharedPreferences. Focus changes are
 * posted as GameFocusEvent on the default EventBus, which this presenter also subscribes to, so it
 * is registered in attach and unregistered in onDestroy.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.model.GameCategoryByLang;
import com.syvitia.android.im.core.model.LangItem;
import com.syvitia.android.im.core.model.Plugin;
import com.syvitia.android.im.core.model.PluginByLang;
import com.syvitia.android.im.core.model.SimpleGameAttr;
import com.syvitia.android.im.core.request.AddPluginReq;
import com.syvitia.android.im.core.request.GameAttrListRequest;
import com.syvitia.android.im.core.request.GetGameCategoryListForInfoRequest;
import com.syvitia.android.im.core.request.GetGameCategoryListRequest;
import com.syvitia.android.im.core.request.GetGameListByGameTagRequest;
import com.syvitia.android.im.core.request.GetGamePackListReq;
import com.syvitia.android.im.core.request.GetNewGameListRequest;
import com.syvitia.android.im.core.request.GetPluginListReq;
import com.syvitia.android.im.core.response.GameAttrListResponse;
import com.syvitia.android.im.core.response.GetGameCategoryListForInfoResponse;
import com.syvitia.android.im.core.response.GetGameCategoryListResponse;
import com.syvitia.android.im.core.response.GetGameListByGameTagResponse;
import com.syvitia.android.im.core.response.GetGamePackListResp;
import com.syvitia.android.im.core.response.GetNewGameListResponse;
import com.syvitia.android.im.core.response.GetPluginListResp;
import com.syvitia.im.core.dao.GameAssistantInfoDao;
import com.syvitia.im.core.dao.GameCategoryAttrLangDao;
import com.syvitia.im.core.dao.GameCategoryContentInfoDao;
import com.syvitia.im.core.dao.GameDisturbInfoDao;
import com.syvitia.im.core.dao.MyGameAssistantInfoDao;
import com.syvitia.im.core.dao.NewGameCategoryInfoDao;
import com.syvitia.im.core.dao.SelectGameDetailDao;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.GameCategoryAttrLang;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.GameDisturbInfo;
import com.syvitia.im.core.dao.model.MyGameAssistantInfo;
import com.syvitia.im.core.dao.model.NewGameCategoryInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.eventbus.model.GameFocusEvent;

import app.dao.GameDaoSession;
import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.resources.strings.ExtendedCoreFacade;
import app.net.api.ResponseListener;
import app.presenter.CallbackPresenter;
import com.syvitia.util2.LogUtils;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Tables for assistants, categories, content and game details come from the game DAO session,
 * while the user's own added assistants come from the user DAO session. Everything reaches the
 * database through the host set in attach.
 */
public class GameAssistantPresenter extends CallbackPresenter {

    public boolean cancelled = false;
    /**
     * Set together with focusDirty by setFocus. A consumer can then clear only focusDirty through
     * setFocusDirty while focusPending stays set.
     */
    public boolean focusPending;
    public boolean focusDirty;
    /**
     * Becomes true through markDataLoaded, and no code shown here sets it back to false.
     */
    public boolean dataLoaded;

    public GameAssistantInfoDao getAssistantDao() {
        GameDaoSession daoSession = host.getDaoManager().getGameDaoSession();
        return daoSession.getGameAssistantInfoDao();
    }

    public MyGameAssistantInfoDao getMyAssistantDao() {
        return host.getDaoManager().getUserDaoSession().getMyGameAssistantInfoDao();
    }

    public final long getAssistantSequence() {
        // The assistant and category sequences share the "game_assistant" preferences file under
        // different keys, and a missing key reads as 0.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        long sequence = 0L;
        if (sharedPreferences != null) {
            sequence = sharedPreferences.getLong("get_game_assistant_key", 0L);
        }
        return sequence;
    }

    public final GameCategoryAttrLangDao getAssistantAttrLangDao() {
        GameDaoSession daoSession = host.getDaoManager().getGameDaoSession();
        return daoSession.getGameCategoryAttrLangDao();
    }

    public final void saveAssistantSequence(long sequence) {
        // apply() writes asynchronously. A read right after it in the same process still sees the
        // new value through the shared in-memory preferences object.
        SharedPreferences.Editor editor = getContext().getSharedPreferences("game_assistant", Context.MODE_PRIVATE).edit();
        editor.putLong("get_game_assistant_key", sequence);
        editor.apply();
    }

    /**
     * Adds one row to insertList for each non-null language attribute of an online plugin with a
     * positive attribute count. For example, a plugin with attributes for "en" and an empty
     * language adds two rows, with languages "en" and "default_language". A plugin with iOffline 1
     * has its stored rows deleted at once, outside the caller's transaction, and any other
     * iOffline value is ignored.
     */
    public void convertPlugin(Plugin plugin, List<GameAssistantInfo> insertList) {
        if (plugin.iOffline == 0L && plugin.iAttrCount > 0L) {
            // The loop walks the whole ptAttrList, so iAttrCount only decides whether it runs at
            // all and does not limit how many entries are read.
            for (PluginByLang attr : plugin.ptAttrList) {
                if (attr != null) {
                    GameAssistantInfo assistant = new GameAssistantInfo();
                    assistant.setIGameBelongId(plugin.iGameBelongId);
                    assistant.setAssistantId(plugin.iId);
                    assistant.setPcImgUrl(plugin.pcImgUrl);
                    assistant.setPcIntroduce(attr.pcIntroduce);
                    // An empty language is stored as "default_language". That is the fallback row
                    // findAssistantsByLanguage selects when the requested language is missing.
                    if (TextUtils.isEmpty(attr.pcLanguage)) {
                        assistant.setPcLanguage("default_language");
                    } else {
                        assistant.setPcLanguage(attr.pcLanguage);
                    }
                    assistant.setPcName(attr.pcName);
                    assistant.setPcUrl(plugin.pcUrl);
                    assistant.setPcUser(plugin.pcUser);
                    insertList.add(assistant);
                }
            }
        } else if (plugin.iOffline == 1L) {
            deleteAssistant(plugin.iId);
        }
    }

    /**
     * A null response, or a count of 0, saves nothing. The count must also not be more than the
     * array length: with iCount 3 and a two-element ptList nothing is saved. Only the first iCount
     * entries are read, and the sequence in preferences is left as it was.
     */
    public final void savePlugins(GetPluginListResp resp) {
        if (resp != null && resp.iCount != 0L) {
            Plugin[] plugins = resp.ptList;
            if (plugins != null && plugins.length >= resp.iCount) {
                List<GameAssistantInfo> infoList = new ArrayList<>();
                GameAssistantInfoDao dao = getAssistantDao();

                for (int i = 0; i < resp.iCount; i++) {
                    if (resp.ptList[i] != null) {
                        convertPlugin(resp.ptList[i], infoList);
                    }
                }
                // All online rows are written in one insert-or-replace transaction. Deletions of
                // offline plugins have already run inside convertPlugin by this point.
                dao.insertOrReplaceInTx(infoList);
            }
        }
    }

    public void loadPluginList(CacheHolder<GetPluginListResp> callback) {
        GetPluginListReq request = new GetPluginListReq();
        // The stored sequence goes with the request so the server can answer incrementally. After
        // clearCaches it is 0.
        request.iSeq = getAssistantSequence();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetPluginList, request, new PluginListCallback(this, callback));
    }

    public List<MyGameAssistantInfo> getMyAssistantInfos() {
        MyGameAssistantInfoDao dao = getMyAssistantDao();
        QueryBuilder<MyGameAssistantInfo> builder = dao.queryBuilder();
        // Only entries flagged IsAdd count as added by the user, and findMyAssistantsForGame
        // builds on this list.
        WhereCondition condition = MyGameAssistantInfoDao.Properties.IsAdd.eq(true);

        builder.where(condition);
        return builder.list();
    }

    /**
     * Removes every language row for the assistant id, because each language is stored as its own
     * row. Entities already loaded in the DAO identity scope are not detached.
     */
    public final void deleteAssistant(long id) {
        GameAssistantInfoDao dao = getAssistantDao();
        WhereCondition condition = GameAssistantInfoDao.Properties.AssistantId.eq(id);
        QueryBuilder builder = dao.queryBuilder();
        builder.where(condition);
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Matches on the game belong id only. greenDAO's unique() returns null when no row matches.
     */
    public NewGameCategoryInfo findNewGameCategory(long gameBelongId, String pcInfoLang) {
        QueryBuilder builder;
        NewGameCategoryInfoDao dao = getNewGameCategoryDao();
        WhereCondition condition = NewGameCategoryInfoDao.Properties.IGameBelongId.eq(gameBelongId);
        builder = dao.queryBuilder();
        builder.where(condition);
        return (NewGameCategoryInfo) builder.unique();
    }

    /**
     * Replaces the whole table: all rows are deleted first, then the new list is inserted in one
     * transaction. The delete and the insert are separate steps, not one transaction.
     */
    public void replaceGameDisturbInfos(List<GameDisturbInfo> infos) {
        GameDisturbInfoDao dao = host.getDaoManager().getGameDaoSession().getGameDisturbInfoDao();
        dao.deleteAll();
        dao.insertInTx(infos);
    }

    public final long getCategorySequence() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        long sequence = 0L;
        if (sharedPreferences != null) {
            sequence = sharedPreferences.getLong("get_game_category_key", 0L);
        }
        return sequence;
    }

    public final void saveCategorySequence(long sequence) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("game_assistant", Context.MODE_PRIVATE).edit();
        editor.putLong("get_game_category_key", sequence);
        editor.apply();
    }

    public final GameCategoryContentInfoDao getCategoryContentDao() {
        GameDaoSession daoSession = host.getDaoManager().getGameDaoSession();
        return daoSession.getGameCategoryContentInfoDao();
    }

    /**
     * The request carries no sequence or paging, so every call asks for the full new-game list.
     */
    public void loadNewGames(CacheHolder<GetNewGameListResponse> callback) {
        GetNewGameListRequest request = new GetNewGameListRequest();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetNewGameList, request, new IdentityResultCallback(callback));
    }

    /**
     * Rows come back in descending recommend weight, so the first element is the most recommended
     * variant.
     */
    public List<SelectGameDetail> findGameDetailsByBelong(long gameBelongId){
        SelectGameDetailDao dao = getSelectGameDetailDao();
        WhereCondition condition = SelectGameDetailDao.Properties.IGameBeloneId.eq(gameBelongId);
        QueryBuilder builder = dao.queryBuilder();
        builder.where(condition);
        builder.orderDesc(SelectGameDetailDao.Properties.IRecommendWeight);
        return builder.list();
    }

    /**
     * With an empty pcGameId the search covers every detail of the belong id, otherwise only rows
     * that match both ids. A row in the requested language is preferred, and failing that the
     * first row of the unordered query. For example, rows in "fr" and "de" with lang "en" give the
     * "fr" row if it comes first; with lang "de" they give the "de" row.
     */
    public SelectGameDetail findBestGameDetail(long gameBelongId, String pcGameId, String lang) {
        List<SelectGameDetail> detailList;
        QueryBuilder builder;
        if (TextUtils.isEmpty(pcGameId)) {
            SelectGameDetailDao dao = getSelectGameDetailDao();
            WhereCondition condition = SelectGameDetailDao.Properties.IGameBeloneId.eq(gameBelongId);
            builder = dao.queryBuilder();
            builder.where(condition);
            detailList = builder.list();
        } else {
            SelectGameDetailDao dao = getSelectGameDetailDao();
            WhereCondition condition = SelectGameDetailDao.Properties.IGameBeloneId.eq(gameBelongId);
            WhereCondition condition2 = SelectGameDetailDao.Properties.PcGameId.eq(pcGameId);

            builder = dao.queryBuilder();
            builder.where(condition, condition2);
            detailList = builder.list();
        }

        if (detailList != null && detailList.size() > 0) {
            for (SelectGameDetail gameDetail : detailList) {
                if (gameDetail != null && gameDetail.getPcLang() != null && gameDetail.getPcLang().equals(lang)) {
                    return gameDetail;
                }
            }
            // The first row is reached only when no row's language equals lang, and it follows the
            // database's default order because the query sets none.
            return detailList.get(0);
        } else {
            return null;
        }
    }


    /**
     * Runs two queries. The first fetches rows in the requested language, the second fetches the
     * "default_language" rows of the same belong ids. With filterFocue both are limited to
     * followed games, so a game can appear once per language. The combined list is sorted with
     * GameCategoryComparator.
     */
    public List<GameCategoryContentInfo> loadGameCategoryContents(String lang, boolean filterFocue) {
        List<GameCategoryContentInfo> categoryList;//语言列表

        QueryBuilder builder;
        GameCategoryContentInfoDao dao = getCategoryContentDao();
        WhereCondition cond1 = GameCategoryContentInfoDao.Properties.StrLanguage.eq(lang);
        if (filterFocue) {
            WhereCondition cond2 = GameCategoryContentInfoDao.Properties.IIsFollowed.eq(1);
            builder = dao.queryBuilder();
            builder.where(cond1, cond2);
            categoryList = builder.list();
        } else {
            builder = dao.queryBuilder();
            builder.where(cond1);
            categoryList = builder.list();
        }

        // The second query uses these ids, so a default-language row comes back only for games
        // that also have a row in the requested language.
        List<Long> groupIndex = new ArrayList<>();

        for (GameCategoryContentInfo info : categoryList) {
            groupIndex.add(info.getIGameBelongId());
        }
        List<GameCategoryContentInfo> defList;
        WhereCondition cond3 = GameCategoryContentInfoDao.Properties.StrLanguage.eq("default_language");//默认语言
        // IIsFollowed is a boolean column, and greenDAO stores it as 1 or 0, which is why eq(1)
        // matches followed rows.
        WhereCondition cond4 = GameCategoryContentInfoDao.Properties.IGameBelongId.in(groupIndex);
        if (filterFocue) {
            WhereCondition cond5 = GameCategoryContentInfoDao.Properties.IIsFollowed.eq(1);
            builder = dao.queryBuilder();
            builder.where(cond3, cond4, cond5);
            defList = builder.list();
        } else {
            builder = dao.queryBuilder();
            builder.where(cond3, cond4);
            defList = builder.list();
        }
        List<GameCategoryContentInfo> list = new ArrayList<>();//全部
        list.addAll(categoryList);
        list.addAll(defList);
        Collections.sort(list, new GameCategoryComparator(this));
        return list;
    }

    /**
     * Upserts one NewGameCategoryInfo per non-null category and one GameCategoryAttrLang per
     * non-null language attribute. Existing rows that the response leaves out are kept. A null
     * response returns false and writes nothing; any other response returns true.
     */
    public final boolean saveGameCategories(GetGameCategoryListResponse response) {
        if(response == null){
            return false;
        }
        List<NewGameCategoryInfo> insertInfo = new ArrayList<>();
        List<GameCategoryAttrLang> langList = new ArrayList<>();
        for (GameCategory category : response.ptGameCategoryList) {
            if (category != null) {
                NewGameCategoryInfo newGameCategoryInfo = new NewGameCategoryInfo();
                newGameCategoryInfo.setIGameBelongId(category.iGameBelongId);
                newGameCategoryInfo.setStrName(category.tDefaultName.pcBuff);
                newGameCategoryInfo.setStrIcon(category.tIcon.pcBuff);
                newGameCategoryInfo.setStrIconThumb(category.tIconThumb.pcBuff);
                newGameCategoryInfo.setIIsSimpleServer(category.iIsSimpleServer);
                newGameCategoryInfo.setIPlayerCount(category.iPlayerCount);
                newGameCategoryInfo.setIGroupCount(category.iGroupCount);
                newGameCategoryInfo.setIGBCMeldeLorCount(category.iGBCMeldeLorCount);
                newGameCategoryInfo.setIDownLoadPoints(category.iDownLoadPoints);
                newGameCategoryInfo.setIFollowNum(category.iFollowNum);
                newGameCategoryInfo.setPcSlogan(category.pcSlogan);
                newGameCategoryInfo.setIInformationCount(category.iInformationCount);
                newGameCategoryInfo.setIRecommendWeight(category.iRecommendWeight);
                // The server sends following as a number, and only exactly 1 counts as followed.
                newGameCategoryInfo.setIIsFollowed(category.iIsFollowed == 1L);
                newGameCategoryInfo.setISnsCount(category.iSnsCount);
                newGameCategoryInfo.setISnsAddCount(category.iSnsAddCount);
                newGameCategoryInfo.setIInteraction(category.iInteraction);
                newGameCategoryInfo.setIRecommendToNewUser(category.iRecommendToNewUser);
                // Non-empty language codes are stored as a JSON array string, so languages "en",
                // "" and "fr" become ["en","fr"]. With no language list the field is left unset.
                if (category.ptLangList != null && category.ptLangList.length > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (LangItem pt : category.ptLangList) {
                        if (!TextUtils.isEmpty(pt.pcLang)) {
                            jsonArray.put(pt.pcLang);
                        }
                    }
                    newGameCategoryInfo.setPtLangList(jsonArray.toString());
                }
                insertInfo.add(newGameCategoryInfo);
                if (category.ptAttrList != null) {
                    for (GameCategoryByLang gameCategoryByLang : category.ptAttrList) {
                        if (gameCategoryByLang != null) {
                            GameCategoryAttrLang attr = new GameCategoryAttrLang();
                            attr.setIGameBelongId(category.iGameBelongId);
                            attr.setPcLanguage(gameCategoryByLang.tLanguage.pcBuff);
                            attr.setTName(gameCategoryByLang.tName.pcBuff);
                            langList.add(attr);
                        }
                    }
                }
            }
        }
        // The category rows and the language rows go in two separate transactions, one after the
        // other.
        getNewGameCategoryDao().insertOrReplaceInTx(insertInfo);
        getAssistantAttrLangDao().insertOrReplaceInTx(langList);
        return true;
    }

    /**
     * Rebuilds the content table from scratch. For each non-null category it writes one
     * "default_language" row and one row per non-null language attribute, and all of them carry
     * the category's position. A null response returns false and leaves the table as it was.
     */
    public final boolean saveGameCategoryContents(GetGameCategoryListForInfoResponse response) {
        if (response == null) {
            return false;
        }
        LogUtils.debugLink("GameAssistantModule insertGameCategoryContentInfo");
        List<GameCategoryContentInfo> insertInfo = new ArrayList<>();
        GameCategoryContentInfoDao dao = getCategoryContentDao();
        // Everything is deleted before the new rows are built. If the response holds no
        // categories, the table stays empty.
        dao.deleteAll();
        // index counts only non-null categories, so for the list [A, null, B], A gets 0 and B gets
        // 1. Every language row of a category shares its index.
        int index = 0;
        for (GameCategory category : response.ptGameCategoryList) {
            if (category != null) {
                GameCategoryContentInfo contentInfo = new GameCategoryContentInfo();
                contentInfo.setIGameBelongId(category.iGameBelongId);
                // The default row gets only the default name. Language rows set both the default
                // name and the localized StrName.
                contentInfo.setStrDefaultName(category.tDefaultName.pcBuff);
                contentInfo.setStrIcon(category.tIcon.pcBuff);
                contentInfo.setStrIconThumb(category.tIconThumb.pcBuff);
                contentInfo.setStrLanguage("default_language");
                contentInfo.setIIsSimpleServer(category.iIsSimpleServer);
                contentInfo.setIPlayerCount(category.iPlayerCount);
                contentInfo.setIGroupCount(category.iGroupCount);
                contentInfo.setIGBCMeldeLorCount(category.iGBCMeldeLorCount);
                contentInfo.setIDownLoadPoints(category.iDownLoadPoints);
                contentInfo.setIFollowNum(category.iFollowNum);
                contentInfo.setPcSlogan(category.pcSlogan);
                contentInfo.setIInformationCount(category.iInformationCount);
                contentInfo.setIRecommendWeight(category.iRecommendWeight);
                contentInfo.setIIsFollowed(category.iIsFollowed == 1L);
                contentInfo.setIndex(index);
                insertInfo.add(contentInfo);
                if (category.ptAttrList != null) {
                    for (GameCategoryByLang gameCategoryByLang : category.ptAttrList) {
                        if (gameCategoryByLang != null) {
                            GameCategoryContentInfo contentInfo2 = new GameCategoryContentInfo();
                            contentInfo2.setIGameBelongId(category.iGameBelongId);
                            contentInfo2.setStrDefaultName(category.tDefaultName.pcBuff);
                            contentInfo2.setStrIcon(category.tIcon.pcBuff);
                            contentInfo2.setStrIconThumb(category.tIconThumb.pcBuff);
                            contentInfo2.setStrLanguage(gameCategoryByLang.tLanguage.pcBuff);
                            contentInfo2.setStrName(gameCategoryByLang.tName.pcBuff);
                            contentInfo2.setIIsSimpleServer(category.iIsSimpleServer);
                            contentInfo2.setIPlayerCount(category.iPlayerCount);
                            contentInfo2.setIGroupCount(category.iGroupCount);
                            contentInfo2.setIGBCMeldeLorCount(category.iGBCMeldeLorCount);
                            contentInfo2.setIDownLoadPoints(category.iDownLoadPoints);
                            contentInfo2.setIFollowNum(category.iFollowNum);
                            contentInfo2.setPcSlogan(category.pcSlogan);
                            contentInfo2.setIInformationCount(category.iInformationCount);
                            contentInfo2.setIRecommendWeight(category.iRecommendWeight);
                            contentInfo2.setIIsFollowed(category.iIsFollowed == 1L);
                            contentInfo2.setIndex(index);
                            insertInfo.add(contentInfo2);
                        }
                    }
                }
                index++;
            }
        }
        dao.insertOrReplaceInTx(insertInfo);
        return true;
    }

    /**
     * Applies an incremental update of game details keyed by pcGameId: status 1 replaces, status 2
     * removes, and other status values are ignored. Only the first iCount entries of ptList are
     * read, and within each one only the first iItemCount items.
     */
    public final void saveGameAttrs(GameAttrListResponse response) {
        if (response == null) {
            return;
        }
        List<SelectGameDetail> insertList = new ArrayList<>();
        List<String> removedGameIds = new ArrayList<>();
        SelectGameDetailDao dao = getSelectGameDetailDao();
        for (int i = 0; i < response.iCount; i++) {
            SimpleGameAttr gameAttr = response.ptList[i];
            if (gameAttr != null) {
                long status = gameAttr.iStatus;
                if (status == 1L) {
                    // status 1: replace the stored details of this game, status 2: remove them
                    WhereCondition condition = SelectGameDetailDao.Properties.PcGameId.eq(gameAttr.pcGameId);
                    QueryBuilder builder = dao.queryBuilder();
                    builder.where(condition);
                    // The old rows of a status-1 game are deleted at once, before the batched
                    // insert, so language variants dropped from the update do not linger.
                    builder.buildDelete().executeDeleteWithoutDetachingEntities();
                    for (int j = 0; j < gameAttr.iItemCount; j++) {
                        if (gameAttr.ptItemList[j] != null) {
                            SelectGameDetail detail = new SelectGameDetail();
                            detail.setPcGameId(gameAttr.pcGameId);
                            detail.setIRecommendWeight(gameAttr.iRecommendWeight);
                            detail.setISequence((long) gameAttr.iSequence);
                            detail.setPcLang(gameAttr.ptItemList[j].pcLang);
                            detail.setPcGameName(gameAttr.ptItemList[j].pcGameName);
                            detail.setIGameBeloneId(gameAttr.iGameBeloneId);
                            detail.setPcSmallImgUrl(gameAttr.ptItemList[j].pcSmallImgUrl);
                            detail.setIIsSimpleServer(gameAttr.iIsSimpleServer);
                            detail.setPcGamePkg(gameAttr.pcGamePkg);
                            detail.setPcGameDownloadUrl(gameAttr.pcGameDownloadUrl);
                            detail.setPcBundleId(gameAttr.pcBundleId);
                            insertList.add(detail);
                        }
                    }
                } else if (status == 2L) {
                    removedGameIds.add(gameAttr.pcGameId);
                }
            }
        }
        // Removals run after the insert. If the same pcGameId comes as status 1 and later as
        // status 2 in one response, its new rows are inserted and then deleted, so the removal
        // wins.
        dao.insertOrReplaceInTx(insertList);
        if (removedGameIds.size() > 0) {
            WhereCondition condition = SelectGameDetailDao.Properties.PcGameId.in(removedGameIds);
            QueryBuilder builder = dao.queryBuilder();
            builder.where(condition);
            builder.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public final SelectGameDetailDao getSelectGameDetailDao() {
        GameDaoSession daoSession = host.getDaoManager().getGameDaoSession();
        return daoSession.getSelectGameDetailDao();
    }

    public final NewGameCategoryInfoDao getNewGameCategoryDao() {
        GameDaoSession daoSession = host.getDaoManager().getGameDaoSession();
        return daoSession.getNewGameCategoryInfoDao();
    }

    /**
     * Returns -1 for an empty info language and 50 whenever it is "en", whatever attrLang is.
     * Otherwise it returns 100 on an exact match and 0 on a mismatch. For example, ("fr","fr")
     * gives 100, ("en","en") gives 50 and ("de","fr") gives 0.
     */
    public final int scoreLanguage(String infoLang, String attrLang) {
        if (TextUtils.isEmpty(infoLang)) {
            return -1;
        }

        int score = infoLang.equals(attrLang) ? 100 : 0;
        return infoLang.equals("en") ? 50 : score;
    }


    /**
     * A negative isFollowed means no follow filter. Rows come in ascending _id order, up to limit.
     * When the first query fills the page it is returned as is. Otherwise a second query tops the
     * page up with rows whose belong ids were not already returned, for example with limit 10 and
     * 4 rows found, at most 6 more.
     */
    public List<NewGameCategoryInfo> loadNewGameCategories(int isFollowed, int limit) {
        NewGameCategoryInfoDao dao = getNewGameCategoryDao();
        QueryBuilder<NewGameCategoryInfo> builder = dao.queryBuilder();
        if (isFollowed >= 0) {
            WhereCondition condition = NewGameCategoryInfoDao.Properties.IIsFollowed.eq(isFollowed);
            builder.where(condition);
        }
        builder.orderAsc(NewGameCategoryInfoDao.Properties._id);
        builder.limit(limit);
        List<NewGameCategoryInfo> categories = builder.list();
        if (categories.size() == limit) {
            return categories;
        }
        List<Long> gameBelongIds = new ArrayList<>();
        for (NewGameCategoryInfo category : categories) {
            gameBelongIds.add(category.getIGameBelongId());
        }

        // The same builder is queried again, so its earlier conditions still apply.
        WhereCondition condition = NewGameCategoryInfoDao.Properties.IGameBelongId.notIn(gameBelongIds);
        if (isFollowed >= 0) {
            WhereCondition followCondition = NewGameCategoryInfoDao.Properties.IIsFollowed.eq(isFollowed);
            builder.where(condition, followCondition);
        } else {
            builder.where(condition);
        }
        builder.limit(limit - categories.size());
        builder.orderAsc(NewGameCategoryInfoDao.Properties._id);
        categories.addAll(builder.list());
        return categories;
    }

    /**
     * 获取游戏助手(我的)
     */
    public List<GameAssistantInfo> findMyAssistantsForGame(long gameId, String infoLang) {
        // Returns the language-resolved assistants of gameId that the user has added. Each match
        // against an added entry appends the assistant, so an id listed twice among added entries
        // appears twice.
        List<GameAssistantInfo> resultList = new ArrayList<>();
        List<MyGameAssistantInfo> myAssistantInfoList = getMyAssistantInfos();
        // Language resolution happens first, so each assistant is compared in the requested
        // language or else its default-language row.
        List<GameAssistantInfo> assistantInfoList = findAssistantsByLanguage(infoLang);

        if (myAssistantInfoList != null && assistantInfoList != null) {
            for (GameAssistantInfo info : assistantInfoList) {
                if (info != null && info.getIGameBelongId().longValue() == gameId) {
                    for (MyGameAssistantInfo myInfo : myAssistantInfoList) {
                        if (myInfo != null) {
                            Long assistantId = myInfo.getAssistantId();
                            if (assistantId != null && assistantId.equals(info.getAssistantId())) {
                                resultList.add(info);
                            }
                        }
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Assistants in the given language; an assistant without it falls back to the default language.
     */
    public List<GameAssistantInfo> findAssistantsByLanguage(String lang) {
        // Loads the rows in lang and in "default_language", then keeps one row per assistant id.
        // The first row seen is kept unless a later row in lang replaces it. For example, rows (7,
        // default) and (7, "fr") with lang "fr" leave the "fr" row whatever their order.
        QueryBuilder builder;
        GameAssistantInfoDao dao = getAssistantDao();
        WhereCondition condition = GameAssistantInfoDao.Properties.PcLanguage.eq(lang);
        WhereCondition condition2 = GameAssistantInfoDao.Properties.PcLanguage.eq("default_language");

        builder = dao.queryBuilder();
        builder.whereOr(condition, condition2);
        List<GameAssistantInfo> lst = builder.list();
        Map<Long, GameAssistantInfo> assistantInfos = new ArrayMap<>();
        for (GameAssistantInfo assistantInfo : lst) {
            if (assistantInfo != null) {
                if (assistantInfos.containsKey(assistantInfo.getAssistantId())) {
                    if (lang.equals(assistantInfo.getPcLanguage())) {
                        assistantInfos.put(assistantInfo.getAssistantId(), assistantInfo);
                    }
                } else {
                    assistantInfos.put(assistantInfo.getAssistantId(), assistantInfo);
                }
            }
        }
        // The result follows the ArrayMap's iteration order, not the query order.
        return new ArrayList<>(assistantInfos.values());
    }

    /**
     * An empty id returns null without a query. Otherwise the result is the detail with the
     * highest recommend weight for that id, or null when there is none.
     */
    public SelectGameDetail findGameDetailByPcId(String pcGameId) {
        if (TextUtils.isEmpty(pcGameId)) {
            return null;
        }
        List<SelectGameDetail> detailList;

        SelectGameDetailDao dao = getSelectGameDetailDao();
        WhereCondition cond1 = SelectGameDetailDao.Properties.PcGameId.eq(pcGameId);

        QueryBuilder builder = dao.queryBuilder();
        builder.where(cond1);
        builder.orderDesc(SelectGameDetailDao.Properties.IRecommendWeight);
        detailList = builder.list();

        if (detailList != null && detailList.size() > 0) {
            return detailList.get(0);
        }
        return null;
    }

    public GameDisturbInfo findGameDisturbInfo(String packName) {
        List<GameDisturbInfo> detailList;

        GameDisturbInfoDao dao = host.getDaoManager().getGameDaoSession().getGameDisturbInfoDao();
        WhereCondition cond1 = GameDisturbInfoDao.Properties.Packname.eq(packName);

        QueryBuilder builder = dao.queryBuilder();
        builder.where(cond1);
        // Sorting on the column that was just matched leaves equal keys, so when several rows
        // share a package name, which one comes first is not fixed.
        builder.orderDesc(GameDisturbInfoDao.Properties.Packname);
        detailList = builder.list();

        if (detailList != null && detailList.size() > 0) {
            return detailList.get(0);
        }
        return null;
    }

    public void loadGameCategories(CacheHolder<GetGameCategoryListResponse> callback) {
        // The first page: 20 categories from offset 0, with a follow take of 0.
        fetchGameCategories(0L, 0L, 20, 0L, 0, callback);
    }

    public void loadGameCategoryPage(long userNotFollowed, long skip, int take, CacheHolder<GetGameCategoryListResponse> callback) {
        fetchGameCategories(userNotFollowed, skip, take, 0L, 0, callback);
    }

    /**
     * The callback's Integer result comes from GameCategoryInfoCallback. filterFocused becomes the
     * request's 1 or 0 iUserFollowed flag.
     */
    public void loadCategoriesForInfo(boolean filterFocused, String lang, CacheHolder<Integer> callback) {
        GetGameCategoryListForInfoRequest request = new GetGameCategoryListForInfoRequest();
        request.iUserFollowed = filterFocused ? 1L : 0L;
        request.pcInfoLang = lang;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGCListForInfo, request, new GameCategoryInfoCallback(this, callback));
    }

    public void loadGameAttrCount(long id, CacheHolder<Integer> callback) {
        long sequence = getSelectGameSequence();
        GameAttrListRequest request = new GameAttrListRequest();
        // The stored long sequence is narrowed to int for the request, so a value above
        // Integer.MAX_VALUE wraps to a negative number.
        request.iSequence = (int) sequence;
        request.iGameBelongId = id;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GameAttrList, request, new GameAttrCountCallback(this, callback));
    }

    public final long getSelectGameSequence() {
        // Game-detail sequences live in their own preferences file, apart from the assistant and
        // category sequences.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("select_game_key", Context.MODE_PRIVATE);
        long sequence = 0L;
        if (sharedPreferences != null) {
            sequence = sharedPreferences.getLong("sequence", 0L);
        }
        return sequence;
    }

    public void loadGamePacks(long skip, long take, final CacheHolder<GetGamePackListResp> callback) {
        requestGamePacks(skip, take, new GamePackCallback(this, callback));
    }
    /**
     * Unlike loadGameAttrCount, this request sets no sequence. The language and silent flag travel
     * only to SelectGameCallback.
     */
    public void loadSelectGames(long gameId, String lang, CacheHolder<ArrayList<SelectGameDetail>> callback, boolean silent) {
        GameAttrListRequest request = new GameAttrListRequest();
        request.iGameBelongId = gameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GameAttrList, request, new SelectGameCallback(this, callback, lang, silent));
    }

    /**
     * Sends the same game-pack request as loadGamePacks, but hands the response to
     * IdentityResultCallback instead of GamePackCallback.
     */
    public void loadGamePackResults(long skip, long take, CacheHolder<GetGamePackListResp> callback) {
        requestGamePacks(skip, take, new IdentityResultCallback(callback));
    }

    public void loadGamesByTag(String tag, long skip, int take, CacheHolder<GetGameListByGameTagResponse> callback) {
        GetGameListByGameTagRequest request = new GetGameListByGameTagRequest();
        request.pcTagId = tag;
        request.iSkip = skip;
        request.iTake = take;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameListByGameTag, request, new IdentityResultCallback(callback));
    }

    /**
     * The flag is sent as the request's delete flag. AddPluginCallback also gets the flag and id
     * so it can act on the result.
     */
    public void addPlugin(long id, int flag, CacheHolder<Integer> callback) {
        AddPluginReq request = new AddPluginReq();
        request.iId = id;
        request.iDeleteFlag = flag;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AddPlugin, request, new AddPluginCallback(this, callback, flag, id));
    }

    /**
     * Wraps the single game id in a list, posts the focus event, and marks data as loaded. The
     * event also reaches this presenter's own subscriber, and markDataLoaded is idempotent, so the
     * second call changes nothing.
     */
    public void updatePluginState(int state, final long gameBeloneId, final String pcGameId) {
        List<String> pcGameIds = new ArrayList<>();
        pcGameIds.add(pcGameId);
        postFocusEventSingle(state, gameBeloneId, pcGameIds);
        markDataLoaded();
    }
    /**
     * 标记数据更新
     */

    public void updatePluginsWithFocus(int userGameOptype, List<Long> gameBeloneId, List<String> pcGameIdList) {
        postFocusEvent(userGameOptype, gameBeloneId, pcGameIdList);
        markDataLoaded();
    }

    /**
     * Both game-pack loaders funnel through here, so paging fields are set in one place and only
     * the listener differs.
     */
    public final void requestGamePacks(long skip, long take, ResponseListener<GetGamePackListResp> listener) {
        GetGamePackListReq request = new GetGamePackListReq();
        request.iSkip = skip;
        request.iTake = take;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGamePackList, request, listener);
    }

    public boolean  isFocusPending() {
        return focusPending;
    }
    public boolean  isFocusDirty() {
        return focusDirty;
    }
    /**
     * Sets both focus flags together. setFocusDirty can later change only the dirty flag.
     */
    public void setFocus(boolean focus) {
        focusPending = focus;
        focusDirty = focus;
    }

    public void setFocusDirty(boolean focusDirty) {
        this.focusDirty = focusDirty;
    }

    public final void postFocusEventSingle(int userGameOptype, final long gameBeloneId, List<String> pcGameIdList) {
        List<Long> gameBelongIds = new ArrayList<>();
        gameBelongIds.add(gameBeloneId);
        postFocusEvent(userGameOptype, gameBelongIds, pcGameIdList);
    }

    /**
     * The event goes to every registered subscriber, this presenter included, on the main thread,
     * because of its ThreadMode.MAIN subscription.
     */
    public final void postFocusEvent(int userGameOptype, List<Long> gameBeloneIds, List<String> pcGameIdList) {
        GameFocusEvent event = new GameFocusEvent();
        event.gameBeloneId = gameBeloneIds;
        event.pcGameIdList = pcGameIdList;
        event.userGameOptype = userGameOptype;
        EventBus.getDefault().post(event);
    }

    public void syncGameCategories(CacheHolder<Integer> callback) {
        // An incremental category sync: the stored category sequence goes with the request.
        // GameCategorySaveCallback receives the response.
        long sequence = getCategorySequence();
        GetGameCategoryListRequest request = new GetGameCategoryListRequest();
        request.iSeq = sequence;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameCategoryList, request, new GameCategorySaveCallback(this, callback));
    }

    /**
     * 拉取游戏资料库分类列表数据
     */
    public void fetchGameCategories(long userNotFollowed, long skip, int take,
                                    long followSkip, int folloeTake, CacheHolder<GetGameCategoryListResponse> cacheHolder) {
        GetGameCategoryListRequest request = new GetGameCategoryListRequest();
        request.iUserNotFollowed = userNotFollowed;
        request.iSkip = skip;
        request.iTake = take;
        request.iFollowSkip = followSkip;
        request.iFollowTake = folloeTake;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameCategoryList, request, new GameCategoryCallback(this, cacheHolder, skip));
    }

    /**
     * Empties the assistant, new-category and game-detail tables and resets all three sequences to
     * 0, so the next syncs start from scratch. The content, language-attribute, disturb and
     * user-added assistant tables are left as they are.
     */
    public void clearCaches() {
        GameDaoSession daoSession = host.getDaoManager().getGameDaoSession();
        daoSession.getGameAssistantInfoDao().deleteAll();
        daoSession.getNewGameCategoryInfoDao().deleteAll();
        daoSession.getSelectGameDetailDao().deleteAll();
        saveAssistantSequence(0L);
        saveCategorySequence(0L);
        saveSelectSequence(0L);
    }

    public final void saveSelectSequence(long sequence) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("select_game_key", Context.MODE_PRIVATE).edit();
        editor.putLong("sequence", sequence);
        editor.apply();
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }
    /**
     * Setting dataLoaded also raises both focus flags through setFocus.
     */
    public final void markDataLoaded() {
        dataLoaded = true;
        setFocus(true);
    }

    /**
     * Runs on the main thread for every GameFocusEvent posted on the default bus, including those
     * this presenter posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameFocusEvent event) {
        this.markDataLoaded();
    }

    /**
     * Removes the user's added entries for this assistant from the user session. The shared
     * assistant rows in the game session are left alone.
     */
    public void deleteMyAssistant(long assistantId) {
        MyGameAssistantInfoDao dao = getMyAssistantDao();
        WhereCondition condition = MyGameAssistantInfoDao.Properties.AssistantId.eq(assistantId);
        QueryBuilder builder = dao.queryBuilder();
        builder.where(condition);
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Same as updatePluginState, except the caller supplies the game id list.
     */
    public void updatePluginsSingle(int userGameOptype, long gameBeloneId, List<String> pcGameIdList) {
        postFocusEventSingle(userGameOptype, gameBeloneId, pcGameIdList);
        markDataLoaded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in attach. Without it the default EventBus would keep a
        // reference to this presenter and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void attach(ExtendedCoreFacade host) {
        super.attach(host);
        // EventBus throws if the same object registers twice, so attach must not run again before
        // onDestroy.
        EventBus.getDefault().register(this);
    }
}
