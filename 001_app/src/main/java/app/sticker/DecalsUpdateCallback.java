package app.sticker;

import com.syvitia.android.im.core.response.UpdateDecalsInfoResponse;
import com.syvitia.im.core.dao.model.StickerInfo;

import app.chat.room.ConvertUtil;
import app.net.api.ResponseListener;

/**
 * Applies a sticker update reply to the stored sticker. It then notifies listeners through
 * EmojiRetryCall with the code and message, whether or not the update succeeded.
 */
public class DecalsUpdateCallback implements ResponseListener<UpdateDecalsInfoResponse> {
    public final StickerManager manager;

    public DecalsUpdateCallback(StickerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(int code, String message, int errorCode, UpdateDecalsInfoResponse data) {
        if (code == 0) {
            StickerInfo stickerInfo = manager.findStickerById(data.iEmojiID);
            if (stickerInfo != null) {
                // Status bits map to fields. Bit 4 sets format 1, bit 1 sets mine, and bit 16 sets
                // type 0, with 1 when absent. For example, status 5 gives format 1, mine 1 and
                // type 1.
                stickerInfo.setFormat(ConvertUtil.hasFlag(data.iStatus, 4L) ? 1 : 0);
                stickerInfo.setIsMine(ConvertUtil.hasFlag(data.iStatus, 1L) ? 1 : 0);
                stickerInfo.setType(ConvertUtil.hasFlag(data.iStatus, 16L) ? 0 : 1);
                manager.saveSticker(stickerInfo, false);
            }
        }
        StickerManager.dispatchEvent(manager, new EmojiRetryCall(this, code, message));
    }
}
