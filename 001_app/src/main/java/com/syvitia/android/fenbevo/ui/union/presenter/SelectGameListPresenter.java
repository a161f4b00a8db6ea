/*
 * Loads the live game list on a background task, turns each game into a SelectGameBean named in
 * the app's language, and delivers the list on the UI thread while caching it. The cache serves
 * deliverGames, which replays it, and searchGames, which filters it by keyword, so both see
 * nothing until a load has completed. getAvatarUrl is separate and reads the current account's big
 * head image.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.union.contract.SelectGameListView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.LiveGame;
import com.syvitia.livecore.model.LiveGameName;
import com.syvitia.livecore.model.LiveGameResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public final class SelectGameListPresenter extends PresenterDelegate
        implements SelectGameListView {
    /**
     * May be null; deliveries are then skipped, but the cache is still updated.
     */
    SelectGameListCallback callback;
    private boolean enabled = true;
    private boolean loading = false;
    /**
     * Last load result: null before any load and after a load whose attempts all failed, and
     * written only on the UI thread.
     */
    List<SelectGameBean> games;

    public SelectGameListPresenter(SelectGameListCallback callback) {
        this.callback = callback;
        this.mUnbindJniOnPause = false;
    }

    @Override
    public final void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    @Override
    public final void deliverGames() {
        if (callback != null) {
            callback.onGamesLoaded(games);
        }
    }

    @Override
    public final void loadGames() {
        // The callable runs off the main thread, and the continuation below is posted to the UI
        // thread executor.
        Task.callInBackground((Callable) new Callable<List<SelectGameBean>>() {
            @Override
            public final List<SelectGameBean> call() throws Exception {
                // Up to three attempts; results -1 and 403 count as failures
                LiveGameResponse response = null;
                boolean found = false;
                for (int i = 0; i < 3; i++) {
                    response = LiveCore.getInstance().getGameList();
                    if (response.result != -1) {
                        if (response.result != 403) {
                            found = true;
                            break;
                        }
                    }
                }
                // True only if an attempt returned a result other than -1 and 403; otherwise null
                // is returned and delivered.
                if (found) {
                    List<LiveGame> list = response.data.List;
                    List<SelectGameBean> arrayList = new ArrayList();
                    // A successful reply with no games yields an empty list, which callers can
                    // tell apart from the null of a failed load.
                    if (list == null || list.size() == 0) {
                        return arrayList;
                    }
                    // Looked up once per load and compared exactly with each name's Lan field.
                    String languageCode = LanguageUtil.getLanguage(getAppContext());
                    for (LiveGame liveGame : list) {
                        if (liveGame != null) {
                            SelectGameBean gameBean = new SelectGameBean();
                            gameBean.pkgId = liveGame.GameItemId;
                            gameBean.displayAvatar = liveGame.GameItemIconThumb;
                            // NameCount, not the size of NameList, decides whether localized names
                            // are searched, and a count of zero uses GameItemName directly.
                            if (liveGame.NameCount > 0) {
                                // The flag is reused per game here because the load decision above
                                // has already been made.
                                found = false;
                                // The first name whose Lan matches wins; for example, if the
                                // second of two names matches the app language it is shown, and
                                // with no match GameItemName is used.
                                Iterator<LiveGameName> gameNameIt = liveGame.NameList.iterator();
                                while (gameNameIt.hasNext()) {
                                    LiveGameName realName = gameNameIt.next();
                                    if (realName.Lan.equals(languageCode)) {
                                        gameBean.displayName = realName.GameItemName;
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    gameBean.displayName = liveGame.GameItemName;
                                }
                            } else {
                                gameBean.displayName = liveGame.GameItemName;
                            }
                            arrayList.add(gameBean);
                        }
                    }
                    return arrayList;
                }
                return null;
            }
        }).continueWith(new Continuation<List<SelectGameBean>, Object>() {
            @Override
            public final Object then(Task<List<SelectGameBean>> task) throws Exception {
                // The callback sees the new list before the cache is replaced, so searchGames or
                // deliverGames called inside onGamesLoaded still use the previous list.
                if (SelectGameListPresenter.this.callback != null) {
                    SelectGameListPresenter.this.callback.onGamesLoaded(task.getResult());
                }
                // A null result from failed attempts clears any earlier list.
                SelectGameListPresenter.this.games = task.getResult();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final String getAvatarUrl() {
        AccountInfo acctInfo = CoreModuleHolder.getInstance().getAccountInfo();
        String displayAvatar = acctInfo != null ? acctInfo.getPcBigHeadImgUrl() : null;
        // A missing account or an empty URL both fall back to the live module's default cover.
        if (displayAvatar == null || TextUtils.isEmpty(displayAvatar)) {
            return CoreModuleHolder.getInstance().getLiveModule().getDefaultCover();
        }
        return displayAvatar;
    }

    @Override
    public final List<SelectGameBean> searchGames(String searchKey) {
        // A null or empty key returns null rather than an empty list, while a key with no cached
        // games returns an empty list.
        if (TextUtils.isEmpty(searchKey)) {
            return null;
        }
        // Matching is a case-insensitive substring test on displayName in the default locale, so
        // the key "ACE" matches "Space Race".
        String displayName = searchKey.toLowerCase();
        List<SelectGameBean> resultGames = new ArrayList<>();
        if (this.games == null || this.games.size() == 0) {
            return resultGames;
        }
        for (SelectGameBean noteGameBean : this.games) {
            if (noteGameBean.displayName.toLowerCase().contains(displayName)) {
                resultGames.add(noteGameBean);
            }
        }
        return resultGames;
    }
}
