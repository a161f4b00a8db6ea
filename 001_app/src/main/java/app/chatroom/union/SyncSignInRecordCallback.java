/*
 * Keeps one local sign-in record per union and username in step with a sign-in sync response. The
 * transform looks up the row for this unionId and username pair and creates one if none exists. It
 * resets the count to 0, stores the response's iMySignInTime and writes the row with
 * insertOrReplace. The response is then returned to the base callback unchanged.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.SyncGroupSignInRecordResponse;
import com.syvitia.im.core.dao.UnionSignRecordInfoDao;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;

public class SyncSignInRecordCallback extends AbstractResultCallback<SyncGroupSignInRecordResponse, SyncGroupSignInRecordResponse> {
    public final long actionType;
    /**
     * unionId and username together are the lookup key for the record, and both are fixed when the
     * callback is built.
     */
    public final long unionId;
    public final String username;
    public final UnionModule unionModule;

    public SyncSignInRecordCallback(UnionModule unionModule, CacheHolder<SyncGroupSignInRecordResponse> cacheHolder, long actionType, long unionId, String username) {
        super(cacheHolder);
        this.unionModule = unionModule;
        this.actionType = actionType;
        this.unionId = unionId;
        this.username = username;
    }

    @Override
    public SyncGroupSignInRecordResponse transform(int errorCode, String errMsg,
                                                          int result, SyncGroupSignInRecordResponse response) {
        // On success only actionType 2 writes, and every other action type leaves the store alone.
        // The -92 branch writes the same record through the secondary core holder when a response
        // came with the code; without one it writes nothing.
        if (errorCode == 0) {
            if (actionType == 2L) {
                // The DAO is fetched on each call from the host's account manager session rather
                // than kept in a field.
                AbstractDao daoSession = unionModule.host.getAccountManager().getDaoSession().getUnionSignRecordInfoDao();
                WhereCondition unionIdCond = UnionSignRecordInfoDao.Properties.Unionid.eq(this.unionId);
                WhereCondition usernameCond = UnionSignRecordInfoDao.Properties.Username.eq(this.username);

                QueryBuilder queryBuilder = daoSession.queryBuilder();
                queryBuilder.where(unionIdCond, usernameCond);
                // unique() returns null when no row matches and throws when more than one does, so
                // each unionId and username pair must stay unique in the table.
                UnionSignRecordInfo unionSignRecordInfo = (UnionSignRecordInfo)queryBuilder.build().unique();


                new ArrayList<>();
                Arrays.asList(response.ptSignInList);
                // A missing row is created with only its key fields set. An existing row keeps its
                // other columns and is overwritten in place.
                if (unionSignRecordInfo == null) {
                    unionSignRecordInfo = new UnionSignRecordInfo();
                    unionSignRecordInfo.setUnionid(unionId);
                    unionSignRecordInfo.setUsername(username);
                }
                // The count is reset to 0 on every write, whether or not the row existed before.
                // Only the sign time comes from the response.
                unionSignRecordInfo.setCount(0L);
                unionSignRecordInfo.setSigntime(response.iMySignInTime);
                // This is SQL insert-or-replace, so a fetched row replaces itself by key and a new
                // entity is added as a row.
                daoSession.insertOrReplace(unionSignRecordInfo);

            }
        } else if (errorCode == -92 && response != null) {
            AbstractDao daoSession = unionModule.host.getAccountManager().getDaoSession().getUnionSignRecordInfoDao();
            WhereCondition unionIdCond = UnionSignRecordInfoDao.Properties.Unionid.eq(this.unionId);
            WhereCondition usernameCond = UnionSignRecordInfoDao.Properties.Username.eq(this.username);

            QueryBuilder queryBuilder = daoSession.queryBuilder();
            queryBuilder.where(unionIdCond, usernameCond);
            UnionSignRecordInfo unionSignRecordInfo = (UnionSignRecordInfo)queryBuilder.build().unique();

            if (unionSignRecordInfo == null) {
                unionSignRecordInfo = new UnionSignRecordInfo();
                unionSignRecordInfo.setUnionid(unionId);
                unionSignRecordInfo.setUsername(username);

            }
            unionSignRecordInfo.setCount(0L);
            unionSignRecordInfo.setSigntime(response.iMySignInTime);
            daoSession.insertOrReplace(unionSignRecordInfo);
        }

        // The response is returned exactly as given, including null, whatever the error code was.
        return response != null ? response : null;
    }
}
