/*
 * Drives the recommended home feed. It requests content pages, moves pinned moments to the top,
 * and builds the game blocks shown as recommendations. It also sends follow, join and daily-task
 * requests, whose replies come back through callback objects that hold this presenter. Game blocks
 * are taken first from detail records of the last visited games, then padded from game categories.
 * The categories come from local storage, or from the server when fewer than eight are stored. A
 * failed recommendation load is retried later through a background task.
 */
package app.feed.askobject;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.GameCategoryByLang;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.im.core.dao.model.GameDetailInfoTable;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.NewGameCategoryInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.pelvobex.appres.view.CommonFollowButton;

import java.util.ArrayList;
import java.util.List;

import app.game.category.model.GameItem;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.moment.view.MomentRecommendView;
import app.moment.view.MomentView;
import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;
import app.task.TaskRunner;
import bolts.Task;

public class RecommendPresenter extends SnsPresenter implements MomentRecommendView {
    public MomentView.MomentViewCallback view;
    public RecommendCallback callback;
    /**
     * Starts true and is set true again each time onRecommendLoaded restarts the list after a
     * successful load.
     */
    public boolean needRefresh = true;

    public RecommendPresenter(MomentView.MomentViewCallback view, RecommendCallback callback) {
        super(view);
        this.view = view;
        this.callback = callback;
    }

    // Static entry point for loadFollowState().
    public static void accessLoadFollowState(RecommendPresenter presenter) {
        presenter.loadFollowState();
    }

    @Override
    public void hideRecommendPanel() {
        // The recommended tags are requested here, and the reply is handled by
        // RecommendTagsCallback.
        CoreProvider.getInstance().getTagModule()
                .requestRecommendTags(new RecommendTagsCallback(this, getRouter()));
    }

    @Override
    public void showRecommendMoments(List<Moment> momentList) {
        // Each moment is counted once with an increment of 1. A null or empty list counts nothing.
        if (momentList != null && !momentList.isEmpty()) {
            for (Moment moment : momentList) {
                CoreProvider.getInstance().getSnsModule().getViewCounter().countMoment(moment,
                        1);
            }
        }
    }

    public final void loadFollowState() {
        // The user name is read in every case but used only when isUserLoggedIn(false) is true.
        // The user's games then arrive in UserGamesCallback.
        boolean isLoggedIn = isUserLoggedIn(false);
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        if (isLoggedIn) {
            CoreProvider.getInstance().getUserGameModule().requestUserGames(userName, new UserGamesCallback(this, getRouter()));
        }
    }

    @Override
    public void clearRecommendations() {
        // Ids of the last visited game profiles, whose detail records are fetched in a single
        // call.
        List<Long> clearGameIds = MingleConfig.getInstance().getLastVisitGameProfiles();
        List categoryList = CoreProvider.getInstance().getGameDetailModule().getGameDetails(clearGameIds);
        // When some ids have no detail record, the sizes differ and the id list is reduced to ids
        // that do have one. For example, ids [5, 7, 9] with details for 5 and 9 become [5, 9], so
        // a category for game 7 can still be shown.
        if (categoryList != null && clearGameIds != null && categoryList.size() != clearGameIds.size()) {
            clearGameIds = intersectGameIds(categoryList, clearGameIds);
        }
        //Enough recommended games, show directly!
        if (categoryList != null && categoryList.size() >= 8) {
            if (callback != null) {
                // With eight or more detail records, no categories are passed, and buildGameItems
                // returns every detail item, even beyond eight.
                callback.onBlocksLoaded(buildGameItems(categoryList, null, clearGameIds));
            }
        } else {
            // Locally stored categories are queried first, with the arguments -1 and 8, before any
            // network request.
            List<NewGameCategoryInfo> gameCategoryInfoList =
                    CoreProvider.getInstance().getGameCategoryModule().queryGameCategories(-1, 8);

            // Eight or more stored categories fill the blocks without a server call.
            if (gameCategoryInfoList != null && gameCategoryInfoList.size() >= 8) {
                if (callback != null) {   //Categories exist.
                    callback.onBlocksLoaded(buildGameItems(categoryList, gameCategoryInfoList, clearGameIds));
                }
            } else {
                // Otherwise categories are requested from the server with 0, 0 and 20.
                // GameCategoryListCallback is handed the detail records and the reduced id list
                // computed above.
                CoreProvider.getInstance().getGameCategoryModule().requestGameCategories(0, 0, 20,
                        new GameCategoryListCallback(this,
                                getRouter(), categoryList,
                                clearGameIds));
            }
        }
    }

    public final List<GameItem> toGameItemsFromCategories(List<NewGameCategoryInfo> gameCategoryInfoList) {
        List<GameItem> itemList = new ArrayList<>();
        if (gameCategoryInfoList != null && !gameCategoryInfoList.isEmpty()) {
            String icon;
            GameItem gameItem;
            for (NewGameCategoryInfo categoryInfo : gameCategoryInfoList) {
                // The thumbnail icon is preferred, and the full icon is used when the thumbnail is
                // null or empty.
                icon = categoryInfo.getStrIconThumb();
                if (TextUtils.isEmpty(icon)) {
                    icon = categoryInfo.getStrIcon();
                }
                // Each category becomes one item keyed by its game belong id, with 0L as the last
                // value.
                gameItem = new GameItem(categoryInfo.getIGameBelongId(), icon, categoryInfo.getGameName(), 0L);
                itemList.add(gameItem);
            }
        }
        return itemList;
    }

    public final List<GameItem> toGameItemsFromDetails(List<GameDetailInfoTable> gameDetailInfoList) {
        List<GameItem> itemList = new ArrayList<>();
        if (gameDetailInfoList != null && !gameDetailInfoList.isEmpty()) {
            String icon;
            String defaultName;
            GameItem gameItem;
            for (GameDetailInfoTable gameDetailInfo : gameDetailInfoList) {
                icon = gameDetailInfo.getTIconThumb();
                if (TextUtils.isEmpty(icon)) {
                    icon = gameDetailInfo.getTIcon();
                }
                defaultName = gameDetailInfo.getTDefaultName();
                String localLang = LanguageUtils.getLanguageKey(getAppContext());
                String ptAttrList = gameDetailInfo.getPtAttrList();
                // ptAttrList is parsed as a JSON array of per-language names. The first entry
                // whose language equals the app's language key replaces the default name; for
                // example, key "de" picks the entry tagged "de" and the search stops there. When
                // no entry matches, or the array is null or empty, the default name stays.
                GameCategoryByLang[] langs = new Gson().fromJson(ptAttrList, GameCategoryByLang[].class);
                if (langs != null && langs.length > 0) {
                    for (GameCategoryByLang lang : langs) {
                        if (localLang.equals(lang.tLanguage.pcBuff)) {
                            defaultName = lang.tName.pcBuff;
                            break;
                        }
                    }
                }
                gameItem = new GameItem(gameDetailInfo.getIGameBelongId(), icon, defaultName, 0L);
                itemList.add(gameItem);
            }
        }
        return itemList;
    }

    @Override
    public List<Moment> filterRecommendations(List<Moment> queryMomentList) {
        if (queryMomentList != null && !queryMomentList.isEmpty()) {
            int endIndex = -1;
            List<Moment> topMoments = new ArrayList<>();
            // Only the leading run of pinned moments, those with recommendTop > 0, is collected.
            // The scan stops at the first null or unpinned entry, so pinned moments further down
            // keep their place.
            for (int i = 0; i < queryMomentList.size(); i++) {
                Moment bean = queryMomentList.get(i);
                if (bean != null && bean.getRecommendTop() > 0) {
                    topMoments.add(bean);
                    endIndex = i;
                } else {
                    break;
                }
            }
            // endIndex stays -1 unless the list starts with a pinned moment. Here it only signals
            // that at least one was found.
            if (endIndex >= 0) {
                queryMomentList.removeAll(topMoments);
                List<Moment> beansReaded = new ArrayList<>();
                List<Moment> beansUnRead = new ArrayList<>();
                // Read moments (view flag 1) go before unread ones, each group keeping its order,
                // and the run is put back at the head. For example, pinned [A unread, B read, C
                // unread] followed by D becomes [B, A, C, D].
                for (Moment momentBean : topMoments) {
                    if (momentBean.getIViewFlag() == 1) {
                        beansReaded.add(momentBean);
                    } else {
                        beansUnRead.add(momentBean);
                    }
                }
                topMoments.clear();
                topMoments.addAll(beansReaded);
                topMoments.addAll(beansUnRead);
                queryMomentList.addAll(0, topMoments);
            }
        }
        // The list passed in is changed in place and returned. Null or empty input comes back
        // unchanged.
        return queryMomentList;
    }

    @Override
    public void showRecommendEmpty() {
        CoreProvider.getInstance().getFeedModule().requestRecommendFeed(new FeedRecommendCallback(this,
                getRouter()));
    }

    @Override
    public void showRecommendGroupItem(RecommendGroupsItem recommendGroupsItem) {
        UnionInfo groupInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(recommendGroupsItem.iGroupId);
        // A join request with an empty greeting is sent only when the group has no locally stored
        // info. JoinChatRoomCallback receives the item.
        if (groupInfo == null) {
            CoreProvider.getInstance().getUnionModule().applyJoinUnion(recommendGroupsItem.iGroupId,
                    CoreProvider.getInstance().getAccountModule().getUserName(), "",
                    new JoinChatRoomCallback(this, getRouter(), recommendGroupsItem));
        }
    }

    @Override
    public void onRecommendRefresh() {
        CoreProvider.getInstance().getFeedModule().closeDailyTask(new CloseDailyTaskCallback(this, getRouter()));
    }

    public final void postDelayedUpdate(long delayTimeMillis) {
        // Runs NewContentRecommendTask on a bolts background thread with this presenter and the
        // delay. onRecommendLoaded uses this to retry after a failed load.
        Task.callInBackground(
                new NewContentRecommendTask(this, delayTimeMillis));
    }

    public final List<NewGameCategoryInfo> removeExcludedGames(List<NewGameCategoryInfo> categories, List<Long> gameIds) {
        if (categories != null && categories.size() > 0 &&
                gameIds != null && gameIds.size() > 0) {
            // The walk goes backwards so that removing an element does not shift the indexes still
            // to be visited. Each category whose game id matches an entry in gameIds is removed,
            // and null entries are kept. The list is changed in place and also returned.
            for (int index = categories.size() - 1; index >= 0; index--) {
                if (categories.get(index) == null) {
                    continue;
                }
                for (Long gameId : gameIds) {
                    if (categories.get(index).getIGameBelongId() == gameId) {
                        categories.remove(index);
                        break;
                    }
                }
            }
        }
        return categories;
    }

    /**
     * If either list is null, or both have the same size, gameIds comes back unchanged. Otherwise
     * a new list holds the ids that have a detail record, in the order of gameTables. For example,
     * tables for 9 and 5 with ids [5, 7, 9] give [9, 5].
     */
    public final List<Long> intersectGameIds(List<GameDetailInfoTable> gameTables, List<Long> gameIds) {
        if (gameTables == null || gameIds == null) {
            return gameIds;
        } else if (gameTables.size() != gameIds.size()) {
            List<Long> resultList = new ArrayList<>();
            for (GameDetailInfoTable gameTable : gameTables) {
                if (gameTable == null) {
                    continue;
                }
                for (Long gameId : gameIds) {
                    if (gameTable.getIGameBelongId() == gameId) {
                        resultList.add(gameId);
                    }
                }
            }
            return resultList;
        }
        return gameIds;
    }

    // Static entry point for buildGameItems().
    public static List accessBuildGameItems(RecommendPresenter presenter, List gameDetailInfoList,
                                            List gameCategoryInfoList, List gameIds) {
        return presenter.buildGameItems(gameDetailInfoList, gameCategoryInfoList, gameIds);
    }

    @Override
    public void onRecommendLoaded(boolean success, boolean isRecommend, long delayTimeMillis) {
        if (success) {
            // A successful load marks the list for refresh and requests the first page of type 1
            // with clear set, which resets the paging state in requestSnsList.
            needRefresh = true;
            requestSnsList(true,
                    1L,
                    0,
                    0,
                    0,
                    null,
                    0,
                    "");
            CoreProvider.getInstance().getSnsModule().markTimelineRefreshed();
            // The home refresh time is stored only for loads that are not recommend loads.
            if (!isRecommend) {
                PrefsConfig configStore = MingleConfig.getInstance();
                configStore.putLong2("key_home_sns_refresh_time",
                        System.currentTimeMillis());
                configStore.applyChanges();
            }
        } else {
            // A failed load schedules a retry through postDelayedUpdate with the given delay.
            postDelayedUpdate(delayTimeMillis);
        }
    }

    @Override
    public void requestSnsList(boolean clear,
                               long type, long definite,
                               long contentType, long lastTime,
                               String tagName, long tagId, final String userName) {
        // clear restarts paging from cursor "0" and skip 0. Otherwise the current cursorId and
        // nextSkip are sent as they stand.
        if (clear) {
            this.cursorId = "0";
            this.nextSkip = 0;
        }
        // pageTimestamp takes the type argument on every request.
        this.pageTimestamp = type;
        // NewContentListCallback receives the same clear flag as the request.
        CoreProvider.getInstance().getContentModule().requestContentList(this.nextSkip, this.cursorId,
                type, definite,
                contentType, lastTime, tagName, tagId, userName,
                clear, new NewContentListCallback(this, getRouter(), clear));
    }

    @Override
    public void joinRecommendGroup(RecommendGroupsItem item, String greetings) {
        CoreProvider.getInstance().getUnionModule()
                .applyJoinUnion(item.iGroupId,
                        CoreProvider.getInstance().getAccountModule().getUserName(),
                        greetings,
                        new ApplyGroupCallback(this, getRouter())
                );
    }

    @Override
    public void bindRecommendFollow(Moment bean, CommonFollowButton followButton,
                                    int gameId, boolean isFollowing) {
        if (isFollowing) {  //The game has been added to 'following'
            // Unfollowing goes straight to unsetUserGame. Following first fetches the game detail
            // in the app's language, and GameDetailCallback is given the moment, the button and
            // the game id.
            CoreProvider.getInstance().getUserGameModule().unsetUserGame(gameId,
                    new UnsetUserGameCallback(this, getRouter(), bean, gameId));
        } else {  //Game not followed.
            String langKey = LanguageUtils.getLanguageKey(getAppContext());
            CoreProvider.getInstance().getGameCategoryModule().requestGameDetail(gameId,
                    langKey, new GameDetailCallback(this, getRouter(), bean, followButton, gameId), true);
        }
    }

    @Override
    public void onRecommendMomentAction(Moment bean, int iRelationFlag, String sContentId, long lTime, boolean isNeedHandle) {
        // SetUserGameCallback keeps the moment and the relation flag for when the reply arrives.
        CoreProvider.getInstance().getUserGameModule().setUserGame(iRelationFlag, sContentId, lTime, isNeedHandle,
                new SetUserGameCallback(this, getRouter(), bean, iRelationFlag));
    }

    public final List<GameItem> buildGameItems(List<GameDetailInfoTable> gameDetailInfoList,
                                               List<NewGameCategoryInfo> gameCategoryInfoList, List<Long> gameIds) {
        // Detail items come first. With eight or more of them, they are returned whole and the
        // categories are ignored.
        List<GameItem> gameItemList = toGameItemsFromDetails(gameDetailInfoList);
        if (gameItemList.size() >= 8) {
            return gameItemList;
        }
        // Categories for games already in gameIds are dropped, so a game is not listed twice. This
        // changes the caller's category list.
        removeExcludedGames(gameCategoryInfoList, gameIds);
        gameItemList.addAll(toGameItemsFromCategories(gameCategoryInfoList));

        // The padded list is cut to eight. For example, 5 detail items plus 6 category items make
        // 11, and a subList view of the first 8 is returned.
        return (gameItemList.size() > 8) ? gameItemList.subList(0, 8) : gameItemList;
    }

}
