/*
 * Presents the selectable game list to a ProfileFriendCallback view, driving the game assistant
 * and account managers through callbacks and bolts tasks. refreshFriends repeats an attribute
 * fetch until it reports nothing left. Then, unless initialLoad is set, it builds the grouped list
 * with GameCategoryLoader in the background and delivers it on the UI thread via
 * GameListLoadCallback. setFriendFilter searches instead and keeps one language version per game,
 * while updateFriendState toggles a game for the user and re-syncs the user's games. initialLoad
 * and excludeExisting are state shared between the refresh path and the loader.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.photoupload.UnionPhotoAccessor;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileFriendView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public final class GameListPresenter extends PresenterDelegate implements ProfileFriendView {
    /**
     * Receiver of every load, toggle and error result produced here.
     */
    ProfileFriendView.ProfileFriendCallback view;
    boolean initialLoad = true; // 是否是初始化加载
    /**
     * Read by GameCategoryLoader; when true, categories among the user's own belong ids are left
     * out of the grouped list. setFriendVisible is the only place that sets it.
     */
    boolean excludeExisting;
    private int scoreNone = 0;
    private int scoreDefault = 1;

    public GameListPresenter(ProfileFriendView.ProfileFriendCallback profileGameCallback) {
        this.view = profileGameCallback;
        mUnbindJniOnPause = false;
        // Starts from the manager's first-load state; while it is true, the next completed refresh
        // only clears it and does not load the list.
        initialLoad = CoreModuleHolder.getInstance().getGameAssistantManager().isFirstLoad();
    }

    @Override
    public void setFriendVisible(boolean value) {
        excludeExisting = true;
    }

    @Override
    public void refreshFriends() {
        // When isReadyToUse(false) fails, no fetch happens and the view is told the list is empty.
        if (isReadyToUse(false)){
            CoreModuleHolder.getInstance().getGameAssistantManager().fetchSelectGameAttrs(new ResultCallback(getApiRecycler()) {
                public void onResult(int code, Object data) {
                    // data is expected to be an Integer, and the cast fails for any other type.
                    Integer count = (Integer) data;
                    if (view != null) {
                        count.intValue();
                    }
                    // A positive count starts another refreshFriends, so fetches repeat until the
                    // manager reports zero; counts 3 then 0 mean two fetches and then one list
                    // load.
                    if (count > 0) {
                        refreshFriends();
                    } else {
                        // Only a refresh that finishes with a zero count while initialLoad is
                        // false delivers the list. The refresh after a first-load construction, or
                        // after hideFriends, just clears the flag.
                        if (initialLoad) {
                            initialLoad = false;
                        } else {
                            // GameCategoryLoader builds the grouped list, and GameListLoadCallback
                            // hands it to the view with Task.UI_THREAD_EXECUTOR as executor.
                            Task.callInBackground(new GameCategoryLoader(GameListPresenter.this)).continueWith(new GameListLoadCallback(GameListPresenter.this), Task.UI_THREAD_EXECUTOR, null);
                        }
                    }

                }
            });
        } else {
            if (this.view != null) {
                this.view.onFriendsEmpty();
            }
        }
    }

    @Override
    public void hideFriends() {
        // Resetting the flag makes the refresh below fetch without delivering a list, so the
        // following refreshFriends is the one that loads it.
        initialLoad = true;
        refreshFriends();
    }

    @Override
    public void setFriendFilter(final String filter) {
        // An empty or null filter does nothing, and the view keeps what it already shows.
        if (!TextUtils.isEmpty(filter)) {
            Task.callInBackground(new Callable<List<SelectGameBean>>() {
                public List<SelectGameBean> call() throws Exception {
                    String username = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                    // Search results whose belong id is in this set are skipped, regardless of
                    // excludeExisting.
                    HashSet<Long> set = CoreModuleHolder.getInstance().getAccountManager().getGameBeloneIds(username);
                    String lang = LanguageUtil.getLanguage(GameListPresenter.this.getAppContext());

                    List selectGameDetailList = new ArrayList();
                    List list = CoreModuleHolder.getInstance().getGameAssistantManager().searchSelectGameDetails(filter, null);

                    if (list != null && list.size() > 0) {
                        // Maps a dedup key to the language of the version currently kept: the
                        // belong id as a string for simple servers, and the game id otherwise.
                        HashMap map = new HashMap();

                        Iterator iterator = list.iterator();

                        while (iterator.hasNext()) {
                            SelectGameDetail game = (SelectGameDetail) iterator.next();
                            if (!set.contains(game.getIGameBeloneId())) {

                                //判断是否存在该游戏的其他"游戏语言版本", 并包含优先显示的英语,系统语言版本.
                                String oldLang = null;
                                if (game.getIIsSimpleServer() == 1) {
                                    oldLang = (String) map.get(String.valueOf(game.getIGameBeloneId()));
                                } else {
                                    oldLang = (String) map.get(game.getPcGameId());
                                }

                                // A non-null language means a version with this key is already
                                // listed, and the new one must beat it on language score.
                                if (oldLang != null) {
                                    // The scores mirror GameCategoryLoader: "en" 50, the device
                                    // language 100, and anything else or empty 0.
                                    int oldScore = 0;
                                    if (!TextUtils.isEmpty(oldLang)) {
                                        if (oldLang.equals("en")) {
                                            oldScore = 50;
                                        } else if (oldLang.equals(lang)) {
                                            oldScore = 100;
                                        }
                                    }
                                    int newScore = 0;
                                    if (!TextUtils.isEmpty(game.getPcLang())) {
                                        if (game.getPcLang().equals("en")) {
                                            newScore = 50;
                                        } else if (game.getPcLang().equals(lang)) {
                                            newScore = 100;
                                        }
                                    }
                                    // Equal scores keep the earlier version, so search order
                                    // decides ties.
                                    if (oldScore >= newScore)
                                        //存在更优的語言版本
                                        continue;

                                    if (game.getIIsSimpleServer() == 1) {
                                        map.put(String.valueOf(game.getIGameBeloneId()), game.getPcLang());

                                        //清除简单服,旧版的语言版本
                                        for (int i = selectGameDetailList.size() - 1; i >= 0; i--) {
                                            // Scanning from the end removes the most recently
                                            // added bean with the same belong id, and only that
                                            // one.
                                            SelectGameBean gameBean = (SelectGameBean) selectGameDetailList.get(i);
                                            if (gameBean.getGameDetail().getIGameBeloneId().longValue() == game.getIGameBeloneId().longValue()) {
                                                selectGameDetailList.remove(i);
                                                break;
                                            }
                                        }
                                    } else {
                                        map.put(game.getPcGameId(), game.getPcLang());
                                        //清除旧版的语言版本
                                        for (int i = selectGameDetailList.size() - 1; i >= 0; i--) {
                                            SelectGameBean gameBean = (SelectGameBean) selectGameDetailList.get(i);
                                            if (gameBean.getGameDetail().getPcGameId().equals(game.getPcGameId())) {
                                                selectGameDetailList.remove(i);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    //第一次出现该游戏
                                    if (game.getIIsSimpleServer() == 1) {
                                        map.put(String.valueOf(game.getIGameBeloneId()), game.getPcLang());
                                    } else {
                                        map.put(game.getPcGameId(), game.getPcLang());
                                    }
                                }
                                // Winners are appended after any removal, so a replaced game moves
                                // to the end of the list. pkgId here is the game id, whereas the
                                // grouped list uses the category's belong id.
                                SelectGameBean bean = new SelectGameBean();
                                bean.bShowButton = true;
                                bean.setGameDetail(game);
                                bean.displayName = game.getPcGameName();
                                bean.displayAvatar = game.getPcSmallImgUrl();
                                bean.pkgId = game.getPcGameId();
                                selectGameDetailList.add(bean);
                            }
                        }
                    }
                    return selectGameDetailList;
                }
            }).continueWith(new Continuation<List<SelectGameBean>, Object>() {
                public Object then(Task<List<SelectGameBean>> task) throws Exception {
                    // Results reach the view flagged as filtered, together with the filter text.
                    view.onFriendsLoaded(task.getResult(), true, filter);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR, null);
        }
    }

    @Override
    public void updateFriendState(long friendId, String friendName, boolean enable) {
        // A positive id with enable goes through addUserGame. Disabling, or any id of zero or
        // below, goes through setUserGame with the name and flag.
        if (friendId > 0 && enable) {
            CoreModuleHolder.getInstance().getAccountManager().addUserGame(friendId, new ResultCallback(getApiRecycler()) {
                public void onResult(int errorCode, Object data) {
                    if (view != null) {
                        // The view hears the outcome before the user's games are re-fetched.
                        view.onFriendToggled(errorCode, enable);
                    }
                    if (errorCode == 0) {
                        // On success the user's game list is re-fetched only if the presenter is
                        // ready; its result is discarded through NoopResultCallback.
                        boolean isSyncData = isReadyToUse(false);
                        String username = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                        if (isSyncData) {
                            CoreModuleHolder.getInstance().getAccountManager().getUserGames(username, new NoopResultCallback(GameListPresenter.this, GameListPresenter.this.getApiRecycler()));
                        }
                    }
                }
            });
        } else {
            CoreModuleHolder.getInstance().getAccountManager().setUserGame(friendId, friendName, enable, new ResultCallback(getApiRecycler()) {
                public void onResult(int errorCode, Object data) {
                    if (view != null) {
                        view.onFriendToggled(errorCode, enable);
                    }
                    if (errorCode == 0) {
                        boolean isSyncData = isReadyToUse(false);
                        String username = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                        if (isSyncData) {
                            CoreModuleHolder.getInstance().getAccountManager().getUserGames(username, new NoopResultCallback(GameListPresenter.this, GameListPresenter.this.getApiRecycler()));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showFriends() {
        // Requests the game categories and passes the result code, success included, straight to
        // onGameError; the fetched data is not handed to the view here.
        CoreModuleHolder.getInstance().getGameAssistantManager().fetchGameCategories(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errorCode, Object data) {
                if (view != null) {
                    view.onGameError(errorCode);
                }
            }
        });
    }

    /**
     * Unregisters itself on its first result, so it runs once per registration. On success it
     * queues a photo job through UnionPhotoAccessor, then reports the code to the view.
     */
    private UnionCallbackAdapter syncListener = new UnionCallbackAdapter() {
        @Override
        public void onUnionResult(int errCode, long versionId, long optLastVer, String url, String path) {
            CoreModuleHolder.getInstance().getUnionModule().removeListener(this);
            if (errCode == 0) {
                UnionPhotoAccessor.enqueuePhoto(4, 0L, null);
            }
            if (view != null) {
                view.onFriendError(errCode);
            }
        }
    };

}
