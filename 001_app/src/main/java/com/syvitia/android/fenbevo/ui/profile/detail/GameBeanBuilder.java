/*
 * Builds, on a background thread, the game beans shown for the profile user in
 * presenter.mUserName, one bean per game category. It joins that user's game records with every
 * known game detail and with the category map for the app language, grouping matching details
 * under a bean keyed by belong id. Within a bean, details that share a package keep only the one
 * whose language ranks highest by presenter.getLangPriority. Each bean is marked selected when the
 * logged-in account owns its belong id, then gets display fields and a detail list sorted by game
 * id.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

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

final class GameBeanBuilder implements Callable<List<SelectGameBean>> {
    /**
     * Read-only source of the user name, platform filter, language ranking and app context;
     * setGameEnabled sets the first two before starting this task.
     */
    final ProfileGamesPresenter presenter;

    GameBeanBuilder(ProfileGamesPresenter profileGamesPresenter) {
        this.presenter = profileGamesPresenter;
    }

    @Override
    public final List<SelectGameBean> call() throws Exception {
        // Logged-in account, not the profile user; used only to look up which belong ids count as
        // selected.
        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        List<UserGameInfo> userGameInfoList = CoreModuleHolder.getInstance().getAccountManager().getUserGameInfos(this.presenter.mUserName);
        String lang = LanguageUtil.getLanguage(this.presenter.getAppContext());
        Map<Long, GameCategoryInfo> map;
        map = CoreModuleHolder.getInstance().getGameAssistantManager().getGameCategoryInfoMap(lang);
        ArrayMap<Long, SelectGameBean> beanMap;
        beanMap = new ArrayMap<>();
        List<SelectGameDetail> gameDetailList = CoreModuleHolder.getInstance().getGameAssistantManager().getAllSelectGameDetails();

        HashSet<Long> hashSet = CoreModuleHolder.getInstance().getAccountManager().getGameBeloneIds(userName);
        List<SelectGameBean> list = new ArrayList<>();
        // Without details no bean can be built, so the result is an empty list even when the user
        // has games.
        if (gameDetailList == null || gameDetailList.size() == 0) {
            return list;
        }
        for (UserGameInfo next : userGameInfoList) {
            // With includeAllPlatforms false, records whose platform equals platformFilter are
            // skipped; with the default true every record is processed.
            if (this.presenter.includeAllPlatforms || next.getIPlatform().intValue() != this.presenter.platformFilter) {
                for (SelectGameDetail selectGameDetail : gameDetailList) {
                    if (selectGameDetail != null) {
                        long longValue = selectGameDetail.getIGameBeloneId();
                        // A detail joins a bean only if its belong id has a category in the
                        // language map and equals this user game's belong id.
                        if (map.get(longValue) != null && longValue == next.getIGameBeloneId()) {
                            SelectGameBean selectGameBean = beanMap.get(longValue);
                            GameCategoryInfo gameCategoryInfo = map.get(longValue);
                            if (gameCategoryInfo != null) {
                                // Writes the category's counts into the detail object itself
                                // before it is stored in a bean.
                                selectGameDetail.setIPlayerCount(gameCategoryInfo.getIPlayerCount());
                                selectGameDetail.setIGroupCount(gameCategoryInfo.getIGroupCount());
                                selectGameDetail.setIGBCMeldeLorCount(gameCategoryInfo.getIGBCMeldeLorCount());
                            }
                            // The first matching detail creates the bean, registers it in beanMap
                            // for later matches and appends it to the result, so result order
                            // follows first appearance.
                            if (selectGameBean == null) {
                                selectGameBean = new SelectGameBean();
                                beanMap.put(selectGameDetail.getIGameBeloneId(), selectGameBean);
                                list.add(selectGameBean);
                                selectGameBean.mGameCategoryInfo = gameCategoryInfo;
                                selectGameBean.mGameDetails = new ArrayList<>();
                                selectGameBean.mGameDetails.add(selectGameDetail);
                            } else {
                                // Non-simple-server games may hold several details, one per
                                // package; simple-server games keep a single detail in the else
                                // branch.
                                if (selectGameDetail.getIIsSimpleServer() != 1) {
                                    // keep one detail per package, preferring the better language
                                    int i = 0;
                                    while (i < selectGameBean.mGameDetails.size()) {
                                        SelectGameDetail selectGameDetail2 = selectGameBean.mGameDetails.get(i);
                                        // Details with an empty package never match, so a new
                                        // detail with an empty or unmatched package is appended
                                        // below.
                                        if (TextUtils.isEmpty(selectGameDetail2.getPcGamePkg()) || !selectGameDetail2.getPcGamePkg().equals(selectGameDetail.getPcGamePkg())) {
                                            i++;
                                            continue;
                                        }
                                        String pcLang = selectGameDetail.getPcLang();
                                        // Only a strictly higher rank replaces; ties keep the
                                        // earlier detail. With app language fr, an existing en
                                        // detail (50) loses to a new fr one (100), but an existing
                                        // fr detail beats a new en one.
                                        if (this.presenter.getLangPriority(selectGameDetail2.getPcLang(), lang) < this.presenter.getLangPriority(pcLang, lang)) {
                                            // The winner goes to the end rather than back to index
                                            // i; the final sort restores order.
                                            selectGameBean.mGameDetails.remove(i);
                                            selectGameBean.mGameDetails.add(selectGameDetail);
                                        }
                                        break;
                                    }
                                    // i reaches the size only when the loop ran out without a
                                    // package match; after a replacement the size is unchanged and
                                    // i is still inside it.
                                    if (i == selectGameBean.mGameDetails.size()) {
                                        selectGameBean.mGameDetails.add(selectGameDetail);
                                    }
                                } else {
                                    String pcLang = selectGameDetail.getPcLang();
                                    // Simple-server beans hold exactly one detail, swapped only
                                    // when the new detail's language ranks strictly higher.
                                    if (this.presenter.getLangPriority(selectGameBean.mGameDetails.get(0).getPcLang(), lang) < this.presenter.getLangPriority(pcLang, lang)) {
                                        selectGameBean.mGameDetails.clear();
                                        selectGameBean.mGameDetails.add(selectGameDetail);
                                    }
                                }
                            }

                            // Set on every match; all details in a bean share its belong id, so
                            // repeated writes agree.
                            if (hashSet.contains(selectGameDetail.getIGameBeloneId())) {
                                selectGameBean.setSelected(true);
                            } else {
                                selectGameBean.setSelected(false);
                            }
                            selectGameBean.bShowButton = false;
                        }
                    }
                }
                // Runs after each processed user game and covers every bean collected so far, so
                // earlier beans are refreshed again with the same values.
                for (SelectGameBean next2 : list) {
                    next2.pkgId = String.valueOf(next2.mGameCategoryInfo.getIGameBelongId());
                    next2.displayAvatar = next2.mGameCategoryInfo.getStrIconThumb();
                    if (TextUtils.isEmpty(next2.mGameCategoryInfo.getStrName())) {
                        next2.displayName = next2.mGameCategoryInfo.getStrDefaultName();
                    } else {
                        next2.displayName = next2.mGameCategoryInfo.getStrName();
                    }
                    // Sorting by pcGameId undoes the reordering caused by package replacements
                    // above.
                    Collections.sort(next2.mGameDetails, new GameDetailIdComparator(this));
                }
            }
        }
        return list;
    }
}
