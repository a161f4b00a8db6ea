/*
 * A horizontally scrolling list of items with avatar, name and follow-button views, whose content
 * comes entirely from a DataBridge supplied by the caller. The adapter asks the bridge for the
 * item count and to bind each holder, and only applies per-position padding itself; with no bridge
 * the list is empty. The host sets the bridge, then calls notifyDataSetChanged or refreshItemAt to
 * redraw, and can reach an on-screen holder through getViewHolderAt to update it directly.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import com.syvitia.util2.ScreenUtil;
import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;

public class CommonFeed2_1 extends RecyclerView {

    public LinearLayoutManager layoutManager;
    public ItemAdapter adapter;
    public DataBridge dataBridge;


    public CommonFeed2_1(Context context) {
        super(context);
        init();
    }

    public CommonFeed2_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonFeed2_1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        // With no item animator, notifyItemChanged redraws an item in place without the default
        // change animation.
        setItemAnimator(null);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        int leftRightPadding = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        ViewCompat.setPaddingRelative(this, leftRightPadding, 0, leftRightPadding, 0);
        adapter = new ItemAdapter();
        setAdapter(adapter);
    }

    /**
     * Setting the bridge does not refresh the adapter by itself, so this call is needed after
     * setI_dataBridge or after the bridge's data changes.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setI_dataBridge(DataBridge dataBridge) {
        this.dataBridge = dataBridge;
    }

    public ItemViewHolder getViewHolderAt(int position) {
        // Converts an adapter position into a child index: if item 3 is the first visible item,
        // position 5 maps to child 2. Positions before the first visible item or past the last
        // attached child return null, so callers must handle items that are off screen.
        position = position - layoutManager.findFirstVisibleItemPosition();
        if (position >= 0 && position < getChildCount()) {
            View view = getChildAt(position);
            if (view != null) {
                if (getChildViewHolder(view) != null) {
                    return (ItemViewHolder) getChildViewHolder(view);
                }
            }
        }
        return null;
    }

    public void refreshItemAt(int position) {
        adapter.notifyItemChanged(position);
    }


    class ItemAdapter extends RecyclerView.Adapter<CommonFeed2_1.ItemViewHolder> {
        @Override
        public CommonFeed2_1.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommonFeed2_1.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_feed2_1, parent, false));
        }


        @Override
        public void onBindViewHolder(CommonFeed2_1.ItemViewHolder holder, int position) {
            // Padding is set on every bind because holders are recycled. The last item gets no end
            // padding and the others get 18dp; with 4 items, only position 3 ends flush.
            int topBottomMargin = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
            if (position == getItemCount() - 1) {
                ViewCompat.setPaddingRelative(holder.dataLayout, 0, topBottomMargin, 0, topBottomMargin);
            } else {
                ViewCompat.setPaddingRelative(holder.dataLayout, 0, topBottomMargin, ScreenUtil.dp2px(18.0F), topBottomMargin);
            }
            if (dataBridge != null) {
                dataBridge.bindItem(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            if (dataBridge != null) {
                return dataBridge.getItemCount();
            }
            return 0;
        }


    }

    /**
     * Implemented by the host to supply the data; the adapter calls it on every bind and every
     * count query.
     */
    public interface DataBridge {
        /**
         * 绑定条目数据
         */
        void bindItem(CommonFeed2_1.ItemViewHolder holder, int position);

        /**
         * 获取条目数
         */
        int getItemCount();

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout dataLayout;
        public AvatarImageView avatar;
        public CommonFollowButton followButton;
        public OfficeTextView nameText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            dataLayout = (LinearLayout) itemView.findViewById(IdRes.ll_data);
            avatar = (AvatarImageView) itemView.findViewById(IdRes.iv_avatar);
            followButton = (CommonFollowButton) itemView.findViewById(IdRes.btn_follow);
            nameText = (OfficeTextView) itemView.findViewById(IdRes.tv_name);
        }
    }

}
