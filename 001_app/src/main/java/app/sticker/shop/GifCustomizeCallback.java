/*
 * Receives the results of custom emoji operations and reflects them on the GIF customize screen;
 * every handler first turns loading off. Errors become a toast. A loaded list replaces the
 * screen's list with the user's non-system emojis. An added emoji is preloaded and pushed into the
 * adapter. A returned string array removes the matching emojis and leaves edit mode.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.GifCustomizeActivity;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CustomEmoji;
import com.syvitia.imageshow.ImageShow;

import emoji.custom.contract.CustomEmojiView;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GifCustomizeCallback implements CustomEmojiView.EmojiListener {
    public final GifCustomizeActivity activity;

    public GifCustomizeCallback(GifCustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(errorCode);
    }

    @Override
    public void onEmojisLoaded(List<CustomEmoji> result, int pendingCount, int IMError) {
        activity.showLoading(false);

        // The stored pending count only grows. For example, if 3 is stored, a reported 2 keeps 3
        // and a reported 5 stores 5.
        if (pendingCount > GifCustomizeActivity.getPendingCount(activity))
            GifCustomizeActivity.setPendingCount(activity, pendingCount);

        List tempEmojis = new ArrayList<>();
        // System emojis are skipped and every kept emoji has its selection flag cleared, so a
        // reloaded list starts with nothing selected.
        for (int index = 0; index < result.size(); index++) {
            CustomEmoji emoji = result.get(index);
            if (emoji.getIssystem()) {
                continue;
            }
            emoji.setItemSel(false);
            tempEmojis.add(emoji);
        }

        GifCustomizeActivity.applyEmojiList(activity, tempEmojis, false);
    }

    @Override
    public void onEmojiAdded(CustomEmoji emoji) {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.err_txt_gif_success);

        // Both the adapter and the emoji must be present; otherwise only the success toast
        // appears.
        if (GifCustomizeActivity.getEmojiAdapter(activity) != null && emoji != null) {
            // The big image URL is preloaded before the emoji is added to the adapter's recent
            // items.
            ImageShow.getInstance().preloadImage(activity, emoji.getCdnbigimgurl());
            GifCustomizeActivity.showToastMessage("01010402");
            GifCustomizeActivity.getEmojiAdapter(activity).addRecentEmoji(emoji);
        }
    }

    @Override
    public void onStringsLoaded(SKBuiltinString_t[] result) {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.announcement_deletesuccess_txt);
        if (GifCustomizeActivity.getEmojiAdapter(activity) != null) {
            // The strings are used as ids of emojis to remove. Edit mode is exited even when the
            // adapter is null.
            GifCustomizeActivity.getEmojiAdapter(activity).removeEmojisById(result);
        }
        GifCustomizeActivity.exitEditModeOf(activity);
    }
}
