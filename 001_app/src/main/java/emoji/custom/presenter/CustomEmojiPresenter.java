/*
 * Drives the custom emoji screen: it sends the newest picked image as a custom emoji, loads the
 * emoji list page by page and submits lists of emoji ids, each request going through the sticker
 * manager. Results reach the view through callback objects that hold this presenter and read or
 * write its public fields pageIndex, currentItem and the two per-name maps, so those fields are
 * shared state.
 */
package emoji.custom.presenter;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.im.core.dao.model.CustomEmoji;
import emoji.custom.contract.CustomEmojiView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomEmojiPresenter extends ActivityDelegateImpl implements CustomEmojiView {

    public CustomEmojiView.EmojiListener view;

    public MediaItem currentItem;

    /**
     * Last skip value stored by EmojiPageCallback, which then calls loadPage with it.
     */
    public int pageIndex = 0;

    /**
     * Both keyed by upload name; EmojiPushListener reads gifPaths to resend a file and counts
     * failures in retryCounts.
     */
    public Map<String, String> gifPaths = new HashMap<>();
    public Map<String, Integer> retryCounts = new HashMap<>();

    public CustomEmojiPresenter(CustomEmojiView.EmojiListener view) {
        this.view = view;
        clearCaches();
    }

    @Override
    public void clearRecent() {
        addRequest(CoreProvider.getInstance().getStickerManager(), new EmojiPushListener(this));
    }

    public final void clearCaches() {
        gifPaths.clear();
        retryCounts.clear();
    }

    @Override
    public boolean sendLatest() {
        MediaPicker picker = MediaPicker.getInstance();
        String path = "";
        int count = picker.getCount();
        int type;
        // Only the last picked item is sent, e.g. with 3 items the one at index 2; fileType 1
        // selects type 18, anything else 17, and an empty picker sends nothing and returns false.
        if (count > 0) {
            MediaItem item = picker.getItem(count - 1);
            if (item != null) {
                path = item.path;
            }
            if (item != null && item.fileType == 1) {
                type = 18;
            } else {
                type = 17;
            }
            setCurrentItem(item);
            String name = String.valueOf(System.currentTimeMillis());
            // The picker is cleared before sending on both branches, so the selection does not
            // outlive this call.
            picker.clear();
            return CoreProvider.getInstance().getStickerManager().sendCustomEmoji(path, type, name);
        } else {
            picker.clear();
            return false;
        }
    }

    @Override
    public void loadPage(int skip) {
        CoreProvider.getInstance().getStickerManager().requestCustomEmojiPage(skip, new EmojiPageCallback(this, getRouter()));
    }

    @Override
    public void uploadEmojis(List<CustomEmoji> list) {
        int size = list.size();
        SKBuiltinString_t[] emojiIds = new SKBuiltinString_t[size];
        for (int i = 0; i < size; i++) {
            SKBuiltinString_t string = new SKBuiltinString_t();
            string.pcBuff = list.get(i).getCustomid();
            emojiIds[i] = string;
        }
        // Ids go in list order; an empty list still sends an empty array.
        CoreProvider.getInstance().getStickerManager().operateCustomEmojis(2, emojiIds, new EmojiStringsCallback(this, getRouter()));
    }

    public void setCurrentItem(MediaItem item) {
        this.currentItem = item;
    }
}
