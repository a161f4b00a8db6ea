/*
 * Fills a sticker panel page for the sticker pack at fragment.index. doInBackground fetches that
 * pack's items from the sticker module by its stick id. onPostExecute wraps each item as a type 2
 * EmojiItem in the fragment's sticker list, then swaps the download container for the pager and
 * indicator and rebuilds the pages.
 */
package app.chat.emoji.panel;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.emoji.StickerPanelFragment;
import com.syvitia.im.core.dao.model.StickerItem;

import app.resources.strings.CoreProvider;
import app.sticker.model.EmojiItem;
import app.sticker.model.StickerBean;
import app.task.async.SimpleBackgroundTask;

import java.util.List;

public class StickerListTask extends SimpleBackgroundTask<Void, List<StickerItem>> {
    public final StickerPanelFragment fragment;

    public StickerListTask(StickerPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(List<StickerItem> list) {
        // Null comes from a null or empty item list in doInBackground. The views are then left as
        // they are, including the download container.
        if (list == null) {
            return;
        }
        try {
            StickerPanelFragment.getStickers(fragment).clear();
            StickerBean bean = StickerPanelFragment.getStickerProvider(fragment).getSticker(fragment.index);
            for(int i = 0; i < list.size(); ++i) {
                EmojiItem item = new EmojiItem();
                item.url = bean.getPcEmojiIconUrlPrefix();
                item.isGif = bean.isDisabled();
                item.EmojiType = 2;
                item.sticker = list.get(i);
                StickerPanelFragment.getStickers(fragment).add(item);
            }
        } catch (Exception e) {}
        StickerPanelFragment.getPager(fragment).setVisibility(View.VISIBLE);
        if (StickerPanelFragment.getIndicator(fragment) != null) {
            StickerPanelFragment.getIndicator(fragment).setVisibility(View.VISIBLE);
        }
        StickerPanelFragment.getDownloadContainer(fragment).setVisibility(View.GONE);
        StickerPanelFragment.getAdapter(fragment).refreshPages(StickerPanelFragment.getPager(fragment));
    }

    @Override
    public List<StickerItem> doInBackground(Void aVoid) {
        List<StickerItem> list = CoreProvider.getInstance().getStickerModule().getStickerItems(StickerPanelFragment.getStickerProvider(fragment).getSticker(fragment.index).getStickId());
        if (list != null && list.size() != 0) {
            return list;
        }
        return null;
    }
}
