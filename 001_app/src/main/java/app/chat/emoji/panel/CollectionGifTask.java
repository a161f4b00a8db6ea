/*
 * Builds the entries for the collected custom emoji panel and pushes them into
 * CollectionGifFragment. doInBackground turns the sticker module's custom emojis into EmojiItem
 * entries. onPostExecute takes that list, replaces the contents of the fragment's gif list, shows
 * the pager, rebuilds its pages and updates the indicator.
 */
package app.chat.emoji.panel;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.emoji.CollectionGifFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CustomEmoji;

import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.sticker.model.EmojiItem;
import app.task.async.SimpleBackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class CollectionGifTask extends SimpleBackgroundTask<Void, List<EmojiItem>> {
    public final CollectionGifFragment fragment;

    public CollectionGifTask(CollectionGifFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(List<EmojiItem> emojiList) {
        CollectionGifFragment.getGifList(fragment).clear();
        CollectionGifFragment.getGifList(fragment).addAll(emojiList);
        CollectionGifFragment.getViewPager(fragment).setVisibility(View.VISIBLE);
        CollectionGifFragment.getAdapter(fragment).refreshPages(CollectionGifFragment.getViewPager(fragment));
        CollectionGifFragment.updateIndicator(fragment);
    }

    @Override
    public List<EmojiItem> doInBackground(Void aVoid) {
        List<CustomEmoji> emojiList = CoreProvider.getInstance().getStickerModule().getCustomEmojis();
        List<EmojiItem> list = new ArrayList<EmojiItem>();
        // The leading entry carries only a tinted icon and no customEmoji.
        // EmojiGridAdapter.loadEmojiImage draws it from icon because it sits at grid position 0 of
        // the first page.
        EmojiItem emojiItem = new EmojiItem();
        emojiItem.EmojiType = 4;
        emojiItem.icon = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_emoji_add, R.color.c7);

        list.add(emojiItem);
        for (CustomEmoji emoji: emojiList) {
            EmojiItem stickerItem = new EmojiItem();
            stickerItem.isGif=emoji.getIsGif();
            stickerItem.EmojiType = 4;
            stickerItem.customEmoji = emoji;
            list.add(stickerItem);
        }
        // The type 5 entry goes last, and only when a listener exists and enables it. For example,
        // three custom emojis with it enabled give five entries: the leading one, the three
        // emojis, then this one.
        if (CollectionGifFragment.getListener(fragment) != null && CollectionGifFragment.getListener(fragment).isDiceEnabled()) {
            EmojiItem diceItem = new EmojiItem();
            diceItem.EmojiType = 5;
            diceItem.emojiResId = R.drawable.chat_send_emoji_dice;
            list.add(diceItem);
        }
        return list;
    }
}
