/*
 * Keeps a local table of games fetched from the server and a table of game bindings per account,
 * and answers lookups on them. fetchGameList replaces the whole game table on each successful
 * reply. It can then call notifyUnboundGames, which uses buildGameInfoBean to find installed games
 * with no binding for the current account and sets a config flag when any remain after the stored
 * filter. findBindGameInfo maps a sub-game or item id to one game id, then to its binding row.
 * Both binding lookups leave out rows whose sync state is 4.
 */
package com.syvitia.im.core.module.account;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GameInfoItem;
import com.syvitia.android.im.core.request.GetGameListRequest;
import com.syvitia.android.im.core.response.GetGameListResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.BindGameInfoDao;
import com.syvitia.im.core.dao.GameInfoDao;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.account.model.GameInfoBean;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GameInfoModule extends ListenerModule {

    /**
     * 100 in debug builds and 1 otherwise.
     */
    public static final int GAME_QUERY_LIMIT = AppConfig.isDebug ? 100 : 1;

    /**
     * Sends the game list request and returns what sendRequest returns; the list built in transfer
     * goes to the callback. On a non-zero errCode the stored table is left as it is and the
     * callback gets an empty list.
     */
    public final int fetchGameList(ResultCallback<ArrayList<GameInfo>> callback, boolean isNeedShowCheckFilterBindGame) {
        GetGameListRequest request = new GetGameListRequest();
        return
                ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameList, request, new TransferCallback(callback) {
                    @Override
                    protected final Object transfer(int errCode, String errMsg, int responseCmdId, Object responseObject) {
                        final GetGameListResponse response = (GetGameListResponse) responseObject;

                        List<GameInfo> gameInfos = new ArrayList<GameInfo>();
                        if (errCode == 0) {
                            // A zero or negative count still clears the table, so the local list
                            // matches a server that has no games.
                            if (response.iCount > 0) {
                                for (GameInfoItem gameInfoItem : response.ptGameList) {
                                    final GameInfo gameInfo = new GameInfo();
                                    gameInfo.setGameId(gameInfoItem.tGameId.pcBuff);
                                    gameInfo.setGameName(gameInfoItem.tGameName.pcBuff);
                                    gameInfo.setGameIcon(gameInfoItem.tGameIcon.pcBuff);
                                    gameInfo.setGameDownloadUrl(gameInfoItem.tGameDownloadUrl.pcBuff);
                                    gameInfo.setGamePkg(gameInfoItem.tGamePkg.pcBuff);
                                    gameInfo.setGamePro(gameInfoItem.tGamePro.pcBuff);
                                    gameInfo.setSupportVersion(gameInfoItem.iGameMinVersion);
                                    gameInfo.setSubGameId(gameInfoItem.tSubGameId.pcBuff);
                                    gameInfo.setGameItemId(gameInfoItem.tGameItemId.pcBuff);
                                    gameInfo.setGameLan(gameInfoItem.tGameLan.pcBuff);
                                    gameInfo.setIPlayerCount(gameInfoItem.iPlayerCount);
                                    gameInfos.add(gameInfo);
                                }
                                // Old rows are deleted before the new ones are inserted, so games
                                // dropped on the server do not linger locally.
                                deleteAllGameInfos();
                                getGameInfoDao().insertOrReplaceInTx(gameInfos);

                                // Runs after the insert, so the unbound check reads the list just
                                // stored.
                                if (isNeedShowCheckFilterBindGame) {
                                    notifyUnboundGames();
                                }
                            } else {
                                deleteAllGameInfos();
                            }
                        }

                        return gameInfos;
                    }
                });
    }

    /**
     * Sets show_check_filter_bindgame to true when at least one installed, unbound game remains
     * after filtering. It never sets the flag back to false.
     */
    public final void notifyUnboundGames() {
        final GameInfoBean gameInfoBean = core.getGameInfoModule().buildGameInfoBean();

        if (gameInfoBean.unBindGameInfos != null && gameInfoBean.unBindGameInfos.size() > 0) {
            MingleConfig mgConf = MingleConfig.getInstance();
            List<GameInfo> filterDatas = new ArrayList<>();
            // The filter is one config string of package names joined by ##. An empty string
            // splits into a single empty entry, which the isEmpty check skips, so every game is
            // kept.
            String check_filter_bindgame = mgConf.getString("check_filter_bindgame", "");
            final String filterGames[] = check_filter_bindgame.split("##");

            // Keep only installed, unbound games whose package is not in the stored filter list
            for (GameInfo gameInfo : gameInfoBean.unBindGameInfos) {
                boolean isFilterOut = true;
                for (String filterGamePkg : filterGames) {
                    if (!TextUtils.isEmpty(filterGamePkg) && filterGamePkg.equals(gameInfo.getGamePkg())) {
                        isFilterOut = false;
                        break;
                    }
                }

                if (isFilterOut) {
                    filterDatas.add(gameInfo);
                }
            }

            if (filterDatas.size() > 0) {
                mgConf.putBoolean2("show_check_filter_bindgame", true);
                mgConf.apply();
            }
        }
    }

    public static List<GameInfo> getAllGameInfos() {
        return getGameInfoDao().queryBuilder().build().list();
    }

    public static List<GameInfo> queryGameInfosByItemId(String itemId) {
        final org.greenrobot.greendao.query.WhereCondition itemWhere = GameInfoDao.Properties.GameItemId.eq(itemId);
        return getGameInfoDao().queryBuilder().where(itemWhere).build().list();
    }

    /**
     * Looks up games by subGameId first and falls back to itemId only when that finds nothing.
     * Returns null when neither finds a game, when the matches carry more than one game id, or
     * when no binding row exists. For example, matches with ids a, a resolve to a, while a, b
     * return null.
     */
    public static BindGameInfo findBindGameInfo(String itemId, String subGameId) {
        final org.greenrobot.greendao.query.QueryBuilder<GameInfo> queryBuilder = getGameInfoDao().queryBuilder();

        List<GameInfo> gameInfos = null;

        if (subGameId != null) {
            final org.greenrobot.greendao.query.WhereCondition subIdWhere = GameInfoDao.Properties.SubGameId.eq(subGameId);
            gameInfos = queryBuilder.where(subIdWhere).build().list();
        }

        if ((gameInfos == null || gameInfos.size() == 0) && itemId != null) {
            final org.greenrobot.greendao.query.WhereCondition itemIdWhere = GameInfoDao.Properties.GameItemId.eq(itemId);
            // A fresh builder is used because calling where on the first builder would add the
            // item condition to the sub-game condition.
            gameInfos = getGameInfoDao().queryBuilder().where(itemIdWhere).build().list();
        }

        if (gameInfos == null || gameInfos.isEmpty()) {
            return null;
        }

        String defualtGameId = null;
        for (int i = 0; i < gameInfos.size(); i++) {
            GameInfo gameInfo = gameInfos.get(i);
            if (defualtGameId == null) {
                defualtGameId = gameInfo.getGameId();
            } else {
                if (!gameInfo.getGameId().equals(defualtGameId)) {
                    LogUtils.error("BindGameModule", "same belongid bind double gameIds");
                    return null;
                }
            }
        }

        if (defualtGameId != null) {
            BindGameInfo bindGameInfo = null;
            final org.greenrobot.greendao.query.WhereCondition gameIdWhere = BindGameInfoDao.Properties.GameId.eq(defualtGameId);
            // This lookup filters on game id alone, not on account, so rows for any account can
            // match. When several do, the first one returned is used after the log line.
            final org.greenrobot.greendao.query.WhereCondition bindStateWhere = BindGameInfoDao.Properties.SyncDataState.notEq(4);
            final List<BindGameInfo> bindGameInfos = getBindGameInfoDao().queryBuilder().where(gameIdWhere, bindStateWhere).build().list();

            int sizeCount = bindGameInfos.size();
            // The log fires on zero matches as well as on several; only the zero case returns
            // null.
            if (sizeCount > 1 || sizeCount == 0) {
                LogUtils.error("BindGameModule", "same gameId bind double accountids");
            }

            if (sizeCount > 0) {
                bindGameInfo = bindGameInfos.get(0);
            }
            return bindGameInfo;
        }

        return null;
    }

    /**
     * Package-visible so the bind callback can write the table. It is reached through a different
     * holder than the game table.
     */
    static BindGameInfoDao getBindGameInfoDao() {
        return CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().bindGameInfoDao;
    }

    private static GameInfoDao getGameInfoDao() {
        return CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.gameInfoDao;
    }

    /**
     * Splits the stored games by whether the current account has a binding row with a matching
     * game id, ignoring rows in state 4. Unbound games go to unBindGameInfos only when their
     * package is installed, while uninstalledGameInfos receives every unbound game, installed or
     * not. The binding rows and the full game list are returned as they were read.
     */
    public final GameInfoBean buildGameInfoBean() {
        GameInfoBean gameInfoBean = new GameInfoBean();
        List<GameInfo> unBindGameInfos = new ArrayList<>();
        List<GameInfo> uninstalledGameInfos = new ArrayList<>();

        int accountId = core.getAccountModule().getCurrentUserId();
        final org.greenrobot.greendao.query.WhereCondition accountIdWhere = BindGameInfoDao.Properties.AccountId.eq(String.valueOf(accountId));
        final org.greenrobot.greendao.query.WhereCondition dataStateWhere = BindGameInfoDao.Properties.SyncDataState.notEq(4);
        List<BindGameInfo> bindGameInfos = getBindGameInfoDao().queryBuilder().where(accountIdWhere, dataStateWhere).build().list();
        List<GameInfo> allGameInfos = getAllGameInfos();
        // An empty game table leaves both derived lists empty.
        if (allGameInfos != null && allGameInfos.size() > 0) {
            for (GameInfo gameInfo : allGameInfos) {
                if (gameInfo == null)
                    continue;
                String currentGameId = gameInfo.getGameId();
                boolean isBinded = false;
                for (BindGameInfo bindGameInfo : bindGameInfos) {
                    // Binding rows that are null or have no game id never count as a match.
                    if (bindGameInfo == null || TextUtils.isEmpty(bindGameInfo.getGameId()))
                        continue;
                    if (bindGameInfo.getGameId().equals(currentGameId)) {
                        isBinded = true;
                        break;
                    }
                }
                if (!isBinded) {
                    final boolean isInstalled = AppUtil.isAppInstalled(getAppContext(), gameInfo.getGamePkg());
                    if (isInstalled)
                        unBindGameInfos.add(gameInfo);
                    uninstalledGameInfos.add(gameInfo);
                }
            }
        }

        gameInfoBean.unBindGameInfos = unBindGameInfos;
        gameInfoBean.uninstalledGameInfos = uninstalledGameInfos;
        gameInfoBean.bindGameInfos = bindGameInfos;
        gameInfoBean.loationGameInofs = allGameInfos;
        return gameInfoBean;
    }

    /**
     * Deletes every binding row for this game and account with no state filter, so rows in state 4
     * are removed too. greenDAO's delete without detaching leaves any cached entity objects in
     * place.
     */
    public static void deleteBindGameInfo(String gameId, String accountId) {
        final org.greenrobot.greendao.query.WhereCondition gameIdWhere = BindGameInfoDao.Properties.GameId.eq(gameId);
        final org.greenrobot.greendao.query.WhereCondition accountIdWhere = BindGameInfoDao.Properties.AccountId.eq(accountId);
        getBindGameInfoDao().queryBuilder().where(gameIdWhere, accountIdWhere).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAllGameInfos() {
        getGameInfoDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Sets the sync state of matching rows to 0 with raw SQL. The game id is always a condition;
     * account and game user are added only when non-empty. Rows in state 4 are excluded only if
     * one of those two was added, so a call with both empty resets every row for the game.
     */
    public static void markBindGameInfosUnsynced(String gameId, String accountId, String gameUser, int state) {
        BindGameInfoDao dao = getBindGameInfoDao();
        StringBuilder sb = new StringBuilder();
        // Values are quoted into the SQL, so single quotes are doubled
        sb.append("update ").append(BindGameInfoDao.TABLENAME);
        sb.append(" set ").append(BindGameInfoDao.Properties.SyncDataState.columnName).append("=0");
        sb.append(" where ").append(BindGameInfoDao.Properties.GameId.columnName).append("='").append(String.valueOf(gameId).replace("'", "''")).append("'");
        if (!TextUtils.isEmpty(accountId))
            sb.append(" and ").append(BindGameInfoDao.Properties.AccountId.columnName).append("='").append(accountId.replace("'", "''")).append("'");
        if (!TextUtils.isEmpty(gameUser))
            sb.append(" and ").append(BindGameInfoDao.Properties.GameUserId.columnName).append("='").append(gameUser.replace("'", "''")).append("'");
        if (!TextUtils.isEmpty(accountId) || !TextUtils.isEmpty(gameUser))
            sb.append(" and ").append(BindGameInfoDao.Properties.SyncDataState.columnName).append(" != 4");
        dao.update(sb.toString());
    }
}
