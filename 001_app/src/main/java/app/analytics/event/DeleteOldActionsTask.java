/*
 * Trims the local moment-action table used for repeat detection down to its 5000 newest rows;
 * ClientCommentEvent.scheduleOldActionCleanup runs it in the background. It deletes the oldest
 * surplus rows in one transaction. It then stores the current time in the given settings, and that
 * time gates the next cleanup.
 */
package app.analytics.event;

import com.syvitia.im.core.dao.MomentActionDao;
import com.syvitia.im.core.dao.model.MomentAction;

import java.util.List;
import java.util.concurrent.Callable;

import app.game.storage.MingleConfig;
import app.resources.strings.CoreHolder;
import com.syvitia.util2.LogUtils;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public final class DeleteOldActionsTask implements Callable<Void> {
    public final MingleConfig settings;

    public DeleteOldActionsTask(MingleConfig settings) {
        this.settings = settings;
    }

    @Override
    public Void call() {
        try {
            AbstractDao dao = CoreHolder.getOrCreate().getDbManager().getChatSessionDao().getMomentActionDao();
            long count = dao.queryBuilder().count();
            // Caps the long count so the cast to int cannot overflow.
            int n = count < Integer.MAX_VALUE ? (int) count : Integer.MAX_VALUE;
            //当前表中统计总数超过5000条，删除最早的多余记录
            if (n > 5000) {
                QueryBuilder builder = dao.queryBuilder();
                builder.orderAsc(MomentActionDao.Properties.CreateTime);
                // The limit is the surplus; for example, 5200 rows selects the 200 with the
                // earliest create time.
                builder.limit(n - 5000);
                List<MomentAction> actions = builder.build().list();
                if (actions != null && !actions.isEmpty()) {
                    MomentAction lastAction = actions.get(actions.size() - 1);
                    // If the newest selected row has create time 0, nothing is deleted and the
                    // cleanup time is not updated.
                    if (lastAction.getCreateTime() != 0) {
                        dao.deleteInTx(actions);
                        settings.putLong2("last_del_tag_client_comment_moment_action_time", System.currentTimeMillis());
                        settings.commitChanges();
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so the background task always completes with null.
            e.printStackTrace();
            LogUtils.errorLink(e.getMessage());
        }
        return null;
    }
}
