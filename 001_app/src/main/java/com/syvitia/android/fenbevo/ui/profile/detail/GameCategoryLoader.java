/*
 * Builds, on a background thread, the grouped list of selectable games that the presenter shows.
 * Each game detail from the game assistant manager is matched to its category by belong id.
 * Details with no category are dropped, and one SelectGameBean is made per category, in order of
 * first appearance. Within a bean, duplicate language versions are thinned by a score that favours
 * the device language over English over anything else. Beans then get their display fields, and
 * their details are sorted with GameIdComparator.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Run through Task.callInBackground by GameListPresenter.refreshFriends; while running it reads
 * the presenter's excludeExisting flag and app context.
 */
final class GameCategoryLoader implements Callable {

    final GameListPresenter presenter;

    GameCategoryLoader(GameListPresenter presenter) {
        this.presenter = presenter;
    }

    public Object call() throws Exception {
        List<SelectGameDetail> friendsList = CoreModuleHolder.getInstance().getGameAssistantManager().getAllSelectGameDetails();
        List categoryList = new ArrayList();
        // No details at all gives an empty list rather than null, and the view receives it like
        // any other load.
        if (friendsList == null || friendsList.size() == 0) {
            return categoryList;
        }

        // The language code serves twice: it selects the localized category map, and it is the
        // top-scoring language when duplicate versions are compared.
        String lang = LanguageUtil.getLanguage(presenter.getAppContext());
        // Keyed by belong id, so every detail of one category lands in the same bean.
        Map beanMap = new ArrayMap();
        Map categoriesMap = CoreModuleHolder.getInstance().getGameAssistantManager().getGameCategoryInfoMap(lang);
        // Each counter flips to 1 only once, so only the first bean of each type gets the
        // first-index flag.
        int selectCount = 0;
        int unselectCount = 0;
        String username = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        HashSet friendsSet = CoreModuleHolder.getInstance().getAccountManager().getGameBeloneIds(username);

        for (SelectGameDetail friendDetail : friendsList) {
            // Groups among the current user's own belong ids are skipped only when excludeExisting
            // is set; null details are always skipped.
            boolean isExcluded = presenter.excludeExisting && friendDetail != null && friendsSet.contains(friendDetail.getIGameBeloneId());
            if (!isExcluded && friendDetail != null) {
                long groupId = friendDetail.getIGameBeloneId();
                // Details whose belong id has no category info are left out of the result
                // entirely.
                if (categoriesMap.get(groupId) != null) {
                    SelectGameBean bean = (SelectGameBean) beanMap.get(groupId);
                    GameCategoryInfo category = (GameCategoryInfo) categoriesMap.get(groupId);
                    if (category != null) {
                        // Copies the category's counts onto the detail before it is kept or
                        // compared.
                        friendDetail.setIPlayerCount(category.getIPlayerCount());
                        friendDetail.setIGroupCount(category.getIGroupCount());
                        friendDetail.setIGBCMeldeLorCount(category.getIGBCMeldeLorCount());
                    }

                    // The first detail of a category creates the bean and appends it, so beans
                    // keep the order in which their categories first appear.
                    if (bean == null) {
                        bean = new SelectGameBean();
                        beanMap.put(friendDetail.getIGameBeloneId(), bean);
                        categoryList.add(bean);
                        bean.mGameCategoryInfo = category;
                        bean.mGameDetails = new ArrayList();
                        bean.mGameDetails.add(friendDetail);
                    } else if (friendDetail.getIIsSimpleServer() != 1) {
                        int i;
                        for (i = 0; i < bean.mGameDetails.size(); ++i) {
                            SelectGameDetail currDetail = bean.mGameDetails.get(i);
                            // A detail with an empty package never matches here, so it is always
                            // appended after the loop.
                            if (!TextUtils.isEmpty(currDetail.getPcGamePkg()) && currDetail.getPcGamePkg().equals(friendDetail.getPcGamePkg())) {
                                int currScore = 0;
                                if (!TextUtils.isEmpty(currDetail.getPcLang())) {
                                    // "en" is checked before the device language, so when the
                                    // device language is itself "en" the best score reachable is
                                    // 50.
                                    if (currDetail.getPcLang().equals("en")) {
                                        currScore = 50;
                                    } else if (currDetail.getPcLang().equals(lang)) {
                                        currScore = 100;
                                    }
                                }

                                int newScore = 0;
                                String newLang = friendDetail.getPcLang();
                                if (!TextUtils.isEmpty(newLang)) {
                                    if (newLang.equals("en")) {
                                        newScore = 50;
                                    } else if (newLang.equals(lang)) {
                                        newScore = 100;
                                    }
                                }

                                if (currScore < newScore) {
                                    // Remove plus add leaves the size unchanged, so the check
                                    // after the loop does not append the winner a second time.
                                    bean.mGameDetails.remove(i);
                                    bean.mGameDetails.add(friendDetail);
                                }
                                break;
                            }
                        }

                        // The loop only runs to the end when no kept detail shared the package,
                        // and that is the case that adds a new entry.
                        if (i == bean.mGameDetails.size()) {
                            bean.mGameDetails.add(friendDetail);
                        }
                    } else {
                        // Simple servers (flag 1) judge the whole list against its first entry. On
                        // a strictly higher score the list is cleared down to the new detail
                        // alone, which drops any other versions already held.
                        String newLang = friendDetail.getPcLang();
                        String currLang = bean.mGameDetails.get(0).getPcLang();
                        int currScore = 0;
                        if (!TextUtils.isEmpty(currLang)) {
                            if (currLang.equals("en")) {
                                currScore = 50;
                            } else if (currLang.equals(lang)) {
                                currScore = 100;
                            }
                        }

                        int newScore = 0;
                        if (!TextUtils.isEmpty(newLang)) {
                            if (newLang.equals("en")) {
                                newScore = 50;
                            } else if (newLang.equals(lang)) {
                                newScore = 100;
                            }
                        }

                        if (currScore < newScore) {
                            bean.mGameDetails.clear();
                            bean.mGameDetails.add(friendDetail);
                        }
                    }

                    // A recommend weight above 10000 marks type 1, otherwise type 2; a later
                    // detail of the same group overwrites the type set by an earlier one.
                    if (friendDetail.getIRecommendWeight() > 10000L) {
                        if (selectCount == 0) {
                            bean.setFirstIndex(true);
                            selectCount = 1;
                        }
                        bean.setBeanType(1);
                    } else {
                        if (unselectCount == 0) {
                            bean.setFirstIndex(true);
                            unselectCount = 1;
                        }
                        bean.setBeanType(2);
                    }
                    // gameDetail ends up as the last qualifying detail processed for this
                    // category, whether or not it won the language comparison.
                    bean.bShowButton = true;
                    bean.gameDetail = friendDetail;
                }
            }
        }

        // The second pass fills display fields once per bean; category info is never null here
        // because beans are only made after the null check above.
        Iterator beanIterator = categoryList.iterator();

        while (beanIterator.hasNext()) {
            SelectGameBean bean = (SelectGameBean) beanIterator.next();
            bean.pkgId = String.valueOf(bean.mGameCategoryInfo.getIGameBelongId());
            bean.displayAvatar = bean.mGameCategoryInfo.getStrIconThumb();
            // An empty localized name falls back to the category's default name.
            if (TextUtils.isEmpty(bean.mGameCategoryInfo.getStrName())) {
                bean.displayName = bean.mGameCategoryInfo.getStrDefaultName();
            } else {
                bean.displayName = bean.mGameCategoryInfo.getStrName();
            }
            // Details inside each bean end up ordered by their game id string.
            Collections.sort(bean.mGameDetails, new GameIdComparator(this));
        }
        return categoryList;
    }
}
