/*
 * Handles one page of the user's decal list. Each entry is converted to a StickerInfo, given its
 * comma-joined thumbnail MD5s, marked as mine and saved, and then the base callback runs.
 * transform reports the page's counts together with the skip offset this request was made with.
 */
package app.sticker;

import com.syvitia.android.im.core.model.GetMyDecalsListResp;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.GetMyDecalsListResponse;
import com.syvitia.im.core.dao.model.StickerInfo;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;
import app.sticker.model.ListPageResult;

public class MyDecalsListCallback extends AbstractResultCallback<GetMyDecalsListResponse, ListPageResult> {
    private final StickerManager manager;
    /**
     * Offset the request started from, copied unchanged into ListPageResult.iSkipCount.
     */
    private final int skipCount;

    public MyDecalsListCallback(StickerManager manager, CacheHolder holder, int skipCount) {
        super(holder);
        this.manager = manager;
        this.skipCount = skipCount;
    }

    @Override
    public void onResponse(int errorCode, String errMsg, int sessionId, GetMyDecalsListResponse data) {
        if (errorCode == 0) {
            for (GetMyDecalsListResp item : data.ptEmojiItem) {
                StickerInfo sticker = manager.fromMyDecalsResp(item);
                if (sticker != null) {
                    StringBuilder thumpSB = new StringBuilder();
                    // Entries whose MD5 count is zero are neither marked nor saved.
                    if (item.iCountOfMD5B > 0) {
                        for (SKBuiltinString_t array : item.ptEmojiMD5B) {
                            thumpSB.append(array.pcBuff);
                            thumpSB.append(",");
                        }
                        // Removes the trailing separator, so MD5s a and b give "a,b" rather than
                        // "a,b,".
                        thumpSB.deleteCharAt(thumpSB.length() - 1);
                        sticker.setThumbs(thumpSB.toString());
                        sticker.setIsMine(1);
                        manager.saveSticker(sticker, false);
                    }
                }
            }
        }
        // Called after the saving loop and for every error code, so the stickers are stored before
        // the base handling runs.
        super.onResponse(errorCode, errMsg, sessionId, data);
    }
    @Override
    public ListPageResult transform(int errorCode, String errMsg, int sessionId, GetMyDecalsListResponse data) {
        if (errorCode == 0) {
            ListPageResult result = new ListPageResult();
            result.iItemCount = data.iEmojiItemCount;
            result.iSkipCount = skipCount;
            result.iTotal = data.iTotalCount;
            return result;
        }

        return null;
    }
}
