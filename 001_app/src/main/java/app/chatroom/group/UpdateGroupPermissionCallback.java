/*
 * On a successful permission update, rewrites which member titles hold each permission type for
 * the room in the reply. It loads all title rows with that union id. For each permission type in
 * the map, it clears the type from rows that held it and assigns it to rows whose title type
 * equals the mapped value. The rows are then saved in one transaction, and the base callback runs
 * on every path.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import com.syvitia.android.im.core.response.UpdateGroupPermissionResponse;
import com.syvitia.im.core.dao.UnionMemberTitleDao;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import app.db.convert.ResultCodeCallback;
import app.listener.CacheHolder;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class UpdateGroupPermissionCallback extends ResultCodeCallback<UpdateGroupPermissionResponse> {
    private final GroupRoomManager manager;
    final HashMap permissionMap;

    public UpdateGroupPermissionCallback(GroupRoomManager manager, CacheHolder pcache, HashMap permissions) {
        super(pcache);
        this.manager = manager;
        permissionMap = permissions;
    }

    @Override
    public void onResponse(final int code, final String errMsg, final int requestType, final UpdateGroupPermissionResponse rsp) {
        if (code == 0) {
            final AbstractDao session = GroupRoomManager.engineOf(manager).getDbModule().getDaoSession().getUnionMemberTitleDao();
            final WhereCondition cond = UnionMemberTitleDao.Properties.UnionId.eq(rsp.iChatRoomId);
            QueryBuilder qb = session.queryBuilder();
            qb.where(cond);
            List<UnionMemberTitle> lists = qb.list();
            if (lists != null) {
                // Map keys are permission types and values are title types; null keys are skipped.
                for (Long perType: (Set<Long>) permissionMap.keySet()) {
                    if (perType == null) continue;
                    long permVal = (Long) permissionMap.get(perType);
                    for (UnionMemberTitle d : lists) {
                        if (d == null) continue;
                        // For the map entry 5 to 2, rows holding permission type 5 drop to 0 and
                        // rows with title type 2 take 5, so the permission moves between titles.
                        if (perType.equals(d.getPermissionType())) {
                            d.setPermissionType(0L);
                        }
                        if (d.getITitleType().longValue() == permVal) {
                            d.setPermissionType(perType);
                        }
                    }
                }
            }
            session.insertOrReplaceInTx(lists);
        }
        super.onResponse(code, errMsg, requestType, rsp);
    }
}
