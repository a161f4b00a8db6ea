/*
 * Presents a profile's game list, loading through the account and game-assistant managers and
 * reporting to a view callback that may be null. setGameEnabled stores the user and platform flag,
 * fetches that user's games and, if any exist, builds grouped beans with GameBeanBuilder off the
 * UI thread and delivers them via GameListContinuation. setGameSelected shows stored games at once
 * through loadGameList, then fetches categories; GameOperationCallback and GameReloadCallback
 * chain a refetch and a second loadGameList. updateGameState adds or removes a game for the
 * logged-in account, then resyncs its games.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import android.app.Activity;
import android.text.TextUtils;

import bolts.CancellationTokenSource;
import bolts.Task;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileGameSelectView;
import com.syvitia.android.im.core.response.GetUserGamesResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.thread.ResultTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ProfileGamesPresenter extends PresenterDelegate implements ProfileGameSelectView {
    /**
     * Replaced by each loadGameList call, so onDestroy cancels only the most recent local load;
     * null until the first one.
     */
    private CancellationTokenSource cancelToken;

    /**
     * Profile user whose games GameBeanBuilder reads; set by setGameEnabled before the fetch that
     * starts the builder.
     */
    String mUserName;
    ProfileGameSelectView.ProfileGameSelectCallback view;
    /**
     * Platform value GameBeanBuilder skips when includeAllPlatforms is false.
     */
    int platformFilter = 1;
    boolean includeAllPlatforms = true;
    private int lastIndex = 0;
    /**
     * Set by setGameSelected and read by GameOperationCallback to reload the same user after
     * categories arrive.
     */
    String userId;

    public static int MODE_DEFAULT = 1;
    public static int MODE_ALTERNATE = 2;

    // 100 for the user's language, 50 for English (also when it is the user's language), 0 otherwise
    int getLangPriority(String lang, String userLang) {
        int priority = 0;
        if (!TextUtils.isEmpty(lang)) {
            if (lang.equals(userLang)) {
                priority = 100;
            }
            if (lang.equals("en")) {
                priority = 50;
            }
        }
        return priority;
    }

    /**
     * Receives a user id from GameOperationCallback; GameReloadCallback calls loadGameList only
     * when the fetch succeeds with at least one game.
     */
    void reloadUserGames(String userName) {
        if (isReadyToUse(false)) {
            CoreModuleHolder.getInstance().getAccountManager().getUserGames(userName, new GameReloadCallback(this, getApiRecycler(), userName));
        }
    }

    public ProfileGamesPresenter(ProfileGameSelectView.ProfileGameSelectCallback view) {
        this.view = view;
    }

    @Override
    public final void setGameSelected(String userName, final boolean selected) {
        // Shows locally stored games immediately, before any network result.
        this.loadGameList(userName);
        // Stored before the category fetch starts, so GameOperationCallback finds it when the
        // result arrives.
        this.userId = userName;
        CoreModuleHolder.getInstance().getGameAssistantManager().fetchGameCategories(new GameOperationCallback(this, getApiRecycler()));
    }

    @Override
    public final void setGameEnabled(String userId, boolean displayUnregistered) {
        // Both fields are written before the fetch, so the background GameBeanBuilder reads this
        // call's values.
        includeAllPlatforms = displayUnregistered;
        mUserName = userId;
        if (isReadyToUse(true)) {
            CoreModuleHolder.getInstance().getAccountManager().getUserGames(mUserName, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int i, Object o) {
                    GetUserGamesResponse getUserGamesResponse = (GetUserGamesResponse) o;
                    // An error, a null response or zero games leaves the view without any
                    // callback.
                    if (i == 0 && getUserGamesResponse != null && getUserGamesResponse.iCount > 0) {
                        // The build runs off the UI thread and the continuation on
                        // UI_THREAD_EXECUTOR; no cancellation token is passed, so onDestroy does
                        // not stop it.
                        Task.callInBackground(new GameBeanBuilder(ProfileGamesPresenter.this)).continueWith(new GameListContinuation(ProfileGamesPresenter.this), Task.UI_THREAD_EXECUTOR, null);
                    }
                }
            });
        }
    }

    /**
     * Requests the logged-in account's games and ignores the callback result.
     */
    public final void syncSelfGames() {
        boolean ready = isReadyToUse(false);
        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        if (ready) {
            CoreModuleHolder.getInstance().getAccountManager().getUserGames(userName, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int i, Object o) {
                }
            });
        }
    }

    @Override
    public final void updateGameState(long belongId, String pkg, final boolean selected) {
        // Removals, and additions without a positive belong id, go through setUserGame by package
        // with belong id 0; selected false with belongId 42 still sends 0 and pkg. Only a
        // selection with belongId above 0 uses addUserGame.
        if (!selected || belongId <= 0) {
            CoreModuleHolder.getInstance().getAccountManager().setUserGame(0, pkg, selected, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int errCode, Object response) {
                    if (ProfileGamesPresenter.this.view != null) {
                        ProfileGamesPresenter.this.view.onSelectResult(errCode, selected);
                    }
                    if (errCode == 0) {
                        ProfileGamesPresenter.this.syncSelfGames();
                    }
                }
            });
        } else {
            CoreModuleHolder.getInstance().getAccountManager().addUserGame(belongId, new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int errCode, Object response) {
                    if (ProfileGamesPresenter.this.view != null) {
                        ProfileGamesPresenter.this.view.onSelectResult(errCode, selected);
                    }
                    if (errCode == 0) {
                        ProfileGamesPresenter.this.syncSelfGames();
                    }
                }
            });
        }
    }

    @Override
    public final boolean isGameSelected(String userId) {
        // True only when userId is non-empty and equals the logged-in account's user name, so null
        // or empty ids give false.
        boolean isCurrentUser = false;
        if (!TextUtils.isEmpty(userId)) {
            String userName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                isCurrentUser = userName.equals(userId);
            }
        }
        return isCurrentUser;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when loadGameList was never called.
        if (cancelToken != null) {
            cancelToken.cancel();
        }
    }

    @Override
    public final void openGameDetail(Activity context, SelectGameDetail detail) {
        ClipboardUtils.openAppOrStore(context, detail.getPcGamePkg(), detail.getPcGameDownloadUrl());
    }

    final void loadGameList(final String s) {
        // A fresh token per call; the previous load's token is dropped and onDestroy can no longer
        // cancel that load.
        this.cancelToken = new CancellationTokenSource();
        Task.callInBackground(new ResultTask(s) {
            @Override
            protected final Object doInBackground(Object datum) {
                String userId = (String)datum;
                String lang = LanguageUtil.getLanguage(ProfileGamesPresenter.this.getAppContext());

                List<UserGameInfo> gameInfoList = CoreModuleHolder.getInstance().getAccountManager().getUserGameInfos(userId);
                Map<Long, GameCategoryInfo> gameCategoryInfoMap = CoreModuleHolder.getInstance().getGameAssistantManager().getGameCategoryInfoMap(lang);
                android.support.v4.util.LongSparseArray<UserGameInfo> gameCategoryInfoMap2 = new android.support.v4.util.LongSparseArray<>();

                List<UserGameInfo> list = new ArrayList<>();

                List<SelectGameDetail> selectGameDetailList = CoreModuleHolder.getInstance().getGameAssistantManager().getAllSelectGameDetails();

                // Keeps every user game except later duplicates of a simple-server belong id.
                // Example: A and B with simple-server belong id 7 and C with non-simple id 9 give
                // [A, C], with only A given icon and name.
                for (UserGameInfo userGameInfo : gameInfoList) {
                    long belongId = userGameInfo.getIGameBeloneId();
                    GameCategoryInfo gameCategoryInfo = gameCategoryInfoMap.get(userGameInfo.getIGameBeloneId());
                    if (gameCategoryInfo != null && gameCategoryInfoMap.get(belongId) != null) {
                        if (gameCategoryInfo.getIIsSimpleServer() == 1) {
                            //相同belongId仅保留第一个记录
                            UserGameInfo userGameInfo1 = gameCategoryInfoMap2.get(gameCategoryInfo.getIGameBelongId());
                            if (userGameInfo1 == null) {
                                // Icon and name are filled only on the first kept record, using
                                // the localized name or the default when that is empty.
                                userGameInfo.setGameSmallHeadImgUrl(gameCategoryInfo.getStrIconThumb());
                                if (TextUtils.isEmpty(gameCategoryInfo.getStrName())) {
                                    userGameInfo.setGameName(gameCategoryInfo.getStrDefaultName());
                                } else {
                                    userGameInfo.setGameName(gameCategoryInfo.getStrName());
                                }

                                gameCategoryInfoMap2.put(gameCategoryInfo.getIGameBelongId(), userGameInfo);
                                list.add(userGameInfo);
                            }
                        } else {
                            // Non-simple-server games are all kept, without icon or name filled in
                            // here.
                            list.add(userGameInfo);
                        }
                    } else {
                        // No category for this belong id in the language map: kept as is.
                        list.add(userGameInfo);
                    }
                }

                return list;
            }

            @Override
            protected final void onPostResult(Object datum) {
                List<UserGameInfo> gameInfos = (List<UserGameInfo>)datum;

                // The filtered list reaches the view only when one is attached.
                if (ProfileGamesPresenter.this.view != null) {
                    ProfileGamesPresenter.this.view.onUserGamesLoaded(gameInfos);
                }
            }
        }, this.cancelToken.getToken());
    }
}
