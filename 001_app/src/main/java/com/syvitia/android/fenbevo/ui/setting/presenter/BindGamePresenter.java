/*
 * Presenter behind the game binding screen. loadBindGames asks the game info module to fetch the
 * game list and signals onBindLoaded or onLoadError. The screen then reads getGameInfoBean and
 * turns it into rows with buildGameInfoList. That method merges games that share an item id, marks
 * each row as bound, uninstalled or downloadable, and flags rows with several unbound child games.
 * bindGame sends a bind request whose reply is handed to BindGameCallback along with the anonymous
 * result callback.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.GameInfoData;
import com.syvitia.android.fenbevo.model.GameInfoType;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.BindGameRequest;
import com.syvitia.android.im.core.response.BindGameResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.GameInfoModule;
import com.syvitia.im.core.module.account.BindGameCallback;
import com.syvitia.im.core.module.account.model.GameInfoBean;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BindGamePresenter extends BaseSettingPresenter {
    public BindGameListener listener;

    private boolean pending = false;

    public BindGamePresenter(BindGameListener listener) {
        this.listener = listener;
    }

    public interface BindGameListener {
        void onBindLoaded();
        void onBindSuccess();
        void onUnbindSuccess();
        void onUnbindFailed();
        void onBindError(int status, long nLeft, String pcEmail);
        void onLoadError(int status);
    }

    /**
     * Empty: this presenter registers for no module events, so results arrive only through the
     * request callbacks.
     */
    @Override
    public void onActivityReady() {

    }

    public static GameInfoBean getGameInfoBean() {
        return CoreModuleHolder.getInstance().getGameInfoModule().buildGameInfoBean();
    }

    /**
     * Builds one GameInfoData per distinct game item id. Each row starts as DOWNLOAD. It becomes
     * BINDGAME if its game id appears in bindGameInfos, and the bound name is then copied onto the
     * GameInfo. Otherwise it becomes UNINSTALLEDGAME when AppUtil reports the package uninstalled.
     * Only the first row gets isFirstIndex, and which row is first follows dedupeByItemId's
     * HashMap order.
     */
    public List<GameInfoData> buildGameInfoList(GameInfoBean gameInfoBean) {
        List<GameInfoData> gameInfoDataList = new ArrayList<GameInfoData>();
        // The bean and both of its lists are dereferenced without checks, so callers must pass a
        // filled bean.
        List<GameInfo> locationGames = gameInfoBean.loationGameInofs;
        List<GameInfo> dedupeGames = dedupeByItemId(locationGames);
        int i = 0;
        for (GameInfo gameInfo : dedupeGames) {
            GameInfoData data = new GameInfoData();
            data.setType(GameInfoType.DOWNLOAD);
            boolean isMatch = false;
            for (BindGameInfo info : gameInfoBean.bindGameInfos) {
                // Bound entries with an empty game id are skipped, so an empty id never marks a
                // game as bound.
                if (!TextUtils.isEmpty(info.getGameId()) && info.getGameId().equals(gameInfo.getGameId())) {
                    gameInfo.setGameName(info.getGameName());
                    data.setType(GameInfoType.BINDGAME);
                    isMatch = true;
                    break;
                }
            }

            if (!isMatch) {
                if (AppUtil.isUninstalled(getAppContext(), gameInfo.getGamePkg())) {
                    data.setType(GameInfoType.UNINSTALLEDGAME);
                }
            }
            data.setGameInfo(gameInfo);
            if (i == 0) {
                data.setIsFirstIndex(true);
            }
            // 子游戏
            int num = 0;
            // Counts the entries sharing this row's item id, but takes back the row's own game
            // when it is bound. Example: item X has A (bound, chosen), B and C. A gives 1 then 0,
            // B gives 1, C gives 2.
            for (GameInfo gameInfo1 : locationGames) {
                if (gameInfo1.getGameItemId().equals(gameInfo.getGameItemId())) {
                    num ++;
                    for (BindGameInfo info : gameInfoBean.bindGameInfos) {
                        if (gameInfo1.getGameId().equals(gameInfo.getGameId())
                                && gameInfo1.getGameId().equals(info.getGameId())) {
                            num--;
                            break;
                        }
                    }
                }
            }
            // Flagged only when at least two entries remain counted. With bound A plus B the count
            // is 1, so the row is not flagged; adding C makes it 2.
            if (num > 1) {
                data.setIsOwnChild(true);
            }

            i++;
            gameInfoDataList.add(data);
        }

        return gameInfoDataList;
    }

    /**
     * Keeps one GameInfo per item id. The first entry seen is kept unless a later one has language
     * "en" (any case), which replaces it; among several "en" entries the last wins. Example:
     * [X/fr, X/en, Y/de] gives X/en and Y/de, in HashMap order rather than input order.
     */
    public static List<GameInfo> dedupeByItemId(List<GameInfo> gameInfoList) {
        List<GameInfo> gameInfos = new ArrayList<GameInfo>();
        Map<String, GameInfo> gamesMap = new HashMap<String, GameInfo>();
        for (GameInfo gameInfo : gameInfoList) {
            if (!gamesMap.containsKey(gameInfo.getGameItemId()) || (!TextUtils.isEmpty(gameInfo.getGameLan()) && gameInfo.getGameLan().toLowerCase().equals("en"))) {
                gamesMap.put(gameInfo.getGameItemId(), gameInfo);
            }
        }
        for (Map.Entry<String, GameInfo> entry : gamesMap.entrySet()) {
            gameInfos.add(entry.getValue());
        }

        return gameInfos;
    }

    /**
     * Returns the bean's own list, not a copy, when it has entries. A null bean, a null list or an
     * empty list each yield a new empty ArrayList, so the result is never null.
     */
    public static List<BindGameInfo> getBindGameInfos(GameInfoBean gameInfoBean) {
        List<BindGameInfo> bindGameInfos = new ArrayList<BindGameInfo>();
        if (gameInfoBean != null) {
            if (gameInfoBean.bindGameInfos != null && gameInfoBean.bindGameInfos.size() > 0) {
                bindGameInfos = gameInfoBean.bindGameInfos;
            }
        }

        return bindGameInfos;
    }

    /**
     * Builds the request from the game, account, token, opt code, sub-game and verify ids, then
     * sends it as MM_BindGame. email and gameKey do not go into the request; they are passed only
     * to BindGameCallback, together with the module, opt code, game id and account id.
     */
    public void bindGame(final String gameId, final String accountId, final String token, final int optCode, final String gameKey, final String email, String subGameId, String verifyGameId) {
        GameInfoModule gameInfoModule = CoreModuleHolder.getInstance().getGameInfoModule();
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int nReason, final Object result) {
                // On error, the response's iFlag is passed as onBindError's nLeft argument,
                // together with pcEmail.
                BindGameResponse resp = (BindGameResponse) result;
                if (nReason == 0) {
                    // The listener is called here without a null check, so it must be set before a
                    // bind is sent.
                    listener.onBindSuccess();
                } else {
                    LogUtils.errorLink("BindGamesPresenter bindGame onResult nCod: " + nReason + " optCode = " + optCode + " accountId = " + accountId + " gameId = " + gameId + " gameName = " + gameKey + " subGameId = " + subGameId + " verifyGameId = " + verifyGameId);
                    listener.onBindError(nReason, resp.iFlag, resp.pcEmail);
                }
            }
        };
        BindGameRequest request = new BindGameRequest();
        request.pcGameId = gameId;
        request.pcAccountId = accountId;
        request.pcToken = token;
        request.iOptCode = optCode;
        request.pcSubGameId = subGameId;
        request.pcVerifyGameId = verifyGameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_BindGame, request,
                new BindGameCallback(gameInfoModule, callback, optCode, gameId, accountId, email, gameKey));
    }

    /**
     * Only the reason is reported; the loaded games are read afterwards through getGameInfoBean.
     */
    public void loadBindGames() {
        GameInfoModule gameInfoModule = CoreModuleHolder.getInstance().getGameInfoModule();
        gameInfoModule.fetchGameList(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int nReason, final Object result) {
                if (nReason == 0) {
                    listener.onBindLoaded();
                } else {
                    listener.onLoadError(nReason);
                }
            }
        }, false);
    }

    /**
     * Returns the installed package's versionCode widened to long, or 0 when the lookup throws,
     * for example with NameNotFoundException for a package that is not installed.
     */
    public long getInstalledVersionCode(String pkgName) {
        long nVersion = 0;
        try {
            nVersion = getAppContext().getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            return nVersion;
        }

        return nVersion;
    }

}
