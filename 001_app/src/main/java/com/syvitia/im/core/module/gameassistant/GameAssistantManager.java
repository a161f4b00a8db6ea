/*
 * Keeps local greenDAO tables of game assistant plugins, game categories, info-page categories and
 * select games in step with the server, and answers lookups over them. The assistant, category and
 * select-game fetches send their stored sequence through ApiManager. Each handler writes the
 * received rows first and only then stores the server's new sequence in SharedPreferences, so a
 * save that throws leaves the old sequence to be sent again. Lookups prefer rows in the requested
 * language and fill gaps with rows tagged "default_language". The user's own assistants sit in a
 * table from a different DAO set.
 */
package com.syvitia.im.core.module.gameassistant;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.model.GameCategoryByLang;
import com.syvitia.android.im.core.model.Plugin;
import com.syvitia.android.im.core.model.PluginByLang;
import com.syvitia.android.im.core.model.SimpleGameAttr;
import com.syvitia.android.im.core.model.SimpleGameAttrItem;
import com.syvitia.android.im.core.request.GameAttrListRequest;
import com.syvitia.android.im.core.request.GetGameCategoryListForInfoRequest;
import com.syvitia.android.im.core.request.GetGameCategoryListRequest;
import com.syvitia.android.im.core.request.GetPluginListReq;
import com.syvitia.android.im.core.response.AddPluginResp;
import com.syvitia.android.im.core.response.GameAttrListResponse;
import com.syvitia.android.im.core.response.GetGameCategoryListForInfoResponse;
import com.syvitia.android.im.core.response.GetGameCategoryListResponse;
import com.syvitia.android.im.core.response.GetPluginListResp;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.RetCodeCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import app.dao.GameDaoSession;
import com.syvitia.im.core.dao.GameAssistantInfoDao;
import com.syvitia.im.core.dao.GameCategoryContentInfoDao;
import com.syvitia.im.core.dao.GameCategoryInfoDao;
import com.syvitia.im.core.dao.MyGameAssistantInfoDao;
import com.syvitia.im.core.dao.SelectGameDetailDao;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.MyGameAssistantInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.util2.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

public class GameAssistantManager extends ListenerModule {
    /**
     * Public flag that the response handler of fetchGameCategoriesForInfo resets to false whether
     * the request succeeded or not; no code in this class sets it to true.
     */
    public boolean loadingFlag;

    /**
     * Stores the plugin sequence in the "game_assistant" preferences file, which also holds the
     * category sequence under another key. apply() updates the in-memory value at once and writes
     * to disk in the background.
     */
    private void saveGameAssistantSeq(long seq) {
        android.content.SharedPreferences.Editor edit = getAppContext().getSharedPreferences("game_assistant", android.content.Context.MODE_PRIVATE).edit();
        edit.putLong("get_game_assistant_key", seq);
        edit.apply();
    }

    /**
     * 保存游戏助手基本数据
     * @param getPluginListResp GetPluginListResp
     */
    private void saveGameAssistantPlugins(GetPluginListResp getPluginListResp) {
        // Proceeds only when there is at least one plugin and the array holds at least iCount
        // entries, so ptList[i] for i below iCount stays in bounds. A null response or a count of
        // zero writes and deletes nothing.
        if (getPluginListResp != null && getPluginListResp.iCount != 0 && getPluginListResp.ptList != null &&
                getPluginListResp.ptList.length >= getPluginListResp.iCount) {
            List<GameAssistantInfo> assistantInfos = new ArrayList<>();
            GameAssistantInfoDao gameAssistantInfoDao = getGameAssistantInfoDao();
            // Only the first iCount entries are read, and null slots are skipped. Offline plugins
            // are deleted inside appendAssistantInfos during this loop, before the batch insert
            // below.
            for (int i = 0; i < getPluginListResp.iCount; i++) {
                Plugin plugin = getPluginListResp.ptList[i];
                if (plugin != null) {
                    appendAssistantInfos(plugin, assistantInfos);
                }
            }
            // All collected rows go in one transaction. Rows of plugins absent from the response
            // are left as they are, since only offline plugins get deleted.
            gameAssistantInfoDao.insertOrReplaceInTx(assistantInfos);
        }
    }

    /**
     * 同步最新的游戏助手数据
     */
    public void fetchGameAssistantPlugins(final ResultCallback<GetPluginListResp> callback) {
        GetPluginListReq getPluginListReq = new GetPluginListReq();
        android.content.SharedPreferences sharedPreferences = getAppContext().getSharedPreferences("game_assistant", android.content.Context.MODE_PRIVATE);
        // Sends 0 when nothing was stored yet or after clearGameAssistantData reset it.
        getPluginListReq.iSeq = sharedPreferences != null ? sharedPreferences.getLong("get_game_assistant_key", 0) : 0;

        ApiManager.getInstance().sendRequest(NetCmd.MM_GetPluginList,
                getPluginListReq, new IdentityCallback<GetPluginListResp>(callback) {
                    @Override
                    public void onResponse(int error, String errMsg, int identity, GetPluginListResp data) {
                        // Rows are saved before the new sequence so that, if saving throws, the
                        // sequence is not advanced past data that never reached the database.
                        if (error == 0 && data != null) {
                            saveGameAssistantPlugins(data);
                            saveGameAssistantSeq(data.iNewSeq);
                        }
                        // The caller's callback runs after the local tables are updated, so it can
                        // read the new rows; it also runs on error with the original code.
                        super.onResponse(error, errMsg, identity, data);
                    }
                });
    }

    /**
     * 解析{@link Plugin}的基础数据加入列表，已下线的插件从库中删除
     * @param plugin Plugin
     * @param assistantInfos List<GameAssistantInfo>
     */
    public void appendAssistantInfos(Plugin plugin, List<GameAssistantInfo> assistantInfos) {
        // 判断该插件是否有效。iOffline: 0=表示有效 1=表示无效
        if (plugin.iOffline == 0 && plugin.iAttrCount > 0) {
            // The loop walks the whole ptAttrList, and iAttrCount only gates entry. Each non-null
            // language entry becomes its own row sharing the plugin's id, url, image and user. For
            // example, a plugin with entries "en" and "" yields two rows, tagged "en" and
            // "default_language".
            for (PluginByLang pluginByLang : plugin.ptAttrList) {
                if (pluginByLang != null) {
                    GameAssistantInfo assistantInfo = new GameAssistantInfo();
                    assistantInfo.setIGameBelongId(plugin.iGameBelongId);
                    assistantInfo.setAssistantId(plugin.iId);
                    assistantInfo.setPcImgUrl(plugin.pcImgUrl);
                    assistantInfo.setPcIntroduce(pluginByLang.pcIntroduce);
                    // An empty language is stored as "default_language", the tag
                    // getGameAssistantsByLanguage falls back to.
                    if (TextUtils.isEmpty(pluginByLang.pcLanguage)) {
                        assistantInfo.setPcLanguage("default_language");
                    } else {
                        assistantInfo.setPcLanguage(pluginByLang.pcLanguage);
                    }
                    assistantInfo.setPcName(pluginByLang.pcName);
                    assistantInfo.setPcUrl(plugin.pcUrl);
                    assistantInfo.setPcUser(plugin.pcUser);
                    assistantInfos.add(assistantInfo);
                }
            }
        } else if (plugin.iOffline == 1) {
            // An offline plugin's rows are deleted right away for every language, outside the
            // transaction that later inserts the batch. Any other iOffline value, or iOffline 0
            // with no attributes, changes nothing.
            long assistantId = plugin.iId;
            GameAssistantInfoDao gameAssistantInfoDao = getGameAssistantInfoDao();
            gameAssistantInfoDao.queryBuilder().where(
                    GameAssistantInfoDao.Properties.AssistantId.eq(assistantId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * 保存游戏分类的最新版本
     * @param seq 版本号
     */
    private void saveGameCategorySeq(long seq) {
        // Same preferences file as the plugin sequence, under a different key;
        // clearGameAssistantData resets it to 0.
        android.content.SharedPreferences.Editor editor = getAppContext().getSharedPreferences("game_assistant", android.content.Context.MODE_PRIVATE).edit();
        editor.putLong("get_game_category_key", seq);
        editor.apply();
    }

    /**
     * 获取缓存的游戏分类最新版本
     * @return 版本号
     */
    private long getGameCategorySeq() {
        android.content.SharedPreferences sharedPreferences = getAppContext().getSharedPreferences("game_assistant", android.content.Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet, which isGameCategoryNeverSynced reads as
        // never synced.
        return sharedPreferences != null ? sharedPreferences.getLong("get_game_category_key", 0) : 0;
    }

    /**
     * 存储游戏分类
     * @param getGameCategoryListResponse 游戏分类网络请求返回对象
     */
    private boolean saveGameCategories(GetGameCategoryListResponse getGameCategoryListResponse) {
        // A null response returns false before deleteAll, so the existing table survives.
        if (getGameCategoryListResponse == null) {
            return false;
        }
        List<GameCategoryInfo> gameCategories = new ArrayList<>();
        GameCategoryInfoDao gameCategoryInfoDao = getGameCategoryInfoDao();
        // The whole table is cleared and rebuilt from this response, so categories missing from it
        // disappear locally.
        gameCategoryInfoDao.deleteAll();
        for (GameCategory gameCategory : getGameCategoryListResponse.ptGameCategoryList) {
            if (gameCategory != null) {
                // Each category first gets a base row tagged "default_language" that carries the
                // default name but no StrName. For example, a category with "en" and "zh" entries
                // yields three rows in all.
                GameCategoryInfo gameCategoryInfo = new GameCategoryInfo();
                gameCategoryInfo.setIGameBelongId(gameCategory.iGameBelongId);
                gameCategoryInfo.setStrDefaultName(gameCategory.tDefaultName.pcBuff);
                gameCategoryInfo.setStrIcon(gameCategory.tIcon.pcBuff);
                gameCategoryInfo.setStrIconThumb(gameCategory.tIconThumb.pcBuff);
                gameCategoryInfo.setStrLanguage("default_language");
                gameCategoryInfo.setIIsSimpleServer(gameCategory.iIsSimpleServer);
                gameCategoryInfo.setIPlayerCount(gameCategory.iPlayerCount);
                gameCategoryInfo.setIGroupCount(gameCategory.iGroupCount);
                gameCategoryInfo.setIGBCMeldeLorCount(gameCategory.iGBCMeldeLorCount);
                gameCategoryInfo.setIDownLoadPoints(gameCategory.iDownLoadPoints);
                gameCategoryInfo.setIFollowNum(gameCategory.iFollowNum);
                gameCategoryInfo.setPcSlogan(gameCategory.pcSlogan);
                gameCategoryInfo.setIInformationCount(gameCategory.iInformationCount);
                gameCategoryInfo.setIRecommendWeight(gameCategory.iRecommendWeight);
                gameCategoryInfo.setIIsFollowed(gameCategory.iIsFollowed == 1);
                gameCategories.add(gameCategoryInfo);
                if (gameCategory.ptAttrList != null) {
                    // Each non-null language entry adds a row with that language and its localized
                    // name; a null ptAttrList leaves only the base row.
                    for (GameCategoryByLang categoryByLang : gameCategory.ptAttrList) {
                        if (categoryByLang != null) {
                            GameCategoryInfo gameCategoryLanguageInfo = new GameCategoryInfo();
                            gameCategoryLanguageInfo.setIGameBelongId(gameCategory.iGameBelongId);
                            gameCategoryLanguageInfo.setStrDefaultName(gameCategory.tDefaultName.pcBuff);
                            gameCategoryLanguageInfo.setStrIcon(gameCategory.tIcon.pcBuff);
                            gameCategoryLanguageInfo.setStrIconThumb(gameCategory.tIconThumb.pcBuff);
                            gameCategoryLanguageInfo.setStrLanguage(categoryByLang.tLanguage.pcBuff);
                            gameCategoryLanguageInfo.setStrName(categoryByLang.tName.pcBuff);
                            gameCategoryLanguageInfo.setIIsSimpleServer(gameCategory.iIsSimpleServer);
                            gameCategoryLanguageInfo.setIPlayerCount(gameCategory.iPlayerCount);
                            gameCategoryLanguageInfo.setIGroupCount(gameCategory.iGroupCount);
                            gameCategoryLanguageInfo.setIGBCMeldeLorCount(gameCategory.iGBCMeldeLorCount);
                            gameCategoryLanguageInfo.setIDownLoadPoints(gameCategory.iDownLoadPoints);
                            gameCategoryLanguageInfo.setIFollowNum(gameCategory.iFollowNum);
                            gameCategoryLanguageInfo.setPcSlogan(gameCategory.pcSlogan);
                            gameCategoryLanguageInfo.setIInformationCount(gameCategory.iInformationCount);
                            gameCategoryLanguageInfo.setIRecommendWeight(gameCategory.iRecommendWeight);
                            gameCategoryLanguageInfo.setIIsFollowed(gameCategory.iIsFollowed == 1);
                            gameCategories.add(gameCategoryLanguageInfo);
                        }
                    }
                }
            }
        }
        // The boolean result is not read by fetchGameCategories.
        gameCategoryInfoDao.insertOrReplaceInTx(gameCategories);
        return true;
    }

    /**
     * 检查游戏分类是否有更新，获取则插入到数据库中
     */
    public void fetchGameCategories(final ResultCallback<Integer> callback) {
        GetGameCategoryListRequest getGameCategoryListRequest = new GetGameCategoryListRequest();
        // 0 before the first successful sync and after clearGameAssistantData.
        getGameCategoryListRequest.iSeq = getGameCategorySeq();

        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameCategoryList,
                getGameCategoryListRequest, new RetCodeCallback<GetGameCategoryListResponse>(callback) {
                    @Override
                    public void onResponse(int error, String errMsg, int identity, GetGameCategoryListResponse response) {
                        // Categories are written before the sequence is advanced, as in
                        // fetchGameAssistantPlugins.
                        if (error == 0 && response != null) {
                            saveGameCategories(response);
                            saveGameCategorySeq(response.iNewSeq);
                        }
                        super.onResponse(error, errMsg, identity, response);
                    }
                });
    }

    /**
     * 游戏分类是否从未同步过（本地版本号为0）
     * @return boolean
     */
    public boolean isGameCategoryNeverSynced() {
        // Also true after clearGameAssistantData, or if the server returns 0 as the new sequence.
        return getGameCategorySeq() == 0;
    }

    /**
     * 保存游戏信息的分类列表
     * @param getGameCategoryListForInfoResponse GetGameCategoryListForInfoResponse
     */
    private boolean saveGameCategoryContents(GetGameCategoryListForInfoResponse getGameCategoryListForInfoResponse) {
        if (getGameCategoryListForInfoResponse == null) {
            return false;
        }
        List<GameCategoryContentInfo> gameCategories = new ArrayList<>();
        GameCategoryContentInfoDao gameCategoryContentInfoDao = getGameCategoryContentInfoDao();
        // Replaces the whole table on each successful response, like saveGameCategories.
        gameCategoryContentInfoDao.deleteAll();
        // Position of the category in the response, stored on every row so getGameCategoryContents
        // can restore the server order.
        int index = 0;
        // Categories are visited in response order, which the index below records.
        for (GameCategory gameCategory : getGameCategoryListForInfoResponse.ptGameCategoryList) {
            if (gameCategory != null) {
                GameCategoryContentInfo gameCategoryInfo = new GameCategoryContentInfo();
                gameCategoryInfo.setIGameBelongId(gameCategory.iGameBelongId);
                gameCategoryInfo.setStrDefaultName(gameCategory.tDefaultName.pcBuff);
                gameCategoryInfo.setStrIcon(gameCategory.tIcon.pcBuff);
                gameCategoryInfo.setStrIconThumb(gameCategory.tIconThumb.pcBuff);
                gameCategoryInfo.setStrLanguage("default_language");
                gameCategoryInfo.setIIsSimpleServer(gameCategory.iIsSimpleServer);
                gameCategoryInfo.setIPlayerCount(gameCategory.iPlayerCount);
                gameCategoryInfo.setIGroupCount(gameCategory.iGroupCount);
                gameCategoryInfo.setIGBCMeldeLorCount(gameCategory.iGBCMeldeLorCount);
                gameCategoryInfo.setIDownLoadPoints(gameCategory.iDownLoadPoints);
                gameCategoryInfo.setIFollowNum(gameCategory.iFollowNum);
                gameCategoryInfo.setPcSlogan(gameCategory.pcSlogan);
                gameCategoryInfo.setIInformationCount(gameCategory.iInformationCount);
                gameCategoryInfo.setIRecommendWeight(gameCategory.iRecommendWeight);
                gameCategoryInfo.setIIsFollowed(gameCategory.iIsFollowed == 1);
                gameCategoryInfo.setIndex(index);
                gameCategories.add(gameCategoryInfo);
                if (gameCategory.ptAttrList != null) {
                    for (GameCategoryByLang categoryByLang : gameCategory.ptAttrList) {
                        if (categoryByLang != null) {
                            GameCategoryContentInfo gameCategoryLanguageInfo = new GameCategoryContentInfo();
                            gameCategoryLanguageInfo.setIGameBelongId(gameCategory.iGameBelongId);
                            gameCategoryLanguageInfo.setStrDefaultName(gameCategory.tDefaultName.pcBuff);
                            gameCategoryLanguageInfo.setStrIcon(gameCategory.tIcon.pcBuff);
                            gameCategoryLanguageInfo.setStrIconThumb(gameCategory.tIconThumb.pcBuff);
                            gameCategoryLanguageInfo.setStrLanguage(categoryByLang.tLanguage.pcBuff);
                            gameCategoryLanguageInfo.setStrName(categoryByLang.tName.pcBuff);
                            gameCategoryLanguageInfo.setIIsSimpleServer(gameCategory.iIsSimpleServer);
                            gameCategoryLanguageInfo.setIPlayerCount(gameCategory.iPlayerCount);
                            gameCategoryLanguageInfo.setIGroupCount(gameCategory.iGroupCount);
                            gameCategoryLanguageInfo.setIGBCMeldeLorCount(gameCategory.iGBCMeldeLorCount);
                            gameCategoryLanguageInfo.setIDownLoadPoints(gameCategory.iDownLoadPoints);
                            gameCategoryLanguageInfo.setIFollowNum(gameCategory.iFollowNum);
                            gameCategoryLanguageInfo.setPcSlogan(gameCategory.pcSlogan);
                            gameCategoryLanguageInfo.setIInformationCount(gameCategory.iInformationCount);
                            gameCategoryLanguageInfo.setIRecommendWeight(gameCategory.iRecommendWeight);
                            gameCategoryLanguageInfo.setIIsFollowed(gameCategory.iIsFollowed == 1);
                            // Language rows share the base row's index, so all rows of one
                            // category sort together.
                            gameCategoryLanguageInfo.setIndex(index);
                            gameCategories.add(gameCategoryLanguageInfo);
                        }
                    }
                }
                // Counts only non-null categories; for example, [A, null, B] gives A index 0 and B
                // index 1.
                index++;
            }
        }
        gameCategoryContentInfoDao.insertOrReplaceInTx(gameCategories);
        return true;
    }

    /**
     * 请求游戏信息的分类列表
     */
    public void fetchGameCategoriesForInfo(boolean isFollowed, String infoLanguage, final ResultCallback<Integer> callback) {
        GetGameCategoryListForInfoRequest getGameCategoryListRequest = new GetGameCategoryListForInfoRequest();
        // No sequence is sent or stored for this list; each successful response replaces the whole
        // content table.
        getGameCategoryListRequest.iUserFollowed = isFollowed ? 1 : 0;
        getGameCategoryListRequest.pcInfoLang = infoLanguage;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGCListForInfo,
                getGameCategoryListRequest, new RetCodeCallback<GetGameCategoryListForInfoResponse>(callback) {
                    @Override
                    public void onResponse(int error, String errMsg, int identity, GetGameCategoryListForInfoResponse response) {
                        // On error the content table stays as it was.
                        if (error == 0 && response != null) {
                            saveGameCategoryContents(response);
                        }
                        // Cleared on every response, success or failure, before the caller's
                        // callback runs.
                        loadingFlag = false;
                        super.onResponse(error, errMsg, identity, response);
                    }
                });
    }

    /**
     * 获取本地游戏助手数据（优先指定语言，其余用默认语言）
     */
    public List<GameAssistantInfo> getGameAssistantsByLanguage(String language) {
        GameAssistantInfoDao gameAssistantInfoDao = getGameAssistantInfoDao();
        // Fetches rows in the requested language and rows tagged "default_language"; the loop
        // below keeps one per assistant.
        List<GameAssistantInfo> list = gameAssistantInfoDao.queryBuilder().whereOr(
                GameAssistantInfoDao.Properties.PcLanguage.eq(language),
                GameAssistantInfoDao.Properties.PcLanguage.eq("default_language"))
                .list();
        // Keyed by assistant id: the first row seen for an id is kept, and a later row replaces it
        // only if it is in the requested language. For "zh", rows (7, default) then (7, zh) leave
        // the zh row, and (7, zh) then (7, default) also keep zh.
        Map<Long, GameAssistantInfo> gameAssistantInfoMap = new ArrayMap<>();
        for (GameAssistantInfo info : list) {
            if (info != null) {
                if (gameAssistantInfoMap.containsKey(info.getAssistantId())) {
                    if (language.equals(info.getPcLanguage())) {
                        gameAssistantInfoMap.put(info.getAssistantId(), info);
                    }
                } else {
                    gameAssistantInfoMap.put(info.getAssistantId(), info);
                }
            }
        }

        // Values come out in ArrayMap's key order, not the query order.
        return new ArrayList<>(gameAssistantInfoMap.values());
    }

    /**
     * 获取某游戏分类下我添加的游戏助手
     * @param gameBelongId 游戏分类id
     * @param language 展示语言
     */
    public List<GameAssistantInfo> getMyAssistantsForGame(long gameBelongId, String language) {
        List<GameAssistantInfo> result = new ArrayList<>();
        // Both lists are read in full and matched by a nested loop over this game's assistants and
        // the user's added rows.
        List<MyGameAssistantInfo> myAssistantInfos = getMyGameAssistantList();
        List<GameAssistantInfo> assistantInfos = getGameAssistantsByLanguage(language);
        if (myAssistantInfos != null) {
            for (GameAssistantInfo assistantInfo : assistantInfos) {
                if (assistantInfo != null && assistantInfo.getIGameBelongId() == gameBelongId) {
                    for (MyGameAssistantInfo myInfo : myAssistantInfos) {
                        if (myInfo != null) {
                            Long assistantId = myInfo.getAssistantId();
                            // An assistant is added once for each added row carrying its id, and
                            // only if it has a row in the requested or default language.
                            if (assistantId != null && assistantId.equals(assistantInfo.getAssistantId())) {
                                result.add(assistantInfo);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 游戏助手基本数据的DAO
     */
    public GameAssistantInfoDao getGameAssistantInfoDao() {
        // This DAO and the two category DAOs come from sysDaoSession, while the user's own
        // assistant DAO comes from sysModule's DAO set.
        return core.getSystemModule().sysDaoSession.gameAssistantInfoDao;
    }

    /**
     * 游戏助手分类数据的DAO
     */
    public GameCategoryInfoDao getGameCategoryInfoDao() {
        return core.getSystemModule().sysDaoSession.gameCategoryInfoDao;
    }

    /**
     * 游戏信息分类数据的DAO
     */
    private GameCategoryContentInfoDao getGameCategoryContentInfoDao() {
        return core.getSystemModule().sysDaoSession.gameCategoryContentInfoDao;
    }

    /**
     * 获取数据库中用户自己构建的游戏助手的DAO
     */
    public MyGameAssistantInfoDao getMyGameAssistantInfoDao() {
        // Reached through a different DAO set than the synced tables, and not cleared by
        // clearGameAssistantData.
        return core.getSystemModule().sysModule.getDaoSet().myGameAssistantInfoDao;
    }

    /**
     * 获取我的游戏助手
     * @return 我的游戏助手 list
     */
    public List<MyGameAssistantInfo> getMyGameAssistantList() {
        MyGameAssistantInfoDao gameAssistantInfoDao = getMyGameAssistantInfoDao();

        // Only rows with IsAdd true are listed; removeAssistant deletes rows rather than clearing
        // the flag.
        return gameAssistantInfoDao.queryBuilder().where(MyGameAssistantInfoDao.Properties.IsAdd.eq(true))
                .build()
                .list();
    }

    /**
     * 获取指定语言的游戏分类，缺少该语言的用默认语言补齐
     */
    public Map<Long, GameCategoryInfo> getGameCategoryInfoMap(String language) {
        GameCategoryInfoDao gameCategoryInfoDao = getGameCategoryInfoDao();
        // Rows in the requested language come first; their belong ids are collected to exclude
        // them from the fallback query.
        List<GameCategoryInfo> list = gameCategoryInfoDao.queryBuilder().where(
                GameCategoryInfoDao.Properties.StrLanguage.eq(language))
                .list();
        List<Long> belongIds = new ArrayList<>();
        for (GameCategoryInfo gameCategoryInfo : list) {
            belongIds.add(gameCategoryInfo.getIGameBelongId());
        }
        // Default rows only for categories lacking a row in the language. For example, "zh" rows
        // for ids 1 and 2 and default rows for 1, 2 and 3 give zh for 1 and 2 and default for 3.
        // Fallback rows carry only StrDefaultName, since saveGameCategories sets StrName just on
        // language rows.
        List<GameCategoryInfo> defaultLanguageInfos = gameCategoryInfoDao.queryBuilder().where(
                GameCategoryInfoDao.Properties.StrLanguage.eq("default_language"),
                GameCategoryInfoDao.Properties.IGameBelongId.notIn(belongIds)).list();

        Map<Long, GameCategoryInfo> map = new ArrayMap<>();
        for (GameCategoryInfo info : list) {
            map.put(info.getIGameBelongId(), info);
        }
        for (GameCategoryInfo info : defaultLanguageInfos) {
            map.put(info.getIGameBelongId(), info);
        }

        return map;
    }

    /**
     * 获得游戏分类数据列表
     */
    public List<GameCategoryContentInfo> getGameCategoryContents(String language, boolean isFollowed) {
        GameCategoryContentInfoDao gameCategoryContentInfoDao = getGameCategoryContentInfoDao();
        WhereCondition whereCondition1 = null;
        WhereCondition whereCondition2 = null;
        List<GameCategoryContentInfo> list;
        // With isFollowed, both the language query and the fallback query are limited to rows
        // whose IIsFollowed matches 1.
        if (isFollowed) {
            whereCondition1 = GameCategoryContentInfoDao.Properties.IIsFollowed.eq(1);
            whereCondition2 = GameCategoryContentInfoDao.Properties.IIsFollowed.eq(1);
            list = gameCategoryContentInfoDao.queryBuilder().where(
                    GameCategoryContentInfoDao.Properties.StrLanguage.eq(language),
                    whereCondition1)
                    .list();
        } else {
           list = gameCategoryContentInfoDao.queryBuilder().where(
                    GameCategoryContentInfoDao.Properties.StrLanguage.eq(language))
                    .list();
        }

        // Belong ids already covered in the requested language are excluded from the
        // default-language query, so each category appears once.
        List<Long> belongIds = new ArrayList<>();
        for (GameCategoryContentInfo gameCategoryInfo : list) {
            belongIds.add(gameCategoryInfo.getIGameBelongId());
        }
        List<GameCategoryContentInfo> defaultLanguageInfos;
        if (isFollowed) {
            defaultLanguageInfos = gameCategoryContentInfoDao.queryBuilder().where(
                    GameCategoryContentInfoDao.Properties.StrLanguage.eq("default_language"),
                    GameCategoryContentInfoDao.Properties.IGameBelongId.notIn(belongIds),
                    whereCondition2)
                    .list();
        } else {
            defaultLanguageInfos = gameCategoryContentInfoDao.queryBuilder().where(
                    GameCategoryContentInfoDao.Properties.StrLanguage.eq("default_language"),
                    GameCategoryContentInfoDao.Properties.IGameBelongId.notIn(belongIds))
                    .list();
        }

        List<GameCategoryContentInfo> result = new ArrayList<>();
        // Language rows first, then default rows.
        result.addAll(list);
        result.addAll(defaultLanguageInfos);

        // Concatenating the two queries loses the server order; sorting ascending by the stored
        // index restores it.
        Collections.sort(result, (lhs, rhs) -> {
            if (lhs.getIndex() < rhs.getIndex()) {
                return -1;
            }
            return lhs.getIndex() > rhs.getIndex() ? 1 : 0;
        });

        return result;
    }

    /**
     * 删除我的游戏助手中的列表
     * @param assistantId 需要去掉的游戏助手ID
     */
    public void removeAssistant(long assistantId) {
        MyGameAssistantInfoDao gameAssistantInfoDao = getMyGameAssistantInfoDao();
        // Deletes every row for the id, whether or not IsAdd is set; an id with no row changes
        // nothing.
        gameAssistantInfoDao.queryBuilder().where(
                MyGameAssistantInfoDao.Properties.AssistantId.eq(assistantId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Answer to MM_AddPlugin: on success the assistant is added to (deleteFlag 0) or removed from
     * (deleteFlag 1) the user's own assistants before the callback gets the result.
     */
    public class AddPluginResponse extends IdentityCallback<AddPluginResp> {
        private final int deleteFlag;
        private final long assistantId;

        public AddPluginResponse(ResultCallback<AddPluginResp> callback, int deleteFlag, long assistantId) {
            super(callback);
            this.deleteFlag = deleteFlag;
            this.assistantId = assistantId;
        }

        @Override
        protected AddPluginResp transfer(int iRet, String errMsg, int iResponseCmdID, AddPluginResp response) {
            // Local changes happen only on success. deleteFlag values other than 0 and 1 change
            // nothing, and the response is passed on unchanged in every case.
            if (iRet == 0) {
                if (deleteFlag == 0) {
                    MyGameAssistantInfo info = new MyGameAssistantInfo();
                    info.setAssistantId(assistantId);
                    info.setIsAdd(true);
                    getMyGameAssistantInfoDao().insertOrReplace(info);
                } else if (deleteFlag == 1) {
                    removeAssistant(assistantId);
                }
            }
            return response;
        }
    }

    /**
     * 清除本地游戏助手数据
     */
    public void clearGameAssistantData() {
        // Deletes the assistant, category and select-game tables; the info-page content table and
        // the user's own assistants are kept.
        GameDaoSession accountDao = core.getSystemModule().sysDaoSession;
        accountDao.gameAssistantInfoDao.deleteAll();
        accountDao.gameCategoryInfoDao.deleteAll();
        accountDao.selectGameDetailDao.deleteAll();

        // Resetting the three sequences to 0 makes the next fetches send zero, and makes
        // isGameCategoryNeverSynced and isFirstLoad return true.
        saveGameAssistantSeq(0);
        saveGameCategorySeq(0);
        saveSelectGameSeq(0);
    }

    /**
     * 获取已安装的“select game”
     * @param games "select game" 列表
     */
    public List<SelectGameDetail> filterInstalledGames(List<SelectGameDetail> games) {
        List<SelectGameDetail> details = new ArrayList<>();
        if (games != null) {
            for (SelectGameDetail game : games) {
                // Games without a bundle id are dropped before the install check; a null list
                // gives an empty result.
                if (game != null && !TextUtils.isEmpty(game.getPcBundleId())) {
                    if (AppUtil.isAppInstalled(getAppContext(), game.getPcBundleId())) {
                        details.add(game);
                    }
                }
            }
        }
        return details;
    }

    ///////////////////////////////////////////////select game////////////////////////////////////////////////////
    /**
     * 获取SelectGame Dao对象
     */
    public SelectGameDetailDao getSelectGameDetailDao() {
        // Select games share sysDaoSession with the assistant and category tables.
        return core.getSystemModule().sysDaoSession.selectGameDetailDao;
    }
    
    /**
     * 获取本地缓存的select game 详情
     */
    public List<SelectGameDetail> getAllSelectGameDetails() {
        // Lower IRecommendWeight values come first.
        return getSelectGameDetailDao().queryBuilder().orderAsc(
                SelectGameDetailDao.Properties.IRecommendWeight).list();
    }

    /**
     * 语言匹配度：空为-1，首选语言为100，英语为50，其他为0
     */
    private int languageScore(String language, String defaultLang) {
        // Scores a language against the preferred one. With "zh" preferred, "zh" gives 100, "en"
        // 50, "fr" 0, and an empty or null value -1. The "en" check runs last, so with "en"
        // preferred an "en" value scores 50.
        int s = 0;
        if (TextUtils.isEmpty(language)) {
            return -1;
        }
        if (language.equals(defaultLang)) {
            s = 100;
        }
        if (language.equals("en")) {
            s = 50;
        }
        return s;
    }

    /**
     * 取语言匹配度最高的"select game"
     * @param iGameBelongId 游戏分类id
     * @param pcLang 首选语言
     */
    public void fetchSelectGameDetails(long iGameBelongId, String pcLang, ResultCallback<ArrayList<SelectGameDetail>> callback) {
        // Only the group id is set; no sequence is sent, unlike fetchSelectGameAttrs.
        GameAttrListRequest request = new GameAttrListRequest();
        request.iGameBelongId = iGameBelongId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GameAttrList, request, new TransferCallback<GameAttrListResponse, ArrayList<SelectGameDetail>>(callback) {
            @Override
            protected ArrayList<SelectGameDetail> transfer(int error, String errMsg, int identity, GameAttrListResponse data) {
                // Built from the response on every call and never saved to the database; an error
                // or missing list gives an empty list.
                ArrayList<SelectGameDetail> result = new ArrayList<>();
                if (error == 0 && data != null && data.ptList != null) {
                    for (SimpleGameAttr detail : data.ptList) {
                        // Game-level fields are copied once; the language-dependent name, image
                        // and language come from the loop below.
                        SelectGameDetail selectGameDetail = new SelectGameDetail();
                        selectGameDetail.setPcGameId(detail.pcGameId);
                        selectGameDetail.setIRecommendWeight(detail.iRecommendWeight);
                        selectGameDetail.setISequence((long) detail.iSequence);
                        selectGameDetail.setIGameBeloneId(detail.iGameBeloneId);
                        selectGameDetail.setIIsSimpleServer(detail.iIsSimpleServer);
                        selectGameDetail.setPcGamePkg(detail.pcGamePkg);
                        selectGameDetail.setPcGameDownloadUrl(detail.pcGameDownloadUrl);
                        selectGameDetail.setIFocusGame(detail.iFocusGame);
                        selectGameDetail.setPcBundleId(detail.pcBundleId);
                        // Starts from no language (score -1), so the first non-empty item wins,
                        // and later items replace it only with a strictly higher score. With "zh"
                        // preferred, items "fr", "en", "zh" end on "zh", while "en" then "de" stay
                        // on "en".
                        for (SimpleGameAttrItem item : detail.ptItemList) {
                            String pcLang2 = item.pcLang;
                            if (languageScore(selectGameDetail.getPcLang(), pcLang) < languageScore(pcLang2, pcLang)) {
                                selectGameDetail.setPcLang(item.pcLang);
                                selectGameDetail.setPcGameName(item.pcGameName);
                                selectGameDetail.setPcSmallImgUrl(item.pcSmallImgUrl);
                            }
                        }
                        // A simple-server game competes only with result's first element. If it
                        // scores higher, that element is removed and the new one is appended at
                        // the end; on a tie or lower score the new one is skipped. Other games,
                        // and a simple-server game while result is empty, are appended.
                        if (detail.iIsSimpleServer == 1 && result.size() > 0) {
                            SelectGameDetail groupedGame = result.get(0);
                            String pcLang2 = groupedGame.getPcLang();
                            if (languageScore(pcLang2, pcLang) < languageScore(selectGameDetail.getPcLang(), pcLang)) {
                                result.remove(0);
                            } else {
                                // 已有语言匹配度不低于当前的，跳过当前这条
                                continue;
                            }
                        }
                        result.add(selectGameDetail);
                    }
                }
                return result;
            }
        });
    }

    /**
     * 根据组ID和语言获取select Game
     * @param iGameBeloneId 组ID
     * @param pcGameId select game的Id
     * @param pcLang 首选语言
     */
    public SelectGameDetail getSelectGameDetail(long iGameBeloneId, String pcGameId, String pcLang) {
        List<SelectGameDetail> list;
        SelectGameDetailDao dao = getSelectGameDetailDao();
        // A non-empty pcGameId narrows to that game; otherwise every game in the group is
        // considered.
        if (!TextUtils.isEmpty(pcGameId)) {
            list = dao.queryBuilder().where(SelectGameDetailDao.Properties.IGameBeloneId.eq(iGameBeloneId),
                    SelectGameDetailDao.Properties.PcGameId.eq(pcGameId))
                    .list();
        } else {
            // This can return several rows per game, one per stored language.
            list = dao.queryBuilder().where(SelectGameDetailDao.Properties.IGameBeloneId.eq(iGameBeloneId)).list();
        }
        if (list != null && list.size() > 0) {
            // Returns the first row exactly in pcLang, else the first row of the query. For
            // example, rows "en" and "zh" with pcLang "ja" give the "en" row, and no rows give
            // null.
            for (SelectGameDetail detail : list) {
                if (TextUtils.equals(detail.getPcLang(), pcLang)) {
                    return detail;
                }
            }
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 保存select game详情
     * @param getGameAttrListResponse 请求网络回来的最新的select game列表
     */
    void saveSelectGameDetails(GameAttrListResponse getGameAttrListResponse) {
        if (getGameAttrListResponse != null) {
            List<SelectGameDetail> list = new ArrayList<>();
            List<String> toBeDeleteIds = new ArrayList<>();
            SelectGameDetailDao dao = getSelectGameDetailDao();
            // Only the first iCount entries are read. Status 1 rebuilds a game's rows, status 2
            // queues it for deletion, and other statuses are ignored.
            for (int i = 0; i < getGameAttrListResponse.iCount; i++) {
                // select Game 状态: 1=修改; 2=删除
                SimpleGameAttr detailGame = getGameAttrListResponse.ptList[i];
                if (detailGame != null &&detailGame.iStatus == 1) {
                    // The game's old rows are deleted at once, so languages dropped from the new
                    // item list do not linger; the new rows are inserted after the loop.
                    dao.queryBuilder().where(SelectGameDetailDao.Properties.PcGameId.eq(detailGame.pcGameId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    // One row per non-null language item among the first iItemCount.
                    for (int j = 0; j < detailGame.iItemCount; j++) {
                        if (detailGame.ptItemList[j] != null) {
                            SelectGameDetail selectGameDetail = new SelectGameDetail();
                            selectGameDetail.setPcGameId(detailGame.pcGameId);
                            selectGameDetail.setIRecommendWeight(detailGame.iRecommendWeight);
                            selectGameDetail.setISequence((long) detailGame.iSequence);
                            selectGameDetail.setPcLang(detailGame.ptItemList[j].pcLang);
                            selectGameDetail.setPcGameName(detailGame.ptItemList[j].pcGameName);
                            selectGameDetail.setIGameBeloneId(detailGame.iGameBeloneId);
                            selectGameDetail.setPcSmallImgUrl(detailGame.ptItemList[j].pcSmallImgUrl);
                            selectGameDetail.setIIsSimpleServer(detailGame.iIsSimpleServer);
                            selectGameDetail.setPcGamePkg(detailGame.pcGamePkg);
                            selectGameDetail.setPcGameDownloadUrl(detailGame.pcGameDownloadUrl);
                            selectGameDetail.setPcBundleId(detailGame.pcBundleId);
                            list.add(selectGameDetail);
                        }
                    }
                } else if (detailGame != null && detailGame.iStatus == 2) {
                    // Queued rather than deleted at once; handled after the insert.
                    toBeDeleteIds.add(detailGame.pcGameId);
                }
            }
            // The deletions run after the insert, so a game id that arrives with both status 1 and
            // status 2 in the same response ends up with no rows.
            dao.insertOrReplaceInTx(list);
            if (toBeDeleteIds.size() > 0) {
                dao.queryBuilder().where(SelectGameDetailDao.Properties.PcGameId.in(toBeDeleteIds)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * 保存select game的最新版本号
     * @param seq 版本号
     */
    void saveSelectGameSeq(long seq) {
        // Kept in its own "select_game_key" preferences file, separate from the "game_assistant"
        // sequences.
        android.content.SharedPreferences.Editor editor = getAppContext().getSharedPreferences("select_game_key", android.content.Context.MODE_PRIVATE).edit();
        editor.putLong("sequence", seq);
        editor.apply();
    }

    /**
     * 检查select game是否更新
     */
    public void fetchSelectGameAttrs(ResultCallback<Integer> callback) {
        GameAttrListRequest request = new GameAttrListRequest();
        android.content.SharedPreferences sharedPreferences = getAppContext().getSharedPreferences("select_game_key", android.content.Context.MODE_PRIVATE);
        // The stored long is narrowed to int for the request field.
        request.iSequence = sharedPreferences != null ? (int) sharedPreferences.getLong("sequence", 0) : 0;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GameAttrList, request,
                new TransferCallback<GameAttrListResponse, Integer>(callback) {
                    @Override
                    protected Integer transfer(int error, String errMsg, int identity, GameAttrListResponse data) {
                        // Stays 0 on error or a null response, so the callback gets 0 then.
                        int attrCount = 0;
                        if (error == 0 && data != null) {
                            saveSelectGameDetails(data);
                            // Details are saved before the sequence advances, so a save that
                            // throws keeps the old sequence.
                            saveSelectGameSeq(data.iNewSequence);
                            // The response's count is cast to int and passed on as the result.
                            attrCount = (int) data.iCount;
                        }
                        return attrCount;
                    }
    });
    }

    /**
     * 关键字搜索select game
     * @param keyword 关键字
     * @param lang 首选语言（不参与查询）
     */
    public List<SelectGameDetail> searchSelectGameDetails(String keyword, String lang) {
        List<SelectGameDetail> list;
        SelectGameDetailDao dao = getSelectGameDetailDao();
        // The keyword is wrapped in % on both sides, so SQL LIKE matches it anywhere in the name;
        // any % or _ inside the keyword also acts as a wildcard.
        WhereCondition gameNameCondition = SelectGameDetailDao.Properties.PcGameName.like("%" + keyword + "%");
        if (!TextUtils.isEmpty(null)) {
            list = dao.queryBuilder().where(
                    gameNameCondition,
                    SelectGameDetailDao.Properties.PcLang.eq(null))
                    .orderAsc(SelectGameDetailDao.Properties.IRecommendWeight)
                    .list();
        } else {
            list = dao.queryBuilder().where(
                    gameNameCondition)
                    .orderAsc(SelectGameDetailDao.Properties.IRecommendWeight)
                    .list();
        }

        return list;
    }

    /**
     * True while the select games have never been synced (no sequence stored, as after
     * clearGameAssistantData).
     */
    public boolean isFirstLoad() {
        android.content.SharedPreferences sharedPreferences = getAppContext().getSharedPreferences("select_game_key", android.content.Context.MODE_PRIVATE);
        // True when no sequence has been stored, or when clearGameAssistantData has reset it to 0.
        return sharedPreferences == null || sharedPreferences.getLong("sequence", 0) == 0;
    }
}
