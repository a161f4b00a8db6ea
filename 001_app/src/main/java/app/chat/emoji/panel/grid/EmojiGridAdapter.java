/*
 * Grid adapter for one page of the emoji panel: it shows the slice of EmojiItem entries it is
 * given and reports clicks. getView reuses or inflates a cell, picks a loader by the entry's
 * EmojiType, tags the cell with the entry and wires a click to the current listener.
 * EmojiPagerAdapter creates one adapter per page and may swap its emojis field for a fresh slice
 * before calling notifyDataSetChanged.
 */
package app.chat.emoji.panel.grid;

import android.support.v4.view.ViewCompat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.StickerItem;
import com.syvitia.imageshow.ImageShow;

import app.image.defaults.ExpressionIconProvider;
import app.imageshow.glide.ViewTags;
import app.skin.core.SkinManager;
import app.sticker.model.EmojiItem;
import app.util.DisplayUtils;

import java.io.File;
import java.util.List;

public class EmojiGridAdapter extends BaseAdapter {
    public static final int ITEM_HEIGHT = DisplayUtils.dpToPx(60.0F);
    public LayoutInflater inflater;
    public EmojiPagerAdapter.EmojiClickListener listener;
    public List<EmojiItem> emojis;

    public EmojiGridAdapter(LayoutInflater mInflater, List<EmojiItem> emojis) {
        inflater = mInflater;
        this.emojis = emojis;
    }

    @Override
    public synchronized int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int i) {
        return emojis.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v = view;
        if (v == null) {
            v = inflater.inflate(R.layout.layout_emoji_item, viewGroup, false);
        }
        ImageView imageView = (ImageView) v;
        final EmojiItem item = emojis.get(position);
        // Types 4 and 5 share the custom emoji loader, type 2 uses the sticker loader and type 1
        // sets its resource id directly. Any other type leaves whatever image a reused cell
        // already showed.
        switch (item.EmojiType) {
            case 5:
            case 4:
                loadEmojiImage(imageView, item, position);
                break;
            case 2:
                loadStickerImage(imageView, item);
                break;
            case 1:
                imageView.setImageResource(item.emojiResId);
                break;
        }
        v.setTag(R.id.tag_first, item);
        // The listener field is read at click time. A listener set after the cell was built still
        // gets the click, and a null listener drops it.
        imageView.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onEmojiClick(item, position);
            }
        });
        return v;
    }

    public static void loadStickerImage(ImageView imageView, EmojiItem item) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Cell width is a quarter of the screen less 10 dp, so a screen 1080 px wide gives 270 px
        // minus those 10 dp in pixels.
        layoutParams.width = DisplayUtils.getScreenWidth() / 4 - DisplayUtils.dpToPx(10.0F);
        layoutParams.height = ITEM_HEIGHT;
        ViewCompat.setPaddingRelative(imageView, 0, 0, 0, 0);

        final StickerItem stickerItem = item.sticker;
        // The thumbnail is preferred, and an empty thumbnail path falls back to the full file
        // path.
        String path = stickerItem.getThumbPath();
        if (TextUtils.isEmpty(path)) {
            path = stickerItem.getFilePath();
        }
        String url = "file://" + path;
        // The view's default tag records the path the cell already shows, so a reused cell with
        // the same path is not reloaded. A missing file leaves the cell's image and tag unchanged.
        if (!path.equals(ViewTags.getDefaultTag(imageView))) {
            File file = new File(path);
            if (file.exists()) {
                ViewTags.setDefaultTag(imageView, path);
                ImageShow.getInstance().a(imageView.getContext(),
                    url,
                    ImageShow.ImageScaleType.SCALETYPE_FITCENTER,
                    imageView,
                    ExpressionIconProvider.getExpressionIcon(imageView.getContext()));
            }
        }
    }

    public static void loadEmojiImage(ImageView imageView, EmojiItem item, int position) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth() / 4 - DisplayUtils.dpToPx(10.0F);
        layoutParams.height = ITEM_HEIGHT;
        ViewCompat.setPaddingRelative(imageView, 0, 0, 0, 0);

        // && binds before ||, so the drawable branch takes every type 5 entry plus the entry at
        // grid position 0 when it has an icon or a resource id. Position is counted within the
        // page slice, so the first custom emoji on a later page has neither and loads its CDN
        // thumbnail instead.
        if (position == 0 && (item.emojiResId != 0 || item.icon != null) || item.EmojiType == 5) {
            if(item.icon != null) {
                imageView.setImageDrawable(item.icon);
            } else {
                imageView.setImageDrawable(SkinManager.getInstance().getDrawable(item.emojiResId));
            }
        } else {
            String iconUrl = item.customEmoji.getCdnthumburl();
            ImageShow.getInstance().a(
                imageView.getContext(),
                iconUrl,
                ImageShow.ImageScaleType.SCALETYPE_FITCENTER,
                imageView,
                ExpressionIconProvider.getExpressionIcon(imageView.getContext()));
        }
    }

    public void setListener(EmojiPagerAdapter.EmojiClickListener listener) {
        this.listener = listener;
    }
}
