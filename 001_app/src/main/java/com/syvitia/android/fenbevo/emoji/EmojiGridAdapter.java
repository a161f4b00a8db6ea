package com.syvitia.android.fenbevo.emoji;

import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.model.EmojiChat;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.StickerItem;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

public final class EmojiGridAdapter extends BaseAdapter {
    /** 表情尺寸 */
    private static final int ICON_SIZE              = ScreenUtil.dpToPx(60.0F);

    private LayoutInflater inflater;
    /** 表情 */
    public List<EmojiChat> emojis;

    public EmojiGridAdapter(LayoutInflater inflater, List<EmojiChat> emojis) {
        this.inflater = inflater;
        this.emojis = emojis;
    }

    @Override
    public synchronized int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    /**
     * Every position reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; the layout's root must be an ImageView for the
        // cast below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_emoji_item, parent, false);
        }
        ImageView item = (ImageView) convertView;
        EmojiChat info = emojis.get(position);

        switch (info.EmojiType) {
            case 1:
                item.setImageResource(info.emojiResId);
                break;
            case 2: {
                ViewGroup.LayoutParams lp = item.getLayoutParams();
                lp.width = ScreenUtil.getScreenWidth() / 4;
                lp.height = ICON_SIZE;
                // Padding is cleared so the image fills the whole cell sized above.
                ViewCompat.setPaddingRelative(item, 0, 0, 0, 0);

                StickerItem sticker = info.mStickerItem;
                String path = sticker.getThumbPath();
                // Falls back to the full file when the sticker has no thumbnail path.
                if (TextUtils.isEmpty(path)) {
                    path = sticker.getFilePath();
                }
                final String imgUri = "file://" + path;
                // For URIs containing "Robots", any disk-cached copy under that URI is deleted
                // first, so the loader reads the file again instead of the cache.
                if (imgUri.contains("Robots")) {
                    File file = ImageLoader.getInstance().getDiskCache().get(imgUri);
                    if (file.exists()) {
                        FileUtils.deleteFileOrDir(file, false);
                    }
                }

                // The unkeyed view tag remembers the last path shown, so a recycled cell already
                // showing this path is not reloaded. A missing file leaves the cell's previous
                // image in place.
                if (!path.equals(item.getTag()) && new File(path).exists()) {
                    item.setTag(path);
                    ImageLoader.getInstance().displayImage(imgUri, item, ImageOptions.getDefaultOptions());
                }
                break;
            }
            case 4: {
                ViewGroup.LayoutParams lp = item.getLayoutParams();
                lp.width = ScreenUtil.getScreenWidth() / 4;
                lp.height = ICON_SIZE;
                ViewCompat.setPaddingRelative(item, 0, 0, 0, 0);

                // The first cell falls back to the bundled resource when it has no frame path;
                // every other cell is drawn from faceFramePath.
                if (position == 0 && (info.faceFramePath == null)) {
                    item.setImageResource(info.emojiResId);
                } else {
                    final String imgUri = "file://" + info.faceFramePath;
                    if (!info.faceFramePath.equals(item.getTag())
                            && new File(info.faceFramePath).exists()) {
                        item.setTag(info.faceFramePath);
                        ImageLoader.getInstance().displayImage(imgUri, item, ImageOptions.getDefaultOptions());
                    }
                }
                break;
            }
            default:
                break;
        }
        // This keyed tag is separate from the path tag set above; the pager's click listener reads
        // it to find the clicked emoji.
        convertView.setTag(R.id.tag_first, info);
        return convertView;
    }
}
