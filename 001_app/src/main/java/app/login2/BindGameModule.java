/*
 * Keeps the device's copy of known games and of game-account bindings in two greenDAO tables, and
 * talks to the server about them. fetchGameList and bindGame send requests whose answers go to
 * GameListCallback and BindGameHandler, each given this module and the caller's CacheHolder. The
 * query methods read the tables afresh on each call, and several reads of the bind table skip rows
 * whose sync state is 4. buildGameInfoBean splits the games into bound and unbound for the current
 * user, and checkUnbindGameFilter turns that split into a preference flag.
 */
package app.login2;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.BindGameRequest;
import com.syvitia.android.im.core.request.GetGameListRequest;
import com.syvitia.android.im.core.response.BindGameResponse;
import com.syvitia.im.core.dao.BindGameInfoDao;
import com.syvitia.im.core.dao.GameInfoDao;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.model.GameInfoBean;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.listener.CacheHolder;
import app.listener.bind.BindGameListener;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreHolder;
import app.task.listener.ListenerTask;
import app.util.AppDebugFlags;
import com.syvitia.util2.AppUtil;
import app.util.Logger;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class BindGameModule extends CallbackPresenter<BindGameListener> {

    /**
     * 100 in release builds and 1 otherwise, fixed once when the class loads.
     */
    public static final int maxRetries = (AppDebugFlags.release ? 100 : 1);

    /**
     * 获取BindGameInfo表DAO
     */
    public static BindGameInfoDao bindGameInfoDao() {
        // Resolved through CoreHolder on every call; no DAO is kept in a field, and the same holds
        // for the GameInfo DAO below.
        return CoreHolder.getOrCreate().getDatabase().getBindGameSession().getBindGameInfoDao();
    }

    /**
     * 获取GameInfo表DAO
     */
    public static GameInfoDao gameInfoDao() {
        return CoreHolder.getOrCreate().getDatabase().getGameSession().getGameInfoDao();
    }

    /**
     * 请求游戏列表
     */
    public int requestGameList(CacheHolder<ArrayList<GameInfo>> cacheHolder) {
        return fetchGameList(cacheHolder, false);
    }

    /**
     * 刷新游戏列表
     */
    public int refreshGameList(CacheHolder<ArrayList<GameInfo>> cacheHolder) {
        return fetchGameList(cacheHolder, true);
    }

    /**
     * Both public entry points end here. The request carries no fields, and refresh is not sent to
     * the server: it only reaches GameListCallback along with cacheHolder. The result is whatever
     * ApiManager.sendRequest returns.
     */
    public final int fetchGameList(CacheHolder<ArrayList<GameInfo>> cacheHolder, boolean refresh) {
        GetGameListRequest request = new GetGameListRequest();
        return ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameList, request, new GameListCallback(this, cacheHolder, refresh));
    }

    public int bindGame(String gameId, String accountId, String verifyKey, int optCode,
                        String iggId,
                        String gameAccountId, String subGameId, String verifyGameId,
                        CacheHolder<BindGameResponse> cacheHolder) {
        // Only gameId, accountId, verifyKey, optCode, subGameId and verifyGameId go into the
        // request; iggId and gameAccountId reach only BindGameHandler, together with optCode,
        // gameId and accountId.
        BindGameRequest request = new BindGameRequest();
        request.pcGameId = gameId;
        request.pcAccountId = accountId;
        request.pcToken = verifyKey;
        request.iOptCode = optCode;
        request.pcSubGameId = subGameId;
        request.pcVerifyGameId = verifyGameId;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_BindGame, request,
                new BindGameHandler(this, cacheHolder, optCode, gameId, accountId, gameAccountId, iggId));
    }

    /**
     * Builds one raw UPDATE for the bind table with the values written into the SQL text. gameId
     * goes through String.valueOf, so a null becomes the text null. Example: gameId "g1",
     * accountId "7", empty iggId and syncState 3 set the state column to 3 where the game id is
     * 'g1', the account id is '7' and the state is not 4.
     */
    public void updateSyncState(String gameId, String accountId, String iggId, int syncState) {
        BindGameInfoDao biDao = bindGameInfoDao();
        StringBuilder sb = new StringBuilder();
        sb.append("update ").append(BindGameInfoDao.TABLENAME);
        sb.append(" set ").append(BindGameInfoDao.Properties.SyncDataState.columnName);
        sb.append("=").append(syncState);
        sb.append(" where ");
        // 单引号转义，防止SQL注入
        sb.append(BindGameInfoDao.Properties.GameId.columnName).append("='").append(String.valueOf(gameId).replace("'", "''")).append("'");
        if (!TextUtils.isEmpty(accountId)) {
            sb.append(" and ").append(BindGameInfoDao.Properties.AccountId.columnName).append("='").append(accountId.replace("'", "''")).append("'");
        }
        if (!TextUtils.isEmpty(iggId)) {
            sb.append(" and ").append(BindGameInfoDao.Properties.GameUserId.columnName).append("='").append(iggId.replace("'", "''")).append("'");
        }
        // Rows in state 4 are left alone only when the update is narrowed by account or game user
        // id; with both empty, every row of the game is set, whatever its state.
        if (!TextUtils.isEmpty(accountId) || !TextUtils.isEmpty(iggId)) {
            sb.append(" and ").append(BindGameInfoDao.Properties.SyncDataState.columnName).append(" != ").append(4);
        }
        biDao.executeUpdate(sb.toString());
    }

    /**
     * 找出已绑定过的相关信息
     *
     * @param gameItemId gameItemId
     * @param gameId     gameId
     * @return 绑定过的信息，没绑定过则返回null
     */
    public BindGameInfo findBindGameInfo(String gameItemId, String gameId) {
        // The lookup has two steps: first games whose SubGameId equals gameId, then, only if that
        // finds nothing and gameItemId is given, games whose GameItemId equals gameItemId.
        QueryBuilder<GameInfo> qb = gameInfoDao().queryBuilder();
        List<GameInfo> gameInfoList = null;
        if (gameId != null) {
            qb.where(GameInfoDao.Properties.SubGameId.eq(gameId));
            gameInfoList = qb.list();
        }
        if ((gameInfoList == null || gameInfoList.size() == 0) && gameItemId != null) {
            // A fresh builder is needed because where() adds to the conditions already on the
            // builder it is called on.
            qb = gameInfoDao().queryBuilder();
            qb.where(GameInfoDao.Properties.GameItemId.eq(gameItemId));
            gameInfoList = qb.list();
        }
        if (gameInfoList != null && !gameInfoList.isEmpty()) {
            String commonGameId = null;
            // All matched games must share one game id; two different ids log an error and return
            // null. Example: rows with ids A, A give A; rows A, B give null.
            for (int index = 0; index < gameInfoList.size(); index++) {
                GameInfo gameInfo = gameInfoList.get(index);
                if (commonGameId == null) {
                    commonGameId = gameInfo.getGameId();
                } else {
                    if (!gameInfo.getGameId().equals(commonGameId)) {
                        Logger.logError("BindGameModule", "same belongid bind double gameIds");
                        return null;
                    }
                }
            }

            if (commonGameId != null) {
                QueryBuilder<BindGameInfo> bindQb = bindGameInfoDao().queryBuilder();
                bindQb.where(BindGameInfoDao.Properties.GameId.eq(commonGameId),
                        BindGameInfoDao.Properties.SyncDataState.notEq(4));
                List<BindGameInfo> bindGameInfo = bindQb.list();
                // Zero rows and several rows are both logged; with several, the first row returned
                // wins.
                if (bindGameInfo.size() > 1 || bindGameInfo.size() == 0) {
                    Logger.logError("BindGameModule", "same gameId bind double iggids");
                }
                if (bindGameInfo.size() > 0) {
                    return bindGameInfo.get(0);
                }
            }
        }
        return null;
    }

    public void checkUnbindGameFilter() {
        // The split into bound and unbound games is rebuilt from the tables on every call.
        GameInfoBean gameInfoBean = host.getBindGameModule().buildGameInfoBean();
        if (gameInfoBean == null) {
            return;
        }
        List<GameInfo> filterGameInfos = gameInfoBean.unBindGameInfos;
        if (filterGameInfos == null || filterGameInfos.size() <= 0) {
            return;
        }

        PrefsConfig prefsConfig = MingleConfig.getInstance();

        List<GameInfo> filterNoShowGameInfos = new ArrayList<GameInfo>();
        // The preference holds package names joined by ##; empty pieces are skipped by the check
        // below and never match.
        String noShowStr = prefsConfig.getString("check_filter_bindgame", "");
        String[] noShowArr = noShowStr.split("##");

        boolean show;
        // Keeps each installed unbound game whose package is not in that list. Example: stored
        // "p1##p2" with unbound games p1 and p3 leaves p3, so the flag gets set.
        for (GameInfo uinbindGameInfo : gameInfoBean.unBindGameInfos) {
            show = true;
            for (String gamePkgId : noShowArr) {
                if (!TextUtils.isEmpty(gamePkgId)
                        && gamePkgId.equals(uinbindGameInfo.getGamePkg())) {
                    show = false;
                    break;
                }
            }

            if (show) {
                filterNoShowGameInfos.add(uinbindGameInfo);
            }
        }

        // The flag is only ever set to true here, never cleared, and only when at least one
        // unbound game is left after filtering.
        if (filterNoShowGameInfos.size() > 0) {
            // 显示过滤过的未绑定游戏
            prefsConfig.putBoolean2("show_check_filter_bindgame", true);
            prefsConfig.applyChanges();
        }
    }

    public void clearGameInfos() {
        // Deletes every GameInfo row; executeDeleteWithoutDetachingEntities leaves entities
        // already loaded in the session's identity scope in place.
        gameInfoDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public GameInfoBean buildGameInfoBean() {
        GameInfoBean gameInfoBean = new GameInfoBean();

        List<GameInfo> unbindGameInfos = new ArrayList<GameInfo>();
        List<GameInfo> uninstalledGameInfos = new ArrayList<GameInfo>();

        List<BindGameInfo> bindGameInfos = getBoundGameInfos();
        List<GameInfo> gameInfos = getAllGameInfos();

        if (gameInfos != null && gameInfos.size() > 0) {
            boolean unbind;

            // A game counts as bound when any bind row of the current user with state other than 4
            // has the same game id; the bind list is walked once for each game.
            for (GameInfo gameInfo : gameInfos) {
                if (gameInfo == null) {
                    continue;
                }

                String gameId = gameInfo.getGameId();
                unbind = true;
                for (BindGameInfo bindGameInfo : bindGameInfos) {
                    if (bindGameInfo != null && !TextUtils.isEmpty(bindGameInfo.getGameId()) &&
                            bindGameInfo.getGameId().equals(gameId)) {
                        unbind = false;
                        break;
                    }
                }

                if (unbind) {
                    // 检查应用是否安装
                    String pkgName = gameInfo.getGamePkg();
                    // unBindGameInfos gets only unbound games whose package is installed, while
                    // uninstalledGameInfos below gets every unbound game. Example: unbound p1
                    // (installed) and p2 (not) give [p1] and [p1, p2].
                    if (AppUtil.isAppInstalled(getContext(), pkgName)) {
                        unbindGameInfos.add(gameInfo);
                    }
                    // 取所有未绑定游戏
                    uninstalledGameInfos.add(gameInfo);
                }
            }
        }
        gameInfoBean.unBindGameInfos = unbindGameInfos;
        gameInfoBean.uninstalledGameInfos = uninstalledGameInfos;

        gameInfoBean.bindGameInfos = bindGameInfos;
        // Holds all game rows as read, bound or not.
        gameInfoBean.loationGameInofs = gameInfos;

        return gameInfoBean;
    }

    public List<BindGameInfo> getBoundGameInfos() {
        int accountId = host.getAccountModule().getCurrentUserId();

        // The user id is an int but the column holds text, so it is compared as its decimal
        // string; rows in sync state 4 are left out.
        WhereCondition accountIdCond = BindGameInfoDao.Properties.AccountId.eq(String.valueOf(accountId));
        WhereCondition stateCond = BindGameInfoDao.Properties.SyncDataState.notEq(4);

        QueryBuilder<BindGameInfo> qb = bindGameInfoDao().queryBuilder();
        qb.where(accountIdCond, stateCond);

        return qb.build().list();
    }

    public List<BindGameInfo> getPendingUnbindInfos() {
        int accountId = host.getAccountModule().getCurrentUserId();

        WhereCondition accountIdCond = BindGameInfoDao.Properties.AccountId.eq(String.valueOf(accountId));
        // Same account filter as getBoundGameInfos, but keeps only rows in sync state 5.
        WhereCondition stateCond = BindGameInfoDao.Properties.SyncDataState.eq(5);

        QueryBuilder<BindGameInfo> qb = bindGameInfoDao().queryBuilder();
        qb.where(accountIdCond, stateCond);

        return qb.build().list();
    }

    public List<GameInfo> getAllGameInfos() {
        return gameInfoDao().queryBuilder().build().list();
    }

    public List<GameInfo> getGameInfosByItemId(String gameItemId) {
        WhereCondition gameItemIdCon = GameInfoDao.Properties.GameItemId.eq(gameItemId);
        QueryBuilder<GameInfo> gameInfoQb = gameInfoDao().queryBuilder();
        gameInfoQb.where(gameItemIdCon);
        return gameInfoQb.build().list();
    }

    public void DeleteBindInfo(String gameId, String iggId) {
        WhereCondition gameIdCon = BindGameInfoDao.Properties.GameId.eq(gameId);
        // The iggId argument is compared with the AccountId column, and every row matching both
        // conditions is deleted without detaching loaded entities.
        WhereCondition iggIdCon = BindGameInfoDao.Properties.AccountId.eq(iggId);
        QueryBuilder<BindGameInfo> qb = bindGameInfoDao().queryBuilder();
        qb.where(gameIdCon,iggIdCon);
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void invoke(BindGameModule requestHelper, ListenerTask task) {
        // Static form of requestHelper.attach(task).
        requestHelper.attach(task);
    }

    /** The game whose Android package is the one given, or null when no known game has it. */
    public GameInfo findGameByPkg(String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return null;
        }
        // limit(1) stops at the first match; with several games sharing a package, which one is
        // returned follows the database's row order, since no ordering is set.
        List<GameInfo> games = gameInfoDao().queryBuilder()
                .where(GameInfoDao.Properties.GamePkg.eq(packageName)).limit(1).build().list();
        return games.isEmpty() ? null : games.get(0);
    }
}
