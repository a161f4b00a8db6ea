/*
 * Processes a sticker list reply before calling the base onResponse. A reply with exactly one item
 * flagged with bit 1 is handled as an update check: it records the newest creation time, the
 * new-item count, the total and the check time. Any other successful reply is a list page, and its
 * stickers are saved as store stickers. On a full refresh (refreshMode 0), every stored sticker
 * whose id is not on the page, except id 1001, is hidden. transform builds a ListPageResult from
 * the counts.
 */
package app.sticker;

import com.syvitia.android.im.core.model.GetDecalsListInfoResp;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.GetDecalsListInfoResponse;
import com.syvitia.im.core.dao.StickerInfoDao;
import com.syvitia.im.core.dao.model.StickerInfo;

import java.util.ArrayList;
import java.util.List;

import app.chat.room.ConvertUtil;
import app.game.storage.MingleConfig;
import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import app.sticker.model.ListPageResult;
import app.util.TimeUtils;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class DecalsListCallback extends AbstractResultCallback<GetDecalsListInfoResponse, ListPageResult> {
    public final StickerManager manager;
    public final int refreshMode;

    public DecalsListCallback(StickerManager manager, CacheHolder cache, int refreshMode) {
        super(cache);
        this.manager = manager;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onResponse(int code, String errorMsg, int errorCode, GetDecalsListInfoResponse data) {
        if (code == 0 && data != null) {
            // Only an item count of exactly 1 with bit 1 set in the first item's iReserve takes
            // this path. A one-item page without that bit goes to the list branch.
            if (1L == data.iEmojiItemCount && ConvertUtil.hasFlag(data.ptEmojiItem[0].iReserve, 1L)) {
                if (manager.getMoticonMallNewTime() != data.ptEmojiItem[0].iCreateTime) {
                    manager.saveMoticonMallNewTime(data.ptEmojiItem[0].iCreateTime);
                    // The new count is the server total minus the stored total, so 25 minus 20
                    // gives 5. It is negative if the server total is smaller.
                    int newCount = (int) (data.iTotalCount - manager.getMoticonMallTotalCount());
                    manager.saveNewCount(newCount);
                    manager.saveTotalCount((int)data.iTotalCount);
                }
                // The check time is written in seconds whether or not the newest time changed.
                MingleConfig.getInstance().putLong2("sticker_checkupdate_time", TimeUtils.currentSeconds());
                MingleConfig.getInstance().commitChanges();
            } else {
                if (refreshMode == 0)
                    manager.resetFromStoreFlags();
                if (data.ptEmojiItem != null) {
                    for (GetDecalsListInfoResp itemDatum : data.ptEmojiItem) {
                        StickerInfo stickerInfo = manager.fromDecalsListResp(itemDatum);
                        if (stickerInfo != null) {
                            StringBuilder builder = new StringBuilder();
                            // Stickers with no MD5 thumbnails are not saved at all. Otherwise the
                            // values are joined with commas and the trailing comma is dropped, so
                            // a and b give "a,b".
                            if (itemDatum.iCountOfMD5B > 0L) {
                                SKBuiltinString_t[] thumbs = itemDatum.ptEmojiMD5B;
                                for (SKBuiltinString_t thumb : thumbs) {
                                    builder.append(thumb.pcBuff).append(",");
                                }
                                builder.deleteCharAt(builder.length() - 1);
                                stickerInfo.setThumbs(builder.toString());
                                stickerInfo.setIsFromstore(1);
                                stickerInfo.setIsHide(0);
                                manager.saveSticker(stickerInfo, true);
                            }
                        }
                    }
                }
                if (refreshMode == 0) {
                    List<Long> list = new ArrayList<>();
                    boolean flag = false;
                    // The id list comes from the first iEmojiItemCount items, so that count must
                    // not exceed the array length.
                    for (int i = 0; i < data.iEmojiItemCount; ++i) {
                        list.add(Long.valueOf(data.ptEmojiItem[i].iID));
                        if (data.ptEmojiItem[i].iID == 1001L)
                            flag = true;
                    }
                    // Id 1001 is always added to the list, so this update never hides that
                    // sticker.
                    if (!flag)
                        list.add(Long.valueOf(1001L));
                    // hide every stored sticker whose id is not in the list
                    AbstractDao stickerDao = StickerManager.coreFor(manager).getAccountManager().getStickerSession().getStickerInfoDao();
                    QueryBuilder queryBuilder = stickerDao.queryBuilder();
                    queryBuilder.where(StickerInfoDao.Properties.StickId.notIn(list));
                    List<StickerInfo> stickerInfos = queryBuilder.list();
                    for (int i = 0; i < stickerInfos.size(); ++i)
                        stickerInfos.get(i).setIsHide(1);
                    stickerDao.updateInTx(stickerInfos);
                }
            }
        }
        super.onResponse(code, errorMsg, errorCode, data);
    }

    @Override
    public ListPageResult transform(int code, String errorMsg, int errorCode, GetDecalsListInfoResponse data) {
        if (code == 0) {
            ListPageResult listPageResult = new ListPageResult();
            listPageResult.iItemCount = data.iEmojiItemCount;
            // iSkipCount carries the refresh mode, not a value from the server.
            listPageResult.iSkipCount = refreshMode;
            listPageResult.iTotal = data.iTotalCount;
            return listPageResult;
        }
        return null;
    }
}
