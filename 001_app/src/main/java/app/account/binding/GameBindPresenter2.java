/*
 * Builds the game rows a view shows from the GameInfoBean held by the game module, and starts
 * game-info and bind requests whose callbacks receive this presenter and its router. For the full
 * list, location games are first reduced to one per item id. Each kept game is then tagged
 * BINDGAME when a bound entry shares its game id, UNINSTALLEDGAME when it is unbound but its
 * package is installed, and DOWNLOAD otherwise. The per-item builder instead gathers three groups
 * in a fixed order: installed-unbound, bound, then downloadable. The busy flag gates
 * checkUnbindGames, and clearRecent forwards sync success or errors to the view.
 */
package app.account.binding;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.GameInfoData;
import com.syvitia.android.fenbevo.model.GameInfoType;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.model.GameInfoBean;

import app.resources.strings.CoreProvider;
import com.syvitia.util2.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏绑定
 */
public class GameBindPresenter2 extends BasePresenter {

    public GameBindView view;
    /**
     * Public flag; while true, checkUnbindGames does nothing, not even onNoUnbind. In this class
     * only the constructor writes it.
     */
    public boolean busy;

    public GameBindPresenter2(GameBindView view) {
        busy = false;
        this.view = view;
    }

    public static GameBindView getView(GameBindPresenter2 presenter) {
        return presenter.view;
    }

    @Override
    public void clearRecent() {
        // Code 0 means success; any other code goes to onError, with flag -1 and an empty email
        // when the response is null.
        registerListener(CoreProvider.getInstance().gameModule(), (code, resp) -> {
            if (code == 0) {
                view.onSyncSuccess();
            } else {
                long flag = resp == null ? -1 : resp.iFlag;
                String email = resp == null ? "" : resp.pcEmail;
                view.onError(code, flag, email);
            }
        });
    }

    /**
     * Keys a HashMap by item id, so the output follows hash iteration order, not input order. An
     * empty list yields an empty list and a null list throws.
     */
    public List<GameInfo> dedupeByItemId(List<GameInfo> gameInfos) {
        List result = new ArrayList();
        Map map = new HashMap();
        for (GameInfo item : gameInfos) {
            // Keep one entry per item id; an "en" entry replaces an earlier one
            if (!map.containsKey(item.getGameItemId()) || (!TextUtils.isEmpty(item.getGameLan()) && item.getGameLan().toLowerCase().equals("en"))) {
                map.put(item.getGameItemId(), item);
            }
        }
        //重新遍历一遍map
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            GameInfo info = (GameInfo) entry.getValue();
            result.add(info);
        }
        return result;
    }

    /**
     * Shows the unbind dialog and stops when the bean has at least one unbound game; a null bean
     * or an empty list falls through to onNoUnbind.
     */
    public void checkUnbindGames() {
        if (!busy) {
            GameInfoBean gib = CoreProvider.getInstance().gameModule().getGameInfoBean();
            if (gib != null) {
                if (gib.unBindGameInfos != null && gib.unBindGameInfos.size() > 0) {
                    view.showUnbindDialog();
                    return;
                }
            }

            view.onNoUnbind();
        }
    }

    public void loadGameInfo() {
        // The result goes to GameListCallback, not back to this method.
        CoreProvider.getInstance().gameModule().requestGameInfo(new GameListCallback(this, getRouter()));
    }

    /**
     * Returns the bean's own unbound list, not a copy, when it is non-empty; otherwise it returns
     * a new empty list, so the result is never null.
     */
    public List<GameInfo> getUnBindGameInfos(GameInfoBean gib) {
        List<GameInfo> unbindGame = new ArrayList();
        if (gib != null) {
            if (gib.unBindGameInfos != null && gib.unBindGameInfos.size() > 0) {
                unbindGame = gib.unBindGameInfos;
            }
        }
        return unbindGame;
    }

    /**
     * Unlike the getters, this needs a non-null bean with non-null location and bound lists, or
     * the loops throw.
     */
    public List<GameInfoData> buildGameInfoDataList(GameInfoBean gib) {
        List<GameInfoData> list = new ArrayList<>();
        List<GameInfo> gameInfos = gib.loationGameInofs;

        //去掉重复的item
        List<GameInfo> weedInfos = dedupeByItemId(gameInfos);


        // Counts the rows already built, so only the first row gets the first-index flag.
        int firstIndex = 0;

        for (GameInfo gameInfo : weedInfos) {

            // Counts entries in the full list that share this item id, minus the one entry that is
            // this game and is bound; a count above one sets the own-child flag.
            int ownIndex = 0;

            boolean isBind = false;

            GameInfoData infoData = new GameInfoData();
            //默认是下载类型
            infoData.setType(GameInfoType.DOWNLOAD);

            for (BindGameInfo bindInfo : gib.bindGameInfos) {
                if (!TextUtils.isEmpty(bindInfo.getGameId()) && bindInfo.getGameId().equals(gameInfo.getGameId())) {
                    gameInfo.setGameName(bindInfo.getGameName());
                    infoData.setType(GameInfoType.BINDGAME);
                    isBind = true;
                    break;
                }
            }
            //判断是否已安装
            if (!isBind && AppUtil.isAppInstalled(getAppContext(), gameInfo.getGamePkg())) {
                infoData.setType(GameInfoType.UNINSTALLEDGAME);
            }

            infoData.setGameInfo(gameInfo);
            if (firstIndex == 0) {
                infoData.setIsFirstIndex(true);
            }

            //判断是否是已拥有游戏
            for (GameInfo info : gameInfos) {
                if (info.getGameItemId().equals(gameInfo.getGameItemId())) {
                    ownIndex++;
                    for (BindGameInfo bindInfo : gib.bindGameInfos) {
                        // Example: item X has g1 (bound) and g2. If g1 was kept, g1 counts and
                        // then cancels, and g2 makes 1, so the flag stays off. If g2 was kept, the
                        // count is 2 and the flag is set.
                        if (info.getGameId().equals(gameInfo.getGameId()) && bindInfo.getGameId().equals(info.getGameId())) {
                            ownIndex--;
                            break;
                        }
                    }
                }
            }

            if (ownIndex > 1) {
                infoData.setIsOwnChild(true);
            }

            firstIndex++;
            list.add(infoData);

        }

        return list;
    }

    /**
     * Null or empty input becomes an empty list, and dedupeByItemId always returns a new list, so
     * the bean is never returned directly.
     */
    public List<GameInfo> getLocationGameInfos(GameInfoBean gib) {
        List<GameInfo> list = new ArrayList();
        if (gib != null) {
            if (gib.loationGameInofs != null && gib.loationGameInofs.size() > 0) {
                list = gib.loationGameInofs;
            }
        }

        list = dedupeByItemId(list);
        return list;
    }

    public boolean isBusy() {
        return busy;
    }

    public GameInfoBean getGameInfoBean() {
        return CoreProvider.getInstance().gameModule().getGameInfoBean();
    }

    public boolean isReady() {
        return CoreProvider.getInstance().statusModule().isReady();
    }

    /**
     * Reads the installed package's versionCode; any failure, such as a package that is not
     * installed, yields 0.
     */
    public long getVersionCode(String pkgName) {
        int versionCode;
        try {
            versionCode = getAppContext().getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
        return versionCode;
    }

    /**
     * Only the first row across all three groups gets the first-index flag, because firstIndex is
     * shared. The bean and its unbound, bound and uninstalled lists must be non-null.
     */
    public List<GameInfoData> buildGameDataByItem(String gameItemId) {
        GameInfoBean gameInfoBean = getGameInfoBean();
        List<GameInfo> list = CoreProvider.getInstance().gameModule().getGameInfosByItemId(gameItemId);

        List<GameInfoData> dataList = new ArrayList<>();

        List<GameInfoData> uninstalledDatas = new ArrayList<>();

        List<GameInfoData> bindDatas = new ArrayList<>();

        List<GameInfoData> downloadDatas = new ArrayList<>();

        int firstIndex = 0;

        //已安装，未绑定
        for (GameInfo unInstalledInfo : gameInfoBean.unBindGameInfos) {
            for (GameInfo gameInfo : list) {
                // Matches on game id, package and item id. An unbound game that matches two
                // entries in the per-item list adds two rows.
                if (gameInfo.getGameId().equals(unInstalledInfo.getGameId()) && gameInfo.getGamePkg().equals(unInstalledInfo.getGamePkg())
                        && gameInfo.getGameItemId().equals(gameItemId)) {
                    GameInfoData infoData = new GameInfoData();
                    infoData.setType(GameInfoType.UNINSTALLEDGAME);
                    infoData.setGameInfo(gameInfo);
                    if (firstIndex == 0) {
                        infoData.setIsFirstIndex(true);
                    }
                    uninstalledDatas.add(infoData);
                    firstIndex++;
                }
            }
        }
        //已绑定
        for (BindGameInfo bindInfo : gameInfoBean.bindGameInfos) {
            for (GameInfo gameInfo : list) {
                // Bound rows match on game id and game name, not package, and this loop has no
                // item-id test of its own.
                if (gameInfo.getGameId().equals(bindInfo.getGameId()) && gameInfo.getGameName().equals(bindInfo.getGameName())) {
                    GameInfoData infoData = new GameInfoData();
                    infoData.setType(GameInfoType.BINDGAME);
                    infoData.setGameInfo(gameInfo);
                    if (firstIndex == 0) {
                        infoData.setIsFirstIndex(true);
                    }
                    bindDatas.add(infoData);
                    firstIndex++;
                }
            }
        }
        //下载
        for (GameInfo info : gameInfoBean.uninstalledGameInfos) {
            // An uninstalled game that also appears in the unbound list with the same id and
            // package is not offered for download.
            boolean isDownLoad = true;
            for (GameInfo unBindInfo : gameInfoBean.unBindGameInfos) {
                if (info.getGameId().equals(unBindInfo.getGameId()) && info.getGamePkg().equals(unBindInfo.getGamePkg())) {
                    isDownLoad = false;
                    break;
                }
            }

            // Download candidates come from the bean's uninstalled list, so the item-id filter is
            // applied here.
            if (info.getGameItemId().equals(gameItemId) && isDownLoad) {
                GameInfoData infoData = new GameInfoData();
                infoData.setType(GameInfoType.DOWNLOAD);
                infoData.setGameInfo(info);
                if (firstIndex == 0) {
                    infoData.setIsFirstIndex(true);
                }
                downloadDatas.add(infoData);
                firstIndex++;
            }

        }
        dataList.addAll(uninstalledDatas);
        dataList.addAll(bindDatas);
        dataList.addAll(downloadDatas);
        return dataList;
    }

    /**
     * Returns the bean's bound list itself when it is non-empty, otherwise a new empty list.
     */
    public List<BindGameInfo> getBindGameInfos(GameInfoBean gib) {
        List<BindGameInfo> list = new ArrayList<>();
        if (gib != null) {
            if (gib.bindGameInfos != null && gib.bindGameInfos.size() > 0) {
                list = gib.bindGameInfos;
            }
        }
        return list;
    }

    /**
     * Every argument goes to the game module and is also copied into BindGameCallback, along with
     * this presenter and the router.
     */
    public void bindGame(String pkg, String itemId, String gameId, int gameType, String gameDesc,
                         String language, String gameEntry, String companyName) {
        CoreProvider.getInstance().gameModule().bindGame(pkg, itemId, gameId, gameType, gameDesc,
                language, gameEntry, companyName, new BindGameCallback(this, getRouter(), gameType, itemId, pkg, gameId, gameDesc,
                        gameEntry, companyName));
    }

    /**
     * onSyncSuccess and onError come from the clearRecent listener, and showUnbindDialog and
     * onNoUnbind from checkUnbindGames; this class never calls onProgress or onRefresh.
     */
    public interface GameBindView {
        void onProgress(int position);

        void onRefresh();

        void onError(int code, long flag, String email);

        void onNoUnbind();

        void onSyncSuccess();

        void showUnbindDialog();
    }
}
