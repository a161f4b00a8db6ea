/*
 * Fetches and caches the data for one game, chosen by the gameId given at construction, through
 * the core module managers, and passes outcomes to a GameDetailCallback. Each request is
 * asynchronous, and its ResultCallback updates the presenter's fields before notifying the
 * callback, so the getters reflect the last successful response. loadGameProfile chains two
 * requests, the profile and then the detail list, and resets evaluation paging once both succeed.
 * Evaluations are paged with nextSkip and guarded by loadingEvaluations. Follow changes update the
 * cached flags locally before asking for the user's game list again.
 */
package com.syvitia.android.fenbevo.ui.game.contract.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.game.contract.GameDetailContract;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.model.GameCategoryByLang;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.im.core.model.GameEvaluation;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.response.GetGameEvaluationResp;
import com.syvitia.android.im.core.response.GetGameProfileResp;
import com.syvitia.android.im.core.response.InformationTimeLineResp;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameDetailPresenter extends PresenterDelegate implements GameDetailContract {

    private final String TAG = GameDetailPresenter.class.getSimpleName();
    long gameId;
    GameDetailCallback callback;
    GameDetailInfo gameDetailInfo;
    List<SelectGameDetail> detailList;
    private GBCSimpleGameInfo simpleGameInfo;
    /**
     * True while an evaluation page request is outstanding; loadEvaluations ignores calls until
     * the response clears it.
     */
    private boolean loadingEvaluations = false;
    /**
     * Offset sent as the skip value of the next evaluation request; zero means the first page, and
     * a successful profile load sets it back to zero.
     */
    long nextSkip = 0;
    /**
     * Set from the last evaluation response: whether the server's next skip moved past the
     * previous one.
     */
    private boolean hasMore = false;

    public GameDetailPresenter(long gameId, GameDetailCallback callback) {
        this.gameId = gameId;
        this.callback = callback;
    }

    @Override
    public final GameDetailInfo getGameDetailInfo() {
        return gameDetailInfo;
    }

    @Override
    public final List<SelectGameDetail> getDetailList() {
        return detailList;
    }

    @Override
    public final boolean hasMoreEvaluations() {
        return hasMore;
    }

    @Override
    public final boolean isExistDownUrl() {
        // Returns true as soon as any detail entry has a non-empty PC download URL; a null or
        // empty list, or no such entry, gives false.
        if (detailList == null || detailList.isEmpty()) {
            return false;
        } else {
            for (SelectGameDetail detail : detailList) {
                if (!TextUtils.isEmpty(detail.getPcGameDownloadUrl())) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final GBCSimpleGameInfo getSimpleGameInfo() {
        return simpleGameInfo;
    }

    @Override
    public final void loadGameProfile() {
        CoreModuleHolder.getInstance().getGameMgr().getGameProfile(gameId, new ResultCallback<GetGameProfileResp>(getApiRecycler()) {
            @Override
            public final void onResult(int code, GetGameProfileResp resp) {
                // With no callback registered, the profile response is dropped and nothing is
                // cached.
                if (callback != null) {
                    if (code == 0) {
                        // Cached before the detail list is fetched, so it stays updated even if
                        // that second request fails.
                        gameDetailInfo = resp.tGameDetailInfo;
                        String lang = LanguageUtil.getLanguage(getAppContext());
                        // Use the game name localized for the current language, if there is one
                        if (!TextUtils.isEmpty(lang) && gameDetailInfo != null && gameDetailInfo.ptAttrList != null && gameDetailInfo.ptAttrList.length > 0) {
                            String name = null;
                            // Takes the first attribute entry whose language equals lang and
                            // ignores later matches. For example, if the second entry matches, its
                            // tName replaces tDefaultName in place; with no match the default name
                            // is kept.
                            for (GameCategoryByLang category : gameDetailInfo.ptAttrList) {
                                if (lang.equals(category.tLanguage.pcBuff)) {
                                    name = category.tName.pcBuff;
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(name)) {
                                gameDetailInfo.tDefaultName.pcBuff = name;
                            }
                        }
                        // Second step: the detail list for the same game and language.
                        // onProfileLoaded fires only after this completes, so on success both the
                        // profile and the details are cached.
                        CoreModuleHolder.getInstance().getGameAssistantManager().fetchSelectGameDetails(gameId, lang, new ResultCallback<ArrayList<SelectGameDetail>>(getApiRecycler()) {
                            @Override
                            public final void onResult(int code, ArrayList<SelectGameDetail> resp) {
                                if (code == 0) {
                                    detailList = resp;
                                    // Restarts evaluation paging so the next loadEvaluations asks
                                    // for the first page.
                                    nextSkip = 0;
                                    callback.onProfileLoaded(true, null);
                                } else {
                                    // Error text comes from ErrorMessages for the failing code,
                                    // whichever of the two requests failed.
                                    callback.onProfileLoaded(false, ErrorMessages.getErrorMessage(code));
                                }
                            }
                        });
                    } else {
                        callback.onProfileLoaded(false, ErrorMessages.getErrorMessage(code));
                    }
                }
            }
        });
    }

    @Override
    public final void loadSimpleGameInfo() {
        // Uses only the first entry of the returned list. An empty or null list clears the cached
        // value, and a nonzero code leaves the previous value untouched. No callback method
        // reports this result, so callers read getSimpleGameInfo later.
        CoreModuleHolder.getInstance().getMeltaVikManager().loadAllGames(gameId, new ResultCallback<ArrayList<GBCSimpleGameInfo>>(getApiRecycler()) {
            @Override
            public final void onResult(int code, ArrayList<GBCSimpleGameInfo> resp) {
                if (code == 0) {
                    if (resp == null || resp.isEmpty()) {
                        simpleGameInfo = null;
                    } else {
                        simpleGameInfo = resp.get(0);
                    }
                }
            }
        });
    }

    @Override
    public final void loadEvaluations() {
        // Returns without a request while a previous page is still loading.
        if (!loadingEvaluations) {
            loadingEvaluations = true;

            CoreModuleHolder.getInstance().getGameMgr().getGameEvaluation(gameId, nextSkip, 0, new ResultCallback<GetGameEvaluationResp>(getApiRecycler()) {
                @Override
                public final void onResult(int code, GetGameEvaluationResp resp) {

                    if (callback != null) {
                        boolean isFirstPage = false;
                        List<GameEvaluation> evalList = null;
                        if (code == 0) {
                            // Computed before nextSkip is overwritten. With nextSkip 0 and a
                            // response iNextSkip of 20, the page is first, hasMore is true and
                            // nextSkip becomes 20. If the next response again returns 20, hasMore
                            // turns false and nextSkip stays 20.
                            isFirstPage = nextSkip == 0;
                            hasMore = resp.iNextSkip > nextSkip;
                            nextSkip = resp.iNextSkip;
                            evalList = Arrays.asList(resp.ptList);
                        } else {
                            // A failed request reports no list and sets hasMore to false until a
                            // later success sets it again.
                            hasMore = false;
                        }
                        callback.onEvaluationsLoaded(code == 0, isFirstPage, evalList);
                        // Cleared only after the callback returns, so a loadEvaluations call made
                        // from inside onEvaluationsLoaded is still ignored.
                        loadingEvaluations = false;
                    }
                }
            });
        }
    }

    @Override
    public final void loadInformation() {
        // Language comes from MingleConfig here, while loadGameProfile uses LanguageUtil.
        String lang = MingleConfig.getLanguageOrDefault();
        CoreModuleHolder.getInstance().getGameMgr().getInformationTimeLine(gameId, lang, new ResultCallback<InformationTimeLineResp>(getApiRecycler()) {
            @Override
            public final void onResult(int code, InformationTimeLineResp resp) {
                List<InformationObject> list = null;
                if (code == 0) {
                    // Arrays.asList wraps the response array in a fixed-size list.
                    list = Arrays.asList(resp.ptInformationList);
                }
                callback.onInformationLoaded(code == 0, list);
            }
        });
    }

    @Override
    public final void sendComment(String content) {
        // Operation type 0 with a null evaluation id and the content text; the raw result code is
        // passed to onCommentSent.
        CoreModuleHolder.getInstance().getGameMgr().opGameEvaluation(0, gameId, null, content, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int code, Object resp) {
                if (callback != null) {
                    callback.onCommentSent(code);
                }
            }
        });
    }

    @Override
    public final void rateGame(String evaluationId, boolean isLike) {
        // Like maps to operation type 1 and anything else to 2, applied to the given evaluation
        // id; the result is not reported to the callback.
        int opType = isLike ? 1 : 2;
        CoreModuleHolder.getInstance().getGameMgr().opGameEvaluation(opType, gameId, evaluationId, null, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int code, Object resp) {

            }
        });
    }

    @Override
    public final void setFollowed(long sessionId, String gameCode, boolean isFollowed) {
        // isFollowed is the current state: false calls setUserGame with the game code, true calls
        // deleteUserGame with the session id.
        if (!isFollowed) {
            CoreModuleHolder.getInstance().getProfileModule().setUserGame(0, gameCode, false, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int code, Object resp) {
                    if (callback != null) {
                        if (code == 0) {
                            // On success the cached profile flag becomes 1, and only the detail
                            // whose game id equals gameCode is marked focused.
                            gameDetailInfo.iFollowFlag = 1;
                            if (detailList != null && !detailList.isEmpty()) {
                                for (SelectGameDetail detail : detailList) {
                                    if (!TextUtils.isEmpty(gameCode) && gameCode.equals(detail.getPcGameId())) {
                                        detail.setIFocusGame(1L);
                                        break;
                                    }
                                }
                            }

                            // When isReadyToUse(false) holds, the user's game list is requested
                            // again by user name; its result is ignored.
                            boolean isLogin = isReadyToUse(false);
                            String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                            if (isLogin) {
                                CoreModuleHolder.getInstance().getProfileModule().getUserGames(userName, new ResultCallback(getApiRecycler()) {
                                    @Override
                                    public final void onResult(int code, Object resp) {
                                    }
                                });
                            }
                        }
                        // Fires on success and failure alike; the second argument is false here
                        // and true in the other branch, matching the isFollowed value passed in.
                        callback.onFollowChanged(code, false);
                    }
                }
            });
        } else {
            CoreModuleHolder.getInstance().getProfileModule().deleteUserGame(sessionId, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int code, Object resp) {
                    if (callback != null) {
                        if (code == 0) {
                            gameDetailInfo.iFollowFlag = 0;
                            if (detailList != null && !detailList.isEmpty()) {
                                for (SelectGameDetail detail : detailList) {
                                    // Unlike the follow path, every detail entry is cleared, not
                                    // just one matching a game code.
                                    detail.setIFocusGame(0L);
                                }
                            }

                            boolean isLogin = isReadyToUse(false);
                            String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                            if (isLogin) {
                                CoreModuleHolder.getInstance().getProfileModule().getUserGames(userName, new ResultCallback(getApiRecycler()) {
                                    @Override
                                    public final void onResult(int code, Object resp) {
                                    }
                                });
                            }

                        }
                        callback.onFollowChanged(code, true);
                    }
                }
            });
        }
    }

    @Override
    public final void openDownload(Activity activity, SelectGameDetail detail) {
        // Passes the detail's package name and download URL to ClipboardUtils.openAppOrStore;
        // detail must not be null.
        ClipboardUtils.openAppOrStore(activity, detail.getPcGamePkg(), detail.getPcGameDownloadUrl());
    }
}
