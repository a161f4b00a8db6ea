/*
 * Drives the game selection screen. It syncs game attributes and categories through the game
 * assistant manager, builds the list in the background with GameListLoader, searches the stored
 * details, and saves the chosen game for a union or for the user's account. Results and errors go
 * to the GameDetailCallback view, and each callback checks the view for null before using it.
 * Flags set by the view's calls (filterJoined, selectedMode, listType, initialLoad) are read later
 * by loadGames and GameListLoader, so they take effect only if they are set before a load.
 * languageScore ranks server languages for both list building and search.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.photoupload.UnionPhotoAccessor;
import com.syvitia.android.fenbevo.ui.union.contract.GameDetailView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.SelectGameDetailDao;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.gameassistant.GameAssistantManager;
import com.syvitia.im.core.module.union.UnionModule;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bolts.Task;

public final class SelectGamePresenter extends PresenterDelegate implements GameDetailView {

    /**
     * Receiver of all results and errors; each use checks it for null first.
     */
    GameDetailCallback view;
    /**
     * Set only by setGameLoading; when true, GameListLoader leaves out games the user has joined
     * while edit mode is off.
     */
    boolean filterJoined;
    /**
     * Union name and id given by selectGame; the union listener uses them to queue a photo request
     * after a successful update.
     */
    String unionName;
    long unionId;

    /**
     * Seeded with whether categories were never synced. While it is true, a finished attribute
     * fetch clears it instead of building the list, so the first pass shows nothing and later
     * passes load the list.
     */
    boolean initialLoad = true;
    /**
     * 0 lists all stored games, any other value only the user's; set by setGameVisibility.
     */
    int listType = 0;
    private final int typeAll = 0;
    private final int typeUser = 1;

    /**
     * Edit mode, set by setEditable; it makes GameListLoader pre-select the games the user has
     * joined.
     */
    boolean selectedMode = false;

    private int pageOffset = 0;
    private int pageSize = 1;

    /**
     * One-shot listener: it removes itself on its first callback, and setGameDetail adds it again
     * before each update. On code 0 it queues a photo request of kind 4 for the union chosen by
     * selectGame; the code is forwarded to the view whatever its value.
     */
    private UnionCallbackAdapter unionListener = new UnionCallbackAdapter() {
        @Override
        public void onUnionGameSet(int code, long iUnionId, long iGameVersionKey, String pcGameId, String pcGameName) {
            CoreModuleHolder.getInstance().getUnionModule().removeListener(this);
            if (0 == code) {
                UnionPhotoAccessor.enqueuePhoto(4, unionId, unionName);
            }
            if (view != null) {
                view.onDeleteFailed(code);
            }
        }
    };

    /**
     * Reads the sync state once here to seed initialLoad.
     */
    public SelectGamePresenter(GameDetailCallback view) {
        this.view = view;
        mUnbindJniOnPause = false;
        initialLoad = CoreModuleHolder.getInstance().getGameAssistantManager().isGameCategoryNeverSynced();
    }

    @Override
    public void selectGame(long id, String name) {
        unionId = id;
        unionName = name;
    }

    @Override
    public void setGameLoading(boolean bLoading) {
        // Ignores its argument and always turns on joined-game filtering.
        filterJoined = true;
    }

    @Override
    public void setEditable(boolean bEditState) {
        selectedMode = bEditState;
    }

    @Override
    public void loadGames() {
        // Without network the view gets onNoNetwork and nothing is fetched. With network,
        // attributes are fetched, and each positive count fetches again, until a fetch reports
        // zero or less. The first such pass while initialLoad is set only clears the flag; later
        // ones build the list off the UI thread and deliver it on the UI thread.
        if (isReadyToUse(false)) {
            CoreModuleHolder.getInstance().getGameAssistantManager().fetchSelectGameAttrs(new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int status, Object result) {
                    // The result is cast to Integer and unboxed for the comparison below.
                    Integer count = (Integer) result;
                    if (view != null) {
                        view.onGameAttrsFetched(count);
                    }
                    if (count > 0) {
                        // 数量大于0时再拉取一次
                        loadGames();
                    } else if (initialLoad) {
                        initialLoad = false;
                    } else {
                        // GameListLoader runs on a background thread; GameListContinuation runs on
                        // the UI thread executor, so the view is updated there.
                        Task.callInBackground(new GameListLoader(SelectGamePresenter.this)).continueWith(new GameListContinuation(SelectGamePresenter.this), Task.UI_THREAD_EXECUTOR, null);
                    }
                }
            });
        } else if (view != null) {
            view.onNoNetwork();
        }
    }

    /**
     * Ranks a server language: 100 for the device language, 50 for en, 0 for empty or anything
     * else. The en check comes second, so with device key en an en server gets 50. Example with
     * device key fr: fr scores 100, en 50, de 0.
     */
    static int languageScore(String lang, String atDefaultLang) {
        // 请以当前设备使用语言的服务器为主。
        // 如果没有，就拉取美服的游戏（如果美服有的话）。
        // 如果没有，就使用其它语言的服务器。
        int score = 0;
        if (!TextUtils.isEmpty(lang)) {
            if (lang.equals(atDefaultLang)) {
                score = 100;
            }
            if (lang.equals("en")) {
                score = 50;
            }
        }
        return score;
    }

    @Override
    public void resetSelection() {
        // Sets initialLoad again and reloads, so the next finished fetch only clears the flag
        // instead of building the list.
        initialLoad = true;
        loadGames();
    }

    @Override
    public List<SelectGameBean> searchGames(String pcKey) {
        // Returns null for a null or empty key, otherwise a list that may be empty.
        List<SelectGameBean> selBeans = null;
        if (!TextUtils.isEmpty(pcKey)) {
            String defaultLangKey = LanguageUtil.getLanguageKey(getAppContext());
            List<SelectGameBean> games = new ArrayList<SelectGameBean>();

            List<SelectGameDetail> beans = CoreModuleHolder.getInstance().getGameAssistantManager().searchSelectGameDetails(pcKey, null);
            if (beans != null && beans.size() > 0) {
                // Key of each kept result mapped to its language: belong id as text for simple
                // servers, game id otherwise, so only one result survives per game or server id.
                HashMap<String, String> idMaps = new HashMap<>();
                for(SelectGameDetail bean: beans) {
                    String lang = null;
                    if (bean.getIIsSimpleServer() == 1) {
                        lang = idMaps.get(String.valueOf(bean.getIGameBeloneId()));
                    } else {
                        lang = idMaps.get(bean.getPcGameId());
                    }
                    // A bean whose key is already kept replaces the kept result only if its
                    // language scores strictly higher: the older result is removed, searching from
                    // the end, and the new one is appended below. Equal or lower scores are
                    // skipped. Example with device key ja: en is kept (50), a later ja replaces it
                    // (100), and a later ko is skipped (0).
                    if (lang != null) {
                        if (languageScore(lang, defaultLangKey) < languageScore(bean.getPcLang(), defaultLangKey)) {
                            // 删除掉数组里面这个对象，再重新添加
                            if (bean.getIIsSimpleServer() == 1) {
                                idMaps.put(String.valueOf(bean.getIGameBeloneId()), bean.getPcLang());
                                for (int nIndex = games.size() - 1; nIndex >= 0; nIndex--) {
                                    if (games.get(nIndex).getGameDetail().getIGameBeloneId().longValue() == bean.getIGameBeloneId().longValue()) {
                                        games.remove(nIndex);
                                        break;
                                    }
                                }
                            } else {
                                idMaps.put(bean.getPcGameId(), bean.getPcLang());
                                for (int nIndex = games.size() - 1; nIndex >= 0; nIndex--) {
                                    if (games.get(nIndex).getGameDetail().getPcGameId().equals(bean.getPcGameId())) {
                                        games.remove(nIndex);
                                        break;
                                    }
                                }
                            }
                        } else {
                            continue;
                        }
                    } else {
                        if (bean.getIIsSimpleServer() == 1) {
                            idMaps.put(String.valueOf(bean.getIGameBeloneId()), bean.getPcLang());
                        } else
                            idMaps.put(bean.getPcGameId(), bean.getPcLang());
                    }

                    // Each kept detail becomes its own bean, showing the detail's name, small
                    // image and game id rather than category info.
                    SelectGameBean gb = new SelectGameBean();
                    gb.bShowButton = true;

                    gb.setGameDetail(bean);
                    gb.displayName = bean.getPcGameName();
                    gb.displayAvatar = bean.getPcSmallImgUrl();
                    gb.pkgId = bean.getPcGameId();

                    games.add(gb);
                }
            }

            selBeans = games;
        }
        return selBeans;
    }

    @Override
    public SelectGameDetail getGameDetail2(String pcGameId) {
        GameAssistantManager manager = CoreModuleHolder.getInstance().getGameAssistantManager();
        // Returns the stored detail with this game id that has the highest recommend weight, or
        // null for an empty id or when no row matches.
        if (!TextUtils.isEmpty(pcGameId)) {
            SelectGameDetailDao dao = manager.getSelectGameDetailDao();
            WhereCondition condition = SelectGameDetailDao.Properties.PcGameId.eq(pcGameId);
            List<SelectGameDetail> list = dao.queryBuilder().where(condition).orderDesc(SelectGameDetailDao.Properties.IRecommendWeight)
                    .build().list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    @Override
    public void setGameDetail(long unionId, SelectGameDetail detail) {
        // A null detail reports onGameCreated without any request; with no network the view gets
        // onNoNetwork.
        if (detail != null) {
            if (isReadyToUse(false)) {
                UnionModule module = CoreModuleHolder.getInstance().getUnionModule();
                // The listener is added before the update so the result callback reaches it; it
                // removes itself once called.
                module.addListener(unionListener);
                module.updateGameInfo(unionId, detail.getPcGameName(), detail.getPcGameId(), detail.getPcSmallImgUrl(), null);
            } else if (view != null) {
                view.onNoNetwork();
            }
        } else if (view != null) {
            view.onGameCreated();
        }
    }

    @Override
    public void setGameName(long groupId, String gameName, boolean isSave) {
        // A positive group id adds that game by id; otherwise the name is saved through
        // setUserGame with the same id and true.
        if (groupId > 0) {
            CoreModuleHolder.getInstance().getAccountManager().addGameById(
                    groupId, new ResultCallback(getApiRecycler()) {

                        @Override
                        public void onResult(int errCode, Object data) {
                            if (0 == errCode) {
                                // On success, and only with network, the user's game list is
                                // refreshed; the refresh callback is empty, so nothing waits on
                                // it.
                                boolean networkConnected = isReadyToUse(false);
                                String loginName = CoreModuleHolder
                                        .getInstance()
                                        .getAccountModule()
                                        .getUserName();
                                if (networkConnected) {
                                    CoreModuleHolder.getInstance().getAccountManager()
                                            .getUserGames(loginName,
                                                    new ResultCallback(getApiRecycler()) {
                                                        @Override
                                                        public void onResult(
                                                                int status,
                                                                Object result) {
                                                        }
                                                    });
                                }
                            }

                            // The view gets the error code and isSave whether the call succeeded
                            // or not.
                            if (view != null) {
                                view.onSelectResult(errCode, isSave);
                            }
                        }
                    });
        } else {
            // Same success and reporting steps as the add-by-id path.
            CoreModuleHolder.getInstance().getAccountManager().setUserGame(groupId, gameName, true,
                    new ResultCallback(getApiRecycler()) {

                        @Override
                        public void onResult(int errCode, Object data) {
                            if (0 == errCode) {
                                boolean networkConnected = isReadyToUse(false);
                                String loginName = CoreModuleHolder
                                        .getInstance()
                                        .getAccountModule()
                                        .getUserName();
                                if (networkConnected) {
                                    CoreModuleHolder.getInstance().getAccountManager()
                                            .getUserGames(loginName,
                                                    new ResultCallback(getApiRecycler()) {
                                                        @Override
                                                        public void onResult(
                                                                int status,
                                                                Object result) {
                                                        }
                                                    });
                                }
                            }

                            if (view != null) {
                                view.onSelectResult(errCode, isSave);
                            }
                        }
                    });
        }
    }

    @Override
    public void openGameDetail(Activity context, SelectGameDetail detail) {
        // Passes the detail's package and download url; detail must not be null because it is
        // dereferenced directly.
        ClipboardUtils.openAppOrStore(context, detail.getPcGamePkg(), detail.getPcGameDownloadUrl());
    }

    @Override
    public boolean hasSelectedGame() {
        // Reports initialLoad: true until a finished load pass or setGameVisibility(true, …)
        // clears it, and true again after resetSelection.
        return initialLoad;
    }

    @Override
    public void setGameVisibility(boolean isLast, int type) {
        // isLast clears initialLoad so that the next finished load builds the list; type is stored
        // for GameListLoader. Categories are then fetched, and the returned status goes to
        // view.onLoadFailed whatever its value.
        if (isLast) {
            initialLoad = false;
        }
        listType = type;
        CoreModuleHolder.getInstance().getGameAssistantManager().fetchGameCategories(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int status, Object result) {
                if (view != null) {
                    view.onLoadFailed(status);
                }
            }
        });
    }
}
