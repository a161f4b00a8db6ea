/*
 * Turns a custom emoji list reply into a ListPageInfo. When iIsNewestFlag is 0, it also refreshes
 * the stored custom emojis from the returned XML strings. On success it fills the paging counts
 * and converts each non-empty entry into a CustomEmoji through the manager. Those emojis are
 * written in one transaction, and on a full refresh (refreshMode 0) the old ones are cleared
 * first. On failure it reports the error with the local emoji count and returns null.
 */
package app.sticker;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.CustomImgGetResponse;
import com.syvitia.im.core.dao.model.CustomEmoji;

import java.util.ArrayList;
import java.util.List;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import app.net.error.ServerErrorReport;
import app.sticker.model.ListPageInfo;
import com.syvitia.util2.LogUtils;

public class CustomEmojiListCallback extends AbstractResultCallback<CustomImgGetResponse, ListPageInfo> {
    public final StickerManager manager;
    public final int refreshMode;

    public CustomEmojiListCallback(StickerManager manager, CacheHolder<ListPageInfo> cache, int refreshMode) {
        super(cache);
        this.manager = manager;
        this.refreshMode = refreshMode;
    }

    @Override
    public ListPageInfo transform(int code, String errorMsg, int errorCode, CustomImgGetResponse data) {
        if (code == 0) {
            ListPageInfo listPageInfo = new ListPageInfo();
            listPageInfo.iTotal = (int) data.iCount;
            listPageInfo.iSkip = data.iNextSkip;
            // The flag is copied into the result first; entries are processed only when it is 0
            // and the list is present.
            if ((listPageInfo.iIsNewestFlag = data.iIsNewestFlag) == 0L && data != null && data.ptList != null) {
                List<CustomEmoji> customEmojis = new ArrayList();
                int i = 0;

                for (final SKBuiltinString_t string_t : data.ptList) {
                    if (!TextUtils.isEmpty(string_t.pcBuff)) {
                        // Update times count up from iNewestTime for each accepted entry: a newest
                        // time of 5000 gives 5000, 5001, 5002. Empty or unparseable entries use up
                        // no value.
                        final long updateTime = (data.iNewestTime + i);
                        CustomEmoji customEmoji = manager.createCustomEmoji(string_t.pcBuff);
                        if (customEmoji != null && !TextUtils.isEmpty(customEmoji.getCustomid())) {
                            customEmoji.setUpdateTime(Long.valueOf(updateTime));
                            customEmojis.add(customEmoji);
                            ++i;
                        }
                    }
                }

                // Refresh mode 0 replaces the whole set, so existing emojis are cleared before the
                // insert below.
                if (refreshMode == 0) {
                    LogUtils.errorLink("onGetCustomizeList respData.iIsNewestFlag = " + data.iIsNewestFlag);
                    if (data != null) {
                        LogUtils.errorLink("onGetCustomizeList count " + data.ptList.length);
                    }

                    manager.clearCustomEmojis();
                }

                if (customEmojis.size() > 0) {
                    StickerManager.coreOf(manager).getAccountManager().getCustomEmojiSession().getCustomEmojiDao().insertOrReplaceInTx(customEmojis);
                }

                // The newest time is saved as the collection time only when the reply gives no
                // further skip offset.
                if (data.iNextSkip == 0) {
                    manager.saveCollectionLastTime(data.iNewestTime);
                }
            }

            return listPageInfo;
        } else {
            LogUtils.errorLink("onGetCustomizeList " + errorMsg + " iRet = " + code);
            // The local count is only used in the error report; a null list counts as 0.
            int localCount = 0;
            List localCustomEmojis = manager.listCustomEmojis();
            if (localCustomEmojis != null) {
                localCount = localCustomEmojis.size();
            }

            ServerErrorReport.reportErrorWithLevel(code, "onGetCustomizeList local count = " + localCount + "error = " + errorMsg, null, 5);
            return null;
        }
    }
}
