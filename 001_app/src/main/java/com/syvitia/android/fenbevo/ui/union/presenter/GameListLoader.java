/*
 * Builds the game list for the selection screen on a background thread. It reads every stored game
 * detail, groups the details into one SelectGameBean per belong id, and drops details whose belong
 * id has no category info for the device language. SelectGamePresenter submits it through
 * Task.callInBackground, and GameListContinuation passes the result to the view. The presenter's
 * listType, selectedMode and filterJoined, read during the call, choose between all games and the
 * user's own games and decide which entries are skipped or marked selected. The details in each
 * bean are deduplicated by language score, then the bean gets its display fields and its details
 * are sorted.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Declared as a raw Callable, so the list leaves call() typed as Object and reaches
 * GameListContinuation as an unchecked task result.
 */
final class GameListLoader implements Callable {

    /**
     * Supplies the app context and the listType, selectedMode and filterJoined settings; call()
     * reads these fields and never writes them.
     */
    final SelectGamePresenter presenter;

    GameListLoader(SelectGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call() throws Exception {
        // When the store has no details, the method returns an empty list and makes none of the
        // lookups below.
        List<SelectGameDetail> details = CoreModuleHolder.getInstance()
                .getGameAssistantManager().getAllSelectGameDetails();
        List<SelectGameBean> result = new ArrayList<SelectGameBean>();

        if (details != null && details.size() != 0) {
            // Device language key; it picks the localized category map and is the reference that
            // languageScore compares each detail's language against.
            String defaultLangKey = LanguageUtil.getLanguageKey(presenter.getAppContext());

            // Maps a belong id to its bean, so later details of the same game join the bean made
            // for the first one; result keeps the beans in creation order.
            Map<Long, SelectGameBean> gameBeans = new ArrayMap<Long, SelectGameBean>();

            Map<Long, GameCategoryInfo> gameMaps = CoreModuleHolder.getInstance().getGameAssistantManager().getGameCategoryInfoMap(defaultLangKey);

            String loginName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
            // Belong ids of the games the logged-in user has joined; used to skip joined games
            // when filtering and to pre-select beans in edit mode.
            HashSet<Long> joined = CoreModuleHolder.getInstance().getAccountManager().getGameBeloneIds(loginName);

            String loginName1 = CoreModuleHolder.getInstance()
                    .getAccountModule()
                    .getUserName();
            // The user's own games, which drive the branch taken when listType is not 0.
            List<UserGameInfo> games = CoreModuleHolder
                    .getInstance()
                    .getAccountManager()
                    .getUserGameInfos(loginName1);

            // listType 0 lists every stored game; any other value lists only the user's games, in
            // the order of games.
            if (presenter.listType == 0) {
                boolean first = true;
                boolean firstCommon = true;

                for (SelectGameDetail detail : details) {
                    if (detail == null) {
                        continue;
                    }

                    // With filterJoined set and edit mode off, details of games the user already
                    // joined are skipped.
                    if (presenter.selectedMode) {
                        HashSet<Long> joinedOrNot = new HashSet<>();
                        if (presenter.filterJoined && joinedOrNot.contains(detail.getIGameBeloneId())) {
                            continue;
                        }
                    } else if (presenter.listType == 0 && presenter.filterJoined && joined.contains(detail.getIGameBeloneId())) {
                        continue;
                    }
                    long beloneId = detail.getIGameBeloneId();
                    // Details without category info for this language are dropped here, so every
                    // bean created below has a non-null mGameCategoryInfo, which the final pass
                    // dereferences.
                    if (null == gameMaps.get(beloneId)) {
                        continue;
                    }

                    SelectGameBean existingBean = gameBeans.get(beloneId);
                    GameCategoryInfo gameInfo = gameMaps.get(beloneId);
                    if (null != gameInfo) {
                        // Copies the category's counts onto the detail object itself, so each
                        // detail carries the figures of its game.
                        detail.setIPlayerCount(gameInfo.getIPlayerCount()); // 玩家数
                        detail.setIGroupCount(gameInfo.getIGroupCount());
                        detail.setIGBCMeldeLorCount(gameInfo.getIGBCMeldeLorCount());
                    }
                    // The first detail of a belong id creates the bean, registers it in both
                    // gameBeans and result, and seeds its list without any language check.
                    if (existingBean == null) {
                        existingBean = new SelectGameBean();
                        gameBeans.put(detail.getIGameBeloneId(), existingBean);
                        result.add(existingBean);
                        existingBean.mGameCategoryInfo = gameInfo;
                        existingBean.mGameDetails = new ArrayList<>();
                        existingBean.mGameDetails.add(detail);
                    } else if (detail.getIIsSimpleServer() == 1) {
                        String lang = detail.getPcLang();
                        SelectGameDetail existBean = existingBean.mGameDetails.get(0);
                        if (SelectGamePresenter.languageScore(existBean.getPcLang(), defaultLangKey)
                                < SelectGamePresenter.languageScore(lang, defaultLangKey)) {
                            existingBean.mGameDetails.clear();
                            existingBean.mGameDetails.add(detail);
                        }
                    } else {
                        String lang = detail.getPcLang();
                        boolean match = false;
                        // Other games keep one detail per package name. A detail with the same
                        // non-empty package replaces the stored one only if its language scores
                        // higher: the old one is removed and the new one appended at the end. The
                        // break stops the scan right after the list changes. A detail with a new
                        // or empty package is appended.
                        for (int nIndex = 0; nIndex < existingBean.mGameDetails.size(); nIndex++) {
                            final SelectGameDetail existBean = existingBean.mGameDetails.get(nIndex);
                            if (!TextUtils.isEmpty(existBean.getPcGamePkg()) && existBean.getPcGamePkg().equals(detail.getPcGamePkg())) {
                                if (SelectGamePresenter.languageScore(existBean.getPcLang(), defaultLangKey)
                                        < SelectGamePresenter.languageScore(lang, defaultLangKey)) {
                                    existingBean.mGameDetails.remove(nIndex);
                                    existingBean.mGameDetails.add(detail);
                                }
                                match = true;
                                break;
                            }
                        }
                        // 如果没有发现包名相同的，则添加到数组，其它的不添加
                        if (!match)
                            existingBean.mGameDetails.add(detail);
                    }

                    // 处理推荐的游戏分类显示
                    if (detail.getIRecommendWeight() > 10000) {
                        // A weight above 10000 gives the bean type 1, otherwise type 2, and the
                        // first bean to receive each type is flagged as a first index, once per
                        // call. The type is set per detail, so a bean whose details have mixed
                        // weights ends with the type of its last detail.
                        if (first) {
                            first = false;
                            existingBean.setFirstIndex(true);
                        }
                        existingBean.setBeanType(1);
                    } else {
                        if (firstCommon) {
                            firstCommon = false;
                            existingBean.setFirstIndex(true);
                        }
                        existingBean.setBeanType(2);
                    }
                    existingBean.bShowButton = true;
                }
            } else {
                // With no user games the result stays empty.
                if (null != games && games.size() > 0) {
                    boolean first = true;
                    boolean firstCommon = true;
                    // Every detail is scanned once per user game, so the work grows as games times
                    // details, and the beans follow the user's game order.
                    for (UserGameInfo uBean : games) {
                        for (SelectGameDetail detail : details) {
                            if (detail == null) {
                                continue;
                            }
                            long beloneId = detail.getIGameBeloneId();
                            if (null == gameMaps.get(beloneId)) {
                                continue;
                            }

                            SelectGameBean existingBean = gameBeans.get(beloneId);
                            GameCategoryInfo gameInfo = gameMaps.get(beloneId);
                            // Only details with this user game's belong id are used; a user game
                            // without category info yields no bean.
                            if (beloneId != uBean.getIGameBeloneId()) {
                                continue;
                            }
                            if (null != gameInfo) {
                                detail.setIPlayerCount(gameInfo.getIPlayerCount()); // 玩家数
                                detail.setIGroupCount(gameInfo.getIGroupCount());
                                detail.setIGBCMeldeLorCount(gameInfo.getIGBCMeldeLorCount());
                            }
                            // Same grouping, language and type rules as in the listType 0 branch.
                            if (existingBean == null) {
                                existingBean = new SelectGameBean();
                                gameBeans.put(detail.getIGameBeloneId(), existingBean);
                                result.add(existingBean);
                                existingBean.mGameCategoryInfo = gameInfo;
                                existingBean.mGameDetails = new ArrayList<>();
                                existingBean.mGameDetails.add(detail);
                            } else if (detail.getIIsSimpleServer() == 1) {
                                String lang = detail.getPcLang();
                                SelectGameDetail existBean = existingBean.mGameDetails.get(0);
                                if (SelectGamePresenter.languageScore(existBean.getPcLang(), defaultLangKey)
                                        < SelectGamePresenter.languageScore(lang, defaultLangKey)) {
                                    existingBean.mGameDetails.clear();
                                    existingBean.mGameDetails.add(detail);
                                }
                            } else {
                                String lang = detail.getPcLang();
                                boolean match = false;
                                for (int nIndex = 0; nIndex < existingBean.mGameDetails.size(); nIndex++) {
                                    final SelectGameDetail existBean = existingBean.mGameDetails.get(nIndex);
                                    if (!TextUtils.isEmpty(existBean.getPcGamePkg()) && existBean.getPcGamePkg().equals(detail.getPcGamePkg())) {
                                        if (SelectGamePresenter.languageScore(existBean.getPcLang(), defaultLangKey)
                                                < SelectGamePresenter.languageScore(lang, defaultLangKey)) {
                                            existingBean.mGameDetails.remove(nIndex);
                                            existingBean.mGameDetails.add(detail);
                                        }
                                        match = true;
                                        break;
                                    }
                                }
                                // 如果没有发现包名相同的，则添加到数组，其它的不添加
                                if (!match)
                                    existingBean.mGameDetails.add(detail);
                            }

                            // 处理推荐的游戏分类显示
                            if (detail.getIRecommendWeight() > 10000) {
                                if (first) {
                                    first = false;
                                    existingBean.setFirstIndex(true);
                                }
                                existingBean.setBeanType(1);
                            } else {
                                if (firstCommon) {
                                    firstCommon = false;
                                    existingBean.setFirstIndex(true);
                                }
                                existingBean.setBeanType(2);
                            }
                            existingBean.bShowButton = true;
                            // Every bean built here is marked selected, because it comes from the
                            // user's own games.
                            existingBean.setSelected(true);
                        }
                    }
                }
            }

            // Final pass over the kept beans: display fields come from the category info, which
            // every bean has because details without it were skipped above.
            for (SelectGameBean gameBean : result) {
                gameBean.pkgId = String.valueOf(gameBean.mGameCategoryInfo.getIGameBelongId());
                gameBean.displayAvatar = gameBean.mGameCategoryInfo.getStrIconThumb();
                // Falls back to the default name when the localized name is null or empty.
                if (TextUtils.isEmpty(gameBean.mGameCategoryInfo.getStrName())) {
                    gameBean.displayName = gameBean.mGameCategoryInfo.getStrDefaultName();
                } else {
                    gameBean.displayName = gameBean.mGameCategoryInfo.getStrName();
                }

                // Sorts the bean's details by game id, which requires every kept detail to have a
                // non-null game id.
                Collections.sort(gameBean.mGameDetails, new GameDetailComparator(this));
                // 编辑的时候，标记为已选中状态
                if (presenter.selectedMode && joined.contains(gameBean.mGameCategoryInfo.getIGameBelongId())) {
                    gameBean.setSelected(true);
                }
            }
        }
        return result;
    }

}
