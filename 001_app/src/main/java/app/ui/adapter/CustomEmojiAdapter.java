/*
 * Backs a RecyclerView grid of a user's custom stickers. An entry whose gif type is -1 stands for
 * the add button, and every other entry shows a thumbnail with an optional selection mark. The
 * list treats 200 as full: addRecentEmoji inserts behind slot 0 and drops a leading add entry once
 * the count passes 200, while removeEmojisById puts the add entry back when removals shrink a full
 * list. Editing and selection only change how holders draw, so both trigger a full refresh.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CustomEmoji;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.compat.RtlCompat;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.skin3.SkinManager;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：个人定制表情 adapter
 */
public class CustomEmojiAdapter extends BaseListAdapter<CustomEmoji, RecyclerView.ViewHolder> {
    public Context mContext;

    public int itemHeight;

    public int columnCount;

    public int itemSpacing;

    public boolean editing;

    public OnEmojiClickListener listener;

    public CustomEmojiAdapter(Context context, int itemHeight, int columnCount) {
        super(context);
        this.mContext = context;
        this.itemHeight = itemHeight;
        this.columnCount = columnCount;

        // One dp converted to pixels, used as the start gap between columns and the top gap above
        // each cell.
        itemSpacing = DisplayUtils.dpToPx(1.0F);
    }

    /**
     * Static accessors let the inner holder read the live outer fields, so a change to editing
     * shows at the next bind.
     */
    public static Context contextOf(CustomEmojiAdapter adapter) {
        return adapter.mContext;
    }

    public static boolean isEditing(CustomEmojiAdapter adapter) {
        return adapter.editing;
    }

    public void setEditing(boolean isEditing) {
        editing = isEditing;
        notifyDataSetChanged();
    }

    /**
     * Clears the flag on each item in place and refreshes only when the list is non-empty; a null
     * or empty list does nothing.
     */
    public void clearSelection() {
        if (items != null && items.size() > 0) {
            for (CustomEmoji item : items) {
                item.setItemSel(false);
            }
            notifyDataSetChanged();
        }
    }

    public void addRecentEmoji(CustomEmoji customEmoji) {
        if (items != null) {
            // Index 1 keeps slot 0 for the add entry, so the list must already hold at least one
            // item or the insert throws. Example: 200 items with the add entry first become 201,
            // then the add entry is removed, leaving 200 with the new sticker at index 0.
            items.add(1, customEmoji);
            if (items.size() > 200) {
                CustomEmoji first = items.get(0);
                // item type -1 is the "add" entry
                if (first != null && first.getItemGifType() == -1) {
                    items.remove(0);
                }
            }
            notifyItemAdded(1);
        }
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public void removeEmojisById(SKBuiltinString_t[] customids) {
        if (items != null && items.size() > 0 && customids != null && customids.length > 0) {
            List<CustomEmoji> rems = new ArrayList<>();
            // Every id is compared against every item, so a repeated id can put the same sticker
            // into rems twice; removeAll still drops it. Items with an empty custom id never
            // match.
            for (int i = 0; i < customids.length; i++) {
                for (CustomEmoji emoji : items) {
                    if (!TextUtils.isEmpty(emoji.getCustomid()) && emoji.getCustomid().equals(customids[i].pcBuff)) {
                        rems.add(emoji);
                    }
                }
            }
            int ori = items.size();
            items.removeAll(rems);
            boolean hasAdd = !items.isEmpty() && items.get(0) != null && Integer.valueOf(-1).equals(items.get(0).getItemGifType());
            // the list was full, so the "add" entry has to come back in front
            if (ori == 200 && items.size() < ori && !hasAdd) {
                // Example: 200 stickers with no add entry lose three and leave 197; a new gif-type
                // -1 entry is placed in front, giving 198. newList is filled before items is
                // cleared because oriList is the same object as items.
                List<CustomEmoji> oriList = items;
                CustomEmoji add = new CustomEmoji();
                add.setItemGifType(-1);
                List<CustomEmoji> newList = new ArrayList<>();
                newList.add(add);
                newList.addAll(1, oriList);
                items.clear();
                items.addAll(newList);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gif_customize, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            EmojiViewHolder viewHolder = (EmojiViewHolder) holder;
            int itemHeight = this.itemHeight;
            viewHolder.itemView.getLayoutParams().height = itemHeight;
            viewHolder.itemView.setMinimumHeight(itemHeight);

            // Requires a GridLayoutManager, since the layout params are cast to its type.
            GridLayoutManager.LayoutParams itemlp = (GridLayoutManager.LayoutParams)viewHolder.itemView.getLayoutParams();
            // Cells in the first column get no start margin. Example: with columnCount 4,
            // positions 0, 4 and 8 start flush and the others get itemSpacing.
            RtlCompat.setMarginStart(itemlp, (position % columnCount) == 0 ? 0 : itemSpacing);
            itemlp.topMargin = itemSpacing;

            CustomEmoji item = items.get(position);
            if (item != null) {
                viewHolder.bind(item);
            }
        }
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(CustomEmoji customEmoji);
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        public GlideImageView addIcon;

        public GlideImageView gifIcon;

        public GlideImageView gifSelectedIcon;

        public CustomEmoji info;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            addIcon = itemView.findViewById(R.id.img_add_icon);
            gifIcon = itemView.findViewById(R.id.img_gif_icon);
            gifSelectedIcon = itemView.findViewById(R.id.img_gif_icon_sel);

            // Listeners are attached once per holder and send whatever info the last bind stored,
            // so a recycled holder reports its current sticker; the adapter listener is looked up
            // at click time.
            addIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiClick(info);
                }
            });
            gifIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiClick(info);
                }
            });
            gifSelectedIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiClick(info);
                }
            });
        }

        public void bind(CustomEmoji emoji) {
            info = emoji;
            if (emoji == null) {
                return;
            }
            String avatarUrl = emoji.getCdnthumburl();

            // A null gif type counts as a normal sticker, not the add entry.
            if (emoji.getItemGifType() != null && emoji.getItemGifType() == -1) {
                gifSelectedIcon.setVisibility(View.GONE);
                addIcon.setVisibility(View.VISIBLE);
                gifIcon.setVisibility(View.GONE);
            } else {
                addIcon.setVisibility(View.GONE);
                gifIcon.setVisibility(View.VISIBLE);

                // An empty thumbnail url skips loading and leaves the image view as it was.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageShow.getInstance().loadImage(contextOf(CustomEmojiAdapter.this), avatarUrl, gifIcon, SkinManager.getPlaceholder(contextOf(CustomEmojiAdapter.this)));
                }
                gifSelectedIcon.setImageResource(emoji.getItemSel() ? R.drawable.ic_png_photo_choice2 : R.drawable.ic_png_photo_choice);
                // The mark image follows getItemSel, but the mark is shown only while editing.
                if (isEditing(CustomEmojiAdapter.this)) {
                    gifSelectedIcon.setVisibility(View.VISIBLE);
                } else {
                    gifSelectedIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
