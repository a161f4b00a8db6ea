/*
 * Shows skins as preview tiles plus a separate bottom row, chosen per item by its itemType.
 * Negative values inflate item_skin_bottom with a plain ViewHolder that is never bound, and others
 * inflate item_skin_theme. For tiles, onBindViewHolder loads the cover from its URL or, when that
 * is empty, from the local coverId resource. It then sets the name and the new, update and
 * selected markers against selectedSkinId. Tile clicks hide the new and update markers before
 * passing view and position to the OnSkinClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SkinInfoNew;
import com.syvitia.imageshow.ImageShow;

import app.skin3.SkinManager;
import app.ui.helper.DrawableTinter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.util.DisplayUtils;
import app.view.adapter.ViewHolder;

/**
 * 皮肤适配器
 */
public class SkinAdapter extends BaseListAdapter<SkinInfoNew, RecyclerView.ViewHolder> {

    /**
     * Compared with each item's getISkinId during bind. The setter does not refresh rows, so
     * moving the selection needs a rebind.
     */
    public int selectedSkinId;

    public OnSkinClickListener clickListener;

    public SkinAdapter(Context context) {
        super(context);
    }

    public void setSelectedSkinId(int selectedSkinId) {
        this.selectedSkinId = selectedSkinId;
    }

    public void setClickListener(OnSkinClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        SkinInfoNew itemBean = items.get(position);
        if (itemBean == null) {
            return;
        }
        // onCreateViewHolder builds a SkinViewHolder for every non-negative type, which is what
        // makes this cast match.
        if(itemType >= 0) {
            final SkinViewHolder viewHolder = (SkinViewHolder) holder;

            viewHolder.position = position;
            // Position is rewritten on each bind because onClick reports it and holders are
            // recycled.
            viewHolder.mainView.setOnClickListener(viewHolder);

            String url = itemBean.getPcCoverUrl();
            if(TextUtils.isEmpty(url)) {
                ImageShow.getInstance().loadResource(mContext, itemBean.coverId, viewHolder.previewView);
            }
            else {
                ImageShow.getInstance().loadUrl(mContext, url, viewHolder.previewView, SkinManager.getPlaceholder(mContext));
            }

            viewHolder.skinNameView.setText(itemBean.attrStr);

            // 设置主题是否最新
            if (itemBean.getIsNewSkin() == 1) {
                viewHolder.newView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.newView.setVisibility(View.GONE);
            }

            // 设置主题是否可更新
            if (itemBean.getHasUpdate() == 1 && selectedSkinId == itemBean.getISkinId()) {
                viewHolder.updateView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.updateView.setVisibility(View.GONE);
            }

            // 设置主题是否选中
            if (selectedSkinId == itemBean.getISkinId()) {
                viewHolder.selectView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectView.setVisibility(View.GONE);
                viewHolder.updateView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType < 0) {
            View view = inflater.inflate(R.layout.item_skin_bottom, parent, false);
            return new ViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_skin_theme, parent, false);
        return new SkinViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        SkinInfoNew itemBean = items.get(position);
        // itemType comes straight from the bean and decides both the layout and whether the row
        // gets bound.
        return itemBean.itemType;
    }

    protected class SkinViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public int position;
        public View mainView; // 指定点击涟漪效果
        public ImageView previewView;
        public TextView skinNameView;
        public TextView selectView;
        public TextView updateView;
        public ImageView newView;

        public SkinViewHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.ll_main);
            previewView = (ImageView) itemView.findViewById(R.id.iv_skin_preview);
            updateView = (TextView) itemView.findViewById(R.id.tv_update);
            newView = (ImageView) itemView.findViewById(R.id.iv_new);

            DrawableTinter.applySkinDefaultSelector(mainView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)previewView.getLayoutParams();
            // Width is a third of the screen less 20dp, and height keeps a 1.36 ratio. For
            // example, a 1080px screen where 20dp is 60px gives 340 by (int)462.4 = 462.
            layoutParams.width = (int)((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20))/3);
            layoutParams.height = (int)(layoutParams.width * 1.36);
            previewView.requestLayout();
            skinNameView = (TextView) itemView.findViewById(R.id.tv_skin_name);
            selectView = (TextView) itemView.findViewById(R.id.tv_skin_select);
        }

        @Override
        public void onClick(View view) {
            // Markers are hidden only when a listener is set, and the item's flags are left as
            // they are, so a later rebind can show them again.
            if (clickListener != null) {
                updateView.setVisibility(View.GONE);
                newView.setVisibility(View.GONE);
                clickListener.onItemClick(view, position);
            }
        }
    }

    public interface OnSkinClickListener {
        void onItemClick(View view, int position);
    }

}
