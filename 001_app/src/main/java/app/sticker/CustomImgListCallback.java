/*
 * On a zero error code, deletes the custom emojis whose ids come back in the response list, then
 * returns that list as the callback result.
 */
package app.sticker;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.CustomImgOptResponse;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class CustomImgListCallback extends AbstractResultCallback<CustomImgOptResponse, SKBuiltinString_t[]> {
    private final StickerManager manager;

    public CustomImgListCallback(StickerManager manager, CacheHolder holder) {
        super(holder);
        this.manager = manager;
    }

    @Override
    public SKBuiltinString_t[] transform(int errorCode, String errMsg, int sessionId, CustomImgOptResponse data) {
        if(errorCode == 0){
            manager.deleteCustomEmojisByIds(data.ptList);
        }
        // The list is returned even for a nonzero error code; the result is null only when the
        // response or its list is absent.
        return data != null && data.ptList != null ? data.ptList : null;
    }
}
