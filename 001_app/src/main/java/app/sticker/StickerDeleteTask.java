package app.sticker;

import com.syvitia.im.core.dao.StickerItemDao;
import com.syvitia.im.core.dao.model.StickerInfo;

import java.util.List;

import k.c.b.a_2;
import k.c.b.d.k_2;

/**
 * Deletes every stored sticker group along with its sticker items.
 */
public class StickerDeleteTask implements Runnable {
    private final StickerManager manager;

    public StickerDeleteTask(StickerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<StickerInfo> dels = manager.getStoredStickers();
        a_2 itemDao = StickerManager.getHostContextOf(manager).getDatabase().getDaoSession().getStickerItemDao();
        // 按组 id 删除每个贴纸组下的贴纸项
        for (int i = 0; i < dels.size(); i++) {
            // Runs one item delete query for each stored sticker.
            k_2 sqb = itemDao.pHb();
            sqb.a(StickerItemDao.Properties.GroupId.Kd(dels.get(i).getStickId()));
            sqb.yIb().uIb();
        }

        // Group rows are deleted only after all of their items are gone.
        StickerManager.getAppContext(manager).getDatabase().getDaoSession().getStickerInfoDao().A(dels);
    }
}
