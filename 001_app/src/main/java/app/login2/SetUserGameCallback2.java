/*
 * Handles the reply to a single user-game change. It deletes the matching local user-game rows,
 * tells the message sender the plugin state changed, and only then hands the reply to the
 * superclass. The delete and the notification both run whatever errCode the reply carries.
 */
package app.login2;

import com.syvitia.android.im.core.request.SetUserGameRequest;
import com.syvitia.android.im.core.response.SetUserGameResponse;
import com.syvitia.im.core.dao.UserGameInfoDao;

import app.resources.strings.CoreProvider;
import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.chat.room.ConvertUtil;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class SetUserGameCallback2 extends IdentityResultCallback<SetUserGameResponse> {

    public final GameUserManager gameUserManager;
    /**
     * A value of zero selects deletion by gamePkgId instead of by this id.
     */
    public final long gameBelongId;
    public final String gamePkgId;
    public final SetUserGameRequest request;

    public SetUserGameCallback2(GameUserManager gameUserManager, CacheHolder cacheHolder, long gameBelongId, String gamePkgId, SetUserGameRequest request) {
        super(cacheHolder);
        this.gameUserManager = gameUserManager;
        this.gameBelongId = gameBelongId;
        this.gamePkgId = gamePkgId;
        this.request = request;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int handle, SetUserGameResponse response) {

        // 删除本地对应的游戏记录
        if (gameBelongId != 0) {

            // This runs as one SQL delete of every row whose IGameBeloneId equals gameBelongId;
            // because entities are not detached, copies already loaded into the session stay
            // cached.
            AbstractDao userGameInfoDao = gameUserManager.host.getDaoManager().getDaoSession().getUserGameInfoDao();
            WhereCondition whereCondition = UserGameInfoDao.Properties.IGameBeloneId.eq(gameBelongId);

            QueryBuilder queryBuilder = userGameInfoDao.queryBuilder();
            queryBuilder.where(whereCondition);
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        } else {

            AbstractDao userGameInfoDao = gameUserManager.host.getDaoManager().getDaoSession().getUserGameInfoDao();
            // With gameBelongId 0 and gamePkgId "p", every row whose PcGamePkgId is "p" is deleted
            // instead.
            WhereCondition whereCondition = UserGameInfoDao.Properties.PcGamePkgId.eq(gamePkgId);

            QueryBuilder queryBuilder = userGameInfoDao.queryBuilder();
            queryBuilder.where(whereCondition);
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        }

        // The request's op type is converted to an int and sent with both identifiers;
        // super.onResponse runs last, so its handling sees the rows already removed.
        CoreProvider.getInstance().getMessageSender().updatePluginState(ConvertUtil.toInt(request.iOpType), this.gameBelongId, this.gamePkgId);
        super.onResponse(errCode, errMsg, handle, response);
    }
}
