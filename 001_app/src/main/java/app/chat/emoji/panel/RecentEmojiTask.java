/*
 * Loads the recently used emojis and stickers for RecentEmojiFragment and prunes stale recent
 * records along the way. doInBackground turns each recent record into an EmojiItem and deletes
 * records whose custom emoji or files are gone. onPostExecute puts a non-empty result into the
 * fragment's recent list and swaps the empty view for the pager, then rebuilds the pages and the
 * indicator.
 */
package app.chat.emoji.panel;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.emoji.RecentEmojiFragment;
import com.syvitia.im.core.dao.model.CustomEmoji;
import com.syvitia.im.core.dao.model.StickerItem;
import com.syvitia.im.core.dao.model.StickerRecent;

import app.resources.strings.CoreProvider;
import app.sticker.model.EmojiItem;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentEmojiTask extends SimpleBackgroundTask<Void, List<EmojiItem>> {
    public final RecentEmojiFragment fragment;

    public RecentEmojiTask(RecentEmojiFragment recentEmojiFragment) {
        this.fragment = recentEmojiFragment;
    }

    @Override
    public void onPostExecute(List<EmojiItem> emojiList) {
        // An empty result leaves the views' visibility and the previous list contents as they
        // were, but pages and the indicator are still refreshed below.
        if (emojiList.size() > 0) {
            RecentEmojiFragment.getPager(fragment).setVisibility(View.VISIBLE);
            RecentEmojiFragment.getEmptyView(fragment).setVisibility(View.GONE);
            RecentEmojiFragment.getRecentList(fragment).clear();
            RecentEmojiFragment.getAdapter(fragment).refreshPages(RecentEmojiFragment.getPager(fragment));
            RecentEmojiFragment.getRecentList(fragment).addAll(emojiList);
        }
        RecentEmojiFragment.getAdapter(fragment).refreshPages(RecentEmojiFragment.getPager(fragment));
        RecentEmojiFragment.refreshIndicator(fragment);
    }

    @Override
    public List<EmojiItem> doInBackground(Void aVoid) {
        List<StickerRecent> list = CoreProvider.getInstance().getStickerModule().getRecentStickers(24);
        List<EmojiItem> emojiItems = new ArrayList<EmojiItem>();
        // A null answer from the module gives an empty list, which onPostExecute treats as having
        // no recents.
        if (list == null) {
            return emojiItems;
        }
        // An exception anywhere in the loop ends it, and only the items added before it are
        // returned.
        try {
            for(StickerRecent sticker: list) {
                EmojiItem emoji = new EmojiItem();
                emoji.url = sticker.getEmojiUrl();
                emoji.isGif = sticker.getIsGif();
                emoji.EmojiType = sticker.getEmojiType();

                // A type 4 record is kept only while its custom emoji can still be found by md5.
                // Otherwise the record is deleted from the recents and skipped.
                if (emoji.EmojiType == 4) {
                    CustomEmoji customEmoji = CoreProvider.getInstance().getStickerModule().findCustomEmoji(sticker.getEmojiMd5());
                    emoji.customEmoji = customEmoji;
                    if (customEmoji == null) {
                        CoreProvider.getInstance().getStickerModule().deleteRecentSticker(sticker.getEmojiMd5());
                    } else {
                        emojiItems.add(emoji);
                    }
                } else if (FileUtils.fileExistsPath(sticker.getEmojiPath()) && FileUtils.fileExistsPath(sticker.getEmojiThumbPath())) {
                    StickerItem item = new StickerItem();
                    item.setFilePath(sticker.getEmojiPath());
                    item.setGroupId(sticker.getStickerId());
                    item.setMd5(sticker.getEmojiMd5());
                    item.setThumbPath(sticker.getEmojiThumbPath());
                    emoji.sticker = item;
                    emojiItems.add(emoji);
                } else {
                    CoreProvider.getInstance().getStickerModule().deleteRecentSticker(sticker.getEmojiMd5());
                }
            }
        } catch (Exception e) {}
        return emojiItems;
    }
}
