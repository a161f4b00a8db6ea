/*
 * Deletes every sticker group the manager reports as stored. It first removes the StickerItem rows
 * whose GroupId equals each group's stickId, then removes the group rows themselves.
 */
package app.sticker;

import com.syvitia.im.core.dao.StickerItemDao;
import com.syvitia.im.core.dao.model.StickerInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class StickerDeleteTask implements Runnable {
    private final StickerManager manager;

    public StickerDeleteTask(StickerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<StickerInfo> dels = manager.getStoredStickers();
        AbstractDao itemDao = StickerManager.coreFrom(manager).getAccountManager().getStickerSession().getStickerItemDao();
        // 按组 id 删除每个贴纸组下的贴纸项
        for (int i = 0; i < dels.size(); i++) {
            QueryBuilder sqb = itemDao.queryBuilder();
            sqb.where(StickerItemDao.Properties.GroupId.eq(dels.get(i).getStickId()));
            // Runs one SQL delete per group; greenDAO leaves any item entities already loaded in
            // its identity scope.
            sqb.buildDelete().executeDeleteWithoutDetachingEntities();
        }

        // Group rows are removed in one transaction, after their items.
        StickerManager.coreIn(manager).getAccountManager().getStickerSession().getStickerInfoDao().deleteInTx(dels);
    }
}
