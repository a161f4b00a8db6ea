/*
 * Grid click listener for the sticker panel. It sends the clicked EmojiItem through
 * StickerPanelFragment.invokeSendSticker and ignores the item's position within its page.
 */
package app.chat.emoji.panel;

import com.syvitia.android.fenbevo.ui.chat.emoji.StickerPanelFragment;

import app.chat.emoji.panel.grid.EmojiPagerAdapter;
import app.sticker.model.EmojiItem;

public class StickerSelectListener implements EmojiPagerAdapter.EmojiClickListener {
    public final StickerPanelFragment fragment;

    public StickerSelectListener(StickerPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiClick(EmojiItem items, int position) {
        StickerPanelFragment.invokeSendSticker(fragment, items);
    }
}
