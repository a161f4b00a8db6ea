/*
 * Grid click listener for the system emoji panel. It inserts the clicked EmojiItem through
 * SystemEmojiFragment.invokeInsertEmoji and does not use the item's position within its page.
 */
package app.chat.emoji.panel;

import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;

import app.chat.emoji.panel.grid.EmojiPagerAdapter;
import app.sticker.model.EmojiItem;

public class SystemEmojiSelectListener implements EmojiPagerAdapter.EmojiClickListener {
    public final SystemEmojiFragment fragment;

    public SystemEmojiSelectListener(SystemEmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiClick(EmojiItem items, int position) {
        SystemEmojiFragment.invokeInsertEmoji(fragment, items);
    }
}
