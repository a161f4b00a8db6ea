/*
 * Turns a game-list response into GameInfo entities and mirrors them into the local store. On
 * success with a positive count, each item's fields are copied, clearGameInfos runs, the list is
 * written in one transaction, and checkUnbindGameFilter follows when refreshAfter is set. A zero
 * count only clears, and an error touches nothing.
 */
package app.login2;

import com.syvitia.android.im.core.model.GameInfoItem;
import com.syvitia.android.im.core.response.GetGameListResponse;
import com.syvitia.im.core.dao.model.GameInfo;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import java.util.ArrayList;

public class GameListCallback extends AbstractResultCallback<GetGameListResponse, ArrayList<GameInfo>> {

    public final BindGameModule bindGameModule;
    /**
     * This flag is read only after a successful, non-empty write, so an empty list never triggers
     * the follow-up check.
     */
    public final boolean refreshAfter;

    public GameListCallback(BindGameModule bindGameModule, CacheHolder cacheHolder, boolean refreshAfter) {
        super(cacheHolder);
        this.bindGameModule = bindGameModule;
        this.refreshAfter = refreshAfter;
    }

    @Override
    public ArrayList<GameInfo> transform(int errCode, String errMsg, int handle, GetGameListResponse response) {
        final ArrayList<GameInfo> gameInfoArrayList = new ArrayList<>();
        if (errCode == 0) {
            // iCount only gates this branch; the loop walks ptGameList itself.
            if (response.iCount > 0) {
                for (GameInfoItem gameInfoItem : response.ptGameList) {
                    GameInfo gameInfo = new GameInfo();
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
                    gameInfoArrayList.add(gameInfo);
                }

                // Clearing comes before the insert so it cannot remove the rows just written, and
                // insertOrReplaceInTx writes them all in a single transaction.
                bindGameModule.clearGameInfos();
                BindGameModule.gameInfoDao().insertOrReplaceInTx(gameInfoArrayList);

                if (refreshAfter) {
                    bindGameModule.checkUnbindGameFilter();
                }
            } else {
                bindGameModule.clearGameInfos();
            }
        }
        // A non-zero errCode returns an empty list, just as a zero count does, so only errCode
        // tells the two apart.
        return gameInfoArrayList;
    }
}
