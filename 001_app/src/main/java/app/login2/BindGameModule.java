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

import k.c.b.d.k_2;
import k.c.b.d.m;

import java.util.ArrayList;
import java.util.List;

public class BindGameModule extends CallbackPresenter<BindGameListener> {

    public static final int maxRetries = (AppDebugFlags.release ? 100 : 1);

    /**
     * 获取BindGameInfo表DAO
     */
    public static BindGameInfoDao bindGameInfoDao() {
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

    public final int fetchGameList(CacheHolder<ArrayList<GameInfo>> cacheHolder, boolean refresh) {
        GetGameListRequest request = new GetGameListRequest();
        return ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameList, request, new GameListCallback(this, cacheHolder, refresh));
    }

    public int bindGame(String gameId, String accountId, String verifyKey, int optCode,
                        String iggId,
                        String gameAccountId, String subGameId, String verifyGameId,
                        CacheHolder<BindGameResponse> cacheHolder) {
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

    public void updateSyncState(String gameId, String accountId, String iggId, int syncState) {
        BindGameInfoDao biDao = bindGameInfoDao();
        StringBuilder sb = new StringBuilder();
        sb.append("update ").append(BindGameInfoDao.TABLENAME);
        sb.append(" set ").append(BindGameInfoDao.Properties.SyncDataState.Ddg);
        sb.append("=").append(syncState);
        sb.append(" where ");
        // 单引号转义，防止SQL注入
        sb.append(BindGameInfoDao.Properties.GameId.Ddg).append("='").append(String.valueOf(gameId).replace("'", "''")).append("'");
        if (!TextUtils.isEmpty(accountId)) {
            sb.append(" and ").append(BindGameInfoDao.Properties.AccountId.Ddg).append("='").append(accountId.replace("'", "''")).append("'");
        }
        if (!TextUtils.isEmpty(iggId)) {
            sb.append(" and ").append(BindGameInfoDao.Properties.GameUserId.Ddg).append("='").append(iggId.replace("'", "''")).append("'");
        }
        if (!TextUtils.isEmpty(accountId) || !TextUtils.isEmpty(iggId)) {
            sb.append(" and ").append(BindGameInfoDao.Properties.SyncDataState.Ddg).append(" != ").append(4);
        }
        biDao.hExecuteUpdate(sb.toString());
    }

    /**
     * 找出已绑定过的相关信息
     *
     * @param gameItemId gameItemId
     * @param gameId     gameId
     * @return 绑定过的信息，没绑定过则返回null
     */
    public BindGameInfo findBindGameInfo(String gameItemId, String gameId) {
        k_2<GameInfo> qb = gameInfoDao().pHb();
        List<GameInfo> gameInfoList = null;
        if (gameId != null) {
            qb.a(GameInfoDao.Properties.SubGameId.Kd(gameId));
            gameInfoList = qb.list();
        }
        if ((gameInfoList == null || gameInfoList.size() == 0) && gameItemId != null) {
            qb.a(GameInfoDao.Properties.GameItemId.Kd(gameItemId));
            gameInfoList = qb.list();
        }
        if (gameInfoList != null && !gameInfoList.isEmpty()) {
            String commonGameId = null;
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
                k_2<BindGameInfo> bindQb = bindGameInfoDao().pHb();
                bindQb.a(BindGameInfoDao.Properties.GameId.Kd(commonGameId),
                        BindGameInfoDao.Properties.SyncDataState.Pd(4));
                List<BindGameInfo> bindGameInfo = bindQb.list();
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
        String noShowStr = prefsConfig.getString("check_filter_bindgame", "");
        String[] noShowArr = noShowStr.split("##");

        boolean show;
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

        if (filterNoShowGameInfos.size() > 0) {
            // 显示过滤过的未绑定游戏
            prefsConfig.putBoolean2("show_check_filter_bindgame", true);
            prefsConfig.applyChanges();
        }
    }

    public void clearGameInfos() {
        gameInfoDao().pHb().yIb().uIb();
    }

    public GameInfoBean buildGameInfoBean() {
        GameInfoBean gameInfoBean = new GameInfoBean();

        List<GameInfo> unbindGameInfos = new ArrayList<GameInfo>();
        List<GameInfo> uninstalledGameInfos = new ArrayList<GameInfo>();

        List<BindGameInfo> bindGameInfos = getBoundGameInfos();
        List<GameInfo> gameInfos = getAllGameInfos();

        if (gameInfos != null && gameInfos.size() > 0) {
            boolean unbind;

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
        gameInfoBean.loationGameInofs = gameInfos;

        return gameInfoBean;
    }

    public List<BindGameInfo> getBoundGameInfos() {
        int accountId = host.getAccountModule().getAccountId();

        m accountIdCond = BindGameInfoDao.Properties.AccountId.Kd(String.valueOf(accountId));
        m stateCond = BindGameInfoDao.Properties.SyncDataState.Pd(4);

        k_2<BindGameInfo> qb = bindGameInfoDao().pHb();
        qb.a(accountIdCond, stateCond);

        return qb.build().list();
    }

    public List<BindGameInfo> getPendingUnbindInfos() {
        int accountId = host.getAccountModule().getAccountId();

        m accountIdCond = BindGameInfoDao.Properties.AccountId.Kd(String.valueOf(accountId));
        m stateCond = BindGameInfoDao.Properties.SyncDataState.Kd(5);

        k_2<BindGameInfo> qb = bindGameInfoDao().pHb();
        qb.a(accountIdCond, stateCond);

        return qb.build().list();
    }

    public List<GameInfo> getAllGameInfos() {
        return gameInfoDao().pHb().build().list();
    }

    public List<GameInfo> getGameInfosByItemId(String gameItemId) {
        m gameItemIdCon = GameInfoDao.Properties.GameItemId.Kd(gameItemId);
        k_2<GameInfo> gameInfoQb = gameInfoDao().pHb();
        gameInfoQb.a(gameItemIdCon);
        return gameInfoQb.build().list();
    }

    public void DeleteBindInfo(String gameId, String iggId) {
        m gameIdCon = BindGameInfoDao.Properties.GameId.Kd(gameId);
        m iggIdCon = BindGameInfoDao.Properties.AccountId.Kd(iggId);
        k_2<BindGameInfo> qb = bindGameInfoDao().pHb();
        qb.a(gameIdCon,iggIdCon);
        qb.yIb().uIb();
    }

    public static void invoke(BindGameModule requestHelper, ListenerTask task) {
        requestHelper.attach(task);
    }
}
