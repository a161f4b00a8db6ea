/*
 * Reacts to taps on the custom emoji grid. An item with gif type -1 opens the photo picker, but
 * only outside edit mode. In edit mode, other items toggle their selection and are added to or
 * removed from the activity's emoji list, and the bottom layout is enabled while that list is
 * non-empty. In normal mode, other items open a full-screen browser on their big image, preferring
 * a local file when one exists.
 */
package app.sticker.shop;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.GifImageBrowserActivity;
import com.syvitia.android.fenbevo.ui.mivarex.GifCustomizeActivity;
import com.syvitia.im.core.dao.model.CustomEmoji;

import app.ui.adapter.CustomEmojiAdapter;
import app.chat.photo.SelectPhotoLauncher;
import app.chat.room.ConvertUtil;
import app.util.FileUtils;

public class GifItemClickListener implements CustomEmojiAdapter.OnEmojiClickListener {
    public final GifCustomizeActivity activity;

    public GifItemClickListener(GifCustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiClick(CustomEmoji emoji) {
        // Without an adapter nothing could be refreshed, so the tap is ignored; a null emoji is
        // ignored too.
        if (GifCustomizeActivity.getEmojiAdapter(activity) == null) {
            return;
        }

        if (null == emoji) {
            return;
        }

        // an item of type -1 opens the photo picker
        if (emoji.getItemGifType() != null && emoji.getItemGifType() == -1) {
            // The picker item does nothing while in edit mode.
            if (GifCustomizeActivity.isEditModeOf(activity)) {
                return;
            }
            SelectPhotoLauncher.startSelect(activity, 15, true, 3, false, 1, true, true, 0, true, true, true);
        } else {
            if (GifCustomizeActivity.isEditModeOf(activity)) {//编辑模式
                if (GifCustomizeActivity.getEmojis(activity) != null) {
                    // itemSel holds the state before the toggle. True means this tap deselects, so
                    // the emoji is removed from the list by customid. False means it selects, so
                    // the emoji is appended.
                    boolean itemSel = emoji.getItemSel();
                    emoji.setItemSel(!itemSel);
                    GifCustomizeActivity.getEmojiAdapter(activity).notifyDataSetChanged();
                    if (itemSel) {
                        for (CustomEmoji select : GifCustomizeActivity.getEmojis(activity)) {
                            // Matching is by customid rather than by object identity. The loop
                            // breaks right after remove, so only the first match goes and
                            // iteration never continues over the changed list.
                            if (select.getCustomid().equals(emoji.getCustomid())) {
                                GifCustomizeActivity.getEmojis(activity).remove(select);
                                break;
                            }
                        }
                    } else {
                        GifCustomizeActivity.getEmojis(activity).add(emoji);
                    }

                    // For example, deselecting the last selected emoji leaves size 0 and disables
                    // the bottom layout; selecting one gives size 1 and enables it.
                    if (GifCustomizeActivity.getEmojis(activity).size() > 0) {
                        GifCustomizeActivity.getBottomLayout(activity).setEnabled(true);
                    } else {
                        GifCustomizeActivity.getBottomLayout(activity).setEnabled(false);
                    }
                }

            } else {//普通模式
                String url = emoji.getCdnbigimgurl();
                if (FileUtils.fileExistsPath(emoji.getCdnbigimgurl())) {
                    url = "file://" + emoji.getCdnbigimgurl();
                }
                // An empty URL opens nothing.
                if (!TextUtils.isEmpty(url)) {
                    // Non-GIF images pass their thumbnail width and height through
                    // ConvertUtil.toInt; GIFs pass 0 for both.
                    if (!emoji.getIsGif()) {
                        GifImageBrowserActivity.start(activity, url, emoji.getCdnthumburl(),
                                ConvertUtil.toInt(emoji.getThumbW()), ConvertUtil.toInt(emoji.getThumbH()));
                    } else {
                        GifImageBrowserActivity.start(activity, url, emoji.getCdnthumburl(), 0, 0);
                    }
                }
            }
        }
    }
}
