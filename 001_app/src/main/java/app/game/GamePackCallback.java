/*
 * Flattens a two-level game pack list into GameDisturbInfo rows, one row per pack item, each
 * tagged with its group's iGameBelongId. The rows are written to the disturb-info table in one
 * insert-or-replace transaction. Storage is touched only when the error code is zero and at least
 * one item exists. The superclass transform runs afterward, and the response is returned
 * unchanged.
 */
package app.game;

import org.greenrobot.greendao.AbstractDao;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.model.GamePackBelongItem;
import com.syvitia.android.im.core.model.GamePackItem;
import com.syvitia.android.im.core.response.GetGamePackListResp;
import com.syvitia.im.core.dao.model.GameDisturbInfo;

import java.util.ArrayList;
import java.util.List;

public class GamePackCallback extends IdentityResultCallback<GetGamePackListResp> {
    public final GameAssistantPresenter presenter;

    public GamePackCallback(final GameAssistantPresenter presenter, final CacheHolder cacheHolder) {
        super(cacheHolder);
        this.presenter = presenter;
    }

    @Override
    public GetGamePackListResp transform(final int errorCode, final String errorMsg, final int cmdSeq, final GetGamePackListResp arg) {
        // The DAO is looked up before the error check, so this happens on every call.
        final AbstractDao gameDisturbInfoDao = presenter.host.getDaoManager().getGameDaoSession().getGameDisturbInfoDao();
        if (errorCode == 0) {
            List<GameDisturbInfo> gameDisturbInfoList = new ArrayList<>();
            final GamePackBelongItem[] ptList = arg.ptList;
            // A null or empty outer array, or a group with a null or empty inner array, adds no
            // rows.
            if (ptList != null && ptList.length > 0) {
                for (GamePackBelongItem gamePackBelongItem : ptList) {
                    GamePackItem[] packItems = gamePackBelongItem.ptList;
                    if (packItems != null && packItems.length > 0) {
                        for (GamePackItem gamePackItem : packItems) {
                            // Example: groups with ids 7 and 9 holding 2 and 1 items produce three
                            // rows, two tagged 7 and one tagged 9.
                            GameDisturbInfo gameDisturbInfo = new GameDisturbInfo();
                            gameDisturbInfo.setIGameBelongId(gamePackBelongItem.iGameBelongId);
                            gameDisturbInfo.setPackname(gamePackItem.pcPackName);
                            gameDisturbInfo.setPcGamePkgId(gamePackItem.pcGamePkgId);
                            gameDisturbInfoList.add(gameDisturbInfo);
                        }
                    }
                }
            }
            // Rows are only inserted or replaced, so stored rows missing from this response are
            // kept.
            if (!gameDisturbInfoList.isEmpty()) {
                gameDisturbInfoDao.insertOrReplaceInTx(gameDisturbInfoList);
            }
        }
        // The superclass result is discarded and arg is returned as received.
        super.transform(errorCode, errorMsg, cmdSeq, arg);
        return arg;
    }
}
