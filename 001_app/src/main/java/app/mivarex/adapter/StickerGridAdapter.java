/*
 * Shows stickers in a RecyclerView grid on top of BaseListAdapter, reading its items list and
 * context. Binding hides the tips image, fills in the title and icon, shows the gif marker for
 * disabled stickers and the tips image for unrecommended ones. It then sets a row click that hands
 * the sticker to the StickerClickListener. GridViewHolder looks up its views once and stores
 * itself in the item view's tag.
 */
package app.mivarex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.sticker.model.StickerBean;
import app.imageshow.glide.ViewTags;

public class StickerGridAdapter extends BaseListAdapter<StickerBean, RecyclerView.ViewHolder> {

    /**
     * Optional; while it is null, taps on items do nothing.
     */
    public StickerClickListener listener;

    public StickerGridAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder vHolder = (GridViewHolder)holder;
        // Tips are only turned on later in this method, so a recycled holder must have them hidden
        // first.
        hideTips(vHolder);
        StickerBean sticker = (StickerBean) getDataList().get(position);
        vHolder.titleText.setText(sticker.getDisplayName());
        // The icon loads with fit-centre scaling, and only when the holder's tag holds a different
        // path; the path must be non-null because equals is called on it.
        if (!sticker.getIconPath().equals(vHolder.iconImage.getMyTag())) {
            ImageShow.getInstance().displayScaledImage(mContext,sticker.getIconPath(),
                    ImageShow.ImageScaleType.SCALETYPE_FITCENTER, vHolder.iconImage);
            vHolder.iconImage.setMyTag(sticker.getIconPath());
        }
        if (sticker.isDisabled()) {
            vHolder.gifImage.setVisibility(View.VISIBLE);
        } else {
            vHolder.gifImage.setVisibility(View.GONE);
        }
        if (!sticker.isRecommended()) {
            vHolder.tipsImage.setVisibility(View.VISIBLE);
        }
        // 要记录position防止错位
        vHolder.position = position;
        // Stores the holder in the item view's tag again, as the constructor already did.
        ViewTags.setDefaultTag(vHolder.itemView, holder);
        // The lambda captures this bind's sticker, so a recycled view reports the sticker it shows
        // now.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStickerClick(sticker);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_mivarex_sticker_grid, null);
        return new GridViewHolder(view);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Ids equal positions inside the list; beyond it, the size is subtracted. For example, with 5
     * items, position 7 gives id 2.
     */
    @Override
    public long getItemId(int position) {
        return position < items.size() ? position : (position - items.size());
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public GlideImageView iconImage;
        public TextView titleText;
        public GlideImageView tipsImage;
        public GlideImageView gifImage;
        public boolean enabled;
        public int position;

        public GridViewHolder(View view) {
            super(view);
            iconImage = view.findViewById(R.id.iv_icon);
            titleText = view.findViewById(R.id.tv_title);
            tipsImage = view.findViewById(R.id.iv_tips);
            gifImage = view.findViewById(R.id.iv_gif);
            enabled = true;
            ViewTags.setDefaultTag(view, this);
        }
    }

    public final void hideTips(GridViewHolder vHolder) {
        vHolder.tipsImage.setVisibility(View.GONE);
    }

    public void setListener(StickerClickListener listener) {
        this.listener = listener;
    }

    public interface StickerClickListener {
        /**
         * Receives StickerBean values from onBindViewHolder, so StickerBean must be a StickerInfo.
         */
        void onStickerClick(StickerInfo sticker);
    }

    /**
     * Returns the first index whose url equals the argument, or -1; items with a null url never
     * match.
     */
    public int indexOfUrl(String url) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUrl() != null && items.get(i).getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }
}
