/*
 * Loads two kinds of data for a game-tag list: a page of live tags and the signed-in user's games.
 * loadLiveTags sends one tag-page request, turns the usable tags into LiveListBean entries and
 * delivers them through the inherited list callback; errors go to gameTagCallback. loadUserGames
 * chains three asynchronous steps: a game-category fetch, then the user's game list, then a
 * background pass that adds names and icons and collapses single-server games, with the result
 * going to gameTagCallback. cancellationSource holds the token of the most recent background pass
 * so that onDestroy can cancel it.
 */
package com.syvitia.app.live.ui.main.hotlive;

import android.text.TextUtils;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GameLiveTagInfo;
import com.syvitia.android.im.core.model.GameLiveTagItem;
import com.syvitia.android.im.core.request.GetLiveTagPageRequest;
import com.syvitia.android.im.core.response.GetLiveTagPageResponse;
import com.syvitia.android.im.core.response.GetUserGamesResponse;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.app.live.ui.main.livelist.GameTagView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.thread.ResultTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GameTagPresenter extends LiveListPresenter implements GameTagView {

    /**
     * Receives loaded user games and tag-page errors; tags that load successfully go to the
     * inherited list callback instead.
     */
    GameTagCallback gameTagCallback;

    /**
     * Null until loadUserGames reaches its background step, and replaced each time that step
     * starts, so onDestroy cancels only the latest one.
     */
    CancellationTokenSource cancellationSource;

    public GameTagPresenter(LiveListCallback callback, GameTagCallback gameTagCallback) {
        super(callback);
        this.gameTagCallback = gameTagCallback;
    }

    @Override
    public final void loadLiveTags() {
        LiveModule liveModule = CoreModuleHolder.getInstance().getLiveModule();
        ResultCallback resultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int resultCode, Object userData) {
                // The response is cast before the result check, but it is read only when
                // resultCode is 0.
                GetLiveTagPageResponse getLiveTagPageResponse = (GetLiveTagPageResponse)userData;
                if (resultCode != 0) {
                    gameTagCallback.onLiveTagsError(resultCode);
                    return;
                }
                ArrayList<LiveListBean> liveTags = new ArrayList<>();
                GameLiveTagItem[] gameLiveTagItemArr = getLiveTagPageResponse.ptTagList;
                for (GameLiveTagItem gameLiveTagItem : gameLiveTagItemArr) {
                    // Only items of type 1 contribute tags, and their tag infos are flattened into
                    // one list; infos whose tag name is null or empty are dropped.
                    if (gameLiveTagItem.iType == 1L) {
                        for (GameLiveTagInfo gameLiveTagInfo : gameLiveTagItem.ptList) {
                            if (!TextUtils.isEmpty(gameLiveTagInfo.pcTagName)) {
                                LiveListBean liveListBean = new LiveListBean();
                                liveListBean.tagItem = gameLiveTagInfo;
                                liveTags.add(liveListBean);
                            }
                        }
                    }
                }
                // The whole tag page is delivered in a single append, flagged as the end of the
                // list.
                callback.onListAppended(liveTags, true);
            }
        };
        GetLiveTagPageRequest getLiveTagPageRequest = new GetLiveTagPageRequest();
        // The live module and the result callback are wrapped together as the handler for this
        // request.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetLiveTagPage, getLiveTagPageRequest, new com.syvitia.im.core.module.live.LiveModule$1(liveModule, resultCallback));
    }

    @Override
    public final int getListType() {
        // Returns the same list type, 3, as HotLiveListPresenter.
        return 3;
    }

    @Override
    public final void loadUserGames() {
        // The user-game fetch runs inside the category fetch's callback, whatever result code that
        // fetch reports.
        CoreModuleHolder.getInstance().getGameAssistantManager().fetchGameCategories(new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int resultCode, Object userData) {
                String uin;
                AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
                // Stops without notice when there is no account or isReadyToUse(false) fails;
                // gameTagCallback then gets no call at all.
                if (accountInfo != null && isReadyToUse(false)) {
                    uin = accountInfo.getUserName();
                    CoreModuleHolder.getInstance().getAccountManager().getUserGames(uin, new ResultCallback(getApiRecycler()) {
                        @Override
                        public final void onResult(int resultCode, Object userData) {
                            GetUserGamesResponse getUserGamesResponse = (GetUserGamesResponse)userData;
                            // A failed request or a null response ends the chain without notifying
                            // gameTagCallback.
                            if (resultCode != 0 || getUserGamesResponse == null) {
                                return;
                            } else {
                                // When the user has no games, onUserGamesLoaded receives null
                                // rather than an empty list.
                                if (getUserGamesResponse.iCount > 0) {
                                    cancellationSource = new CancellationTokenSource();
                                    // The user name goes in through the task's constructor, and
                                    // doInBackground reads it back from param.
                                    Task.callInBackground(new ResultTask(uin) {
                                        @Override
                                        protected Object doInBackground(Object param) {
                                            String userName = (String)param;
                                            // Category info is read from a map keyed by the
                                            // language code that LanguageUtil returns.
                                            String languageCode = LanguageUtil.getLanguage(getAppContext());
                                            List<UserGameInfo> userGames = CoreModuleHolder.getInstance().getAccountManager().getUserGameInfos(userName);
                                            Map<Long, GameCategoryInfo> gameCategories = CoreModuleHolder.getInstance().getGameAssistantManager().getGameCategoryInfoMap(languageCode);
                                            // one entry per game for games running on a single server
                                            android.support.v4.util.LongSparseArray<UserGameInfo> result = new android.support.v4.util.LongSparseArray<>();
                                            List<UserGameInfo> retList = new ArrayList<>();
                                            // Keeps the order of userGames but keeps only the
                                            // first game of each single-server category. Example:
                                            // A and A2 both map to simple-server category 7, B
                                            // maps to a multi-server category, and C has no
                                            // category. The result is A, B, C.
                                            for (UserGameInfo userGameInfo : userGames) {
                                                GameCategoryInfo info = gameCategories.get(userGameInfo.getIGameBeloneId());
                                                if (info != null) {
                                                    if (info.getIIsSimpleServer() == 1L) {
                                                        if (result.get(info.getIGameBelongId()) == null) {
                                                            // Only this first entry of a single-server game gets
                                                            // its icon and name filled in from the category.
                                                            userGameInfo.setGameSmallHeadImgUrl(info.getStrIconThumb());
                                                            // Falls back to the category's default name when the
                                                            // localized name is empty.
                                                            if (TextUtils.isEmpty(info.getStrName())) {
                                                                userGameInfo.setGameName(info.getStrDefaultName());
                                                            } else {
                                                                userGameInfo.setGameName(info.getStrName());
                                                            }
                                                            result.put(info.getIGameBelongId(), userGameInfo);
                                                            retList.add(userGameInfo);
                                                        }
                                                    } else {
                                                        // Games on multi-server categories are kept
                                                        // unchanged, with no icon or name copied.
                                                        retList.add(userGameInfo);
                                                    }
                                                } else {
                                                    // Games whose category is missing from the map are
                                                    // also kept unchanged.
                                                    retList.add(userGameInfo);
                                                }
                                            }
                                            return retList;
                                        }

                                        @Override
                                        protected void onPostResult(Object result) {
                                            List userGames = (List)result;
                                            // A null gameTagCallback simply drops the result.
                                            if (gameTagCallback != null) {
                                                gameTagCallback.onUserGamesLoaded(userGames);
                                            }
                                        }
                                    }, cancellationSource.getToken());
                                } else if (gameTagCallback != null) {
                                    gameTagCallback.onUserGamesLoaded(null);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The source stays null when loadUserGames never reached its background step, so there is
        // nothing to cancel.
        if (this.cancellationSource != null) {
            this.cancellationSource.cancel();
        }
    }
}
