/*
 * A horizontally scrolling list of items with avatar, count, name and second-tip views, whose
 * count and content come from a DataBridge supplied by the caller, with optional top and bottom
 * padding read from XML attributes. Constructors that take attributes read that padding first and
 * then run init, which applies it together with the shared horizontal margin and installs the
 * adapter. The adapter reaches the bridge through the static getDataBridge accessor and only adds
 * per-position inner padding itself; without a bridge the list shows nothing.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import com.syvitia.util2.ScreenUtil;
import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import core.ui.res.StyleableRes;

public class CommonFeed2_3 extends RecyclerView {

    public float paddingTop;
    public float paddingBottom;
    public ItemAdapter adapter;
    public DataBridge dataBridge;


    public CommonFeed2_3(Context context) {
        super(context);
        // Without attributes, both paddings stay 0.
        init();
    }

    public CommonFeed2_3(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before init, because init turns paddingTop and paddingBottom into the view's
        // padding; in the reverse order, zero would be applied.
        readStyleAttributes(context, attrs);
        init();
    }

    public CommonFeed2_3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs);
        init();
    }

    public final void init() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        int leftRightMargin = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        // The float dimensions are truncated to whole pixels, so 12.7px becomes 12.
        ViewCompat.setPaddingRelative(this, leftRightMargin, (int) paddingTop, leftRightMargin, (int) paddingBottom);
        adapter = new ItemAdapter();
        setAdapter(adapter);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; call notifyDataSetChanged afterwards so the adapter asks the new
     * bridge for its count.
     */
    public void setI_dataBridge(DataBridge dataBridge) {
        this.dataBridge = dataBridge;
    }

    public final void readStyleAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.CommonFeed2_3);
        // An attribute not set in XML defaults to 0.
        paddingTop = typedArray.getDimension(StyleableRes.CommonFeed2_3_paddingTop, 0);
        paddingBottom = typedArray.getDimension(StyleableRes.CommonFeed2_3_paddingBottom, 0);
        // Recycling returns the TypedArray to the system pool, so it must not be used after this
        // line.
        typedArray.recycle();
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_feed2_3, parent, false));
        }


        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Every item gets 7dp top padding and the shared bottom margin, and 13dp end padding
            // except at the last position; with 5 items, only position 4 ends flush. The padding
            // is reapplied on every bind because holders are recycled.
            int topMargin = ScreenUtil.dp2px(7.0F);
            int topBottomMargin = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
            if (position == getItemCount() - 1) {
                ViewCompat.setPaddingRelative(holder.dataLayout, 0, topMargin, 0, topBottomMargin);
            } else {
                ViewCompat.setPaddingRelative(holder.dataLayout, 0, topMargin, ScreenUtil.dp2px(13.0F), topBottomMargin);
            }
            if (CommonFeed2_3.getDataBridge(CommonFeed2_3.this) != null) {
                CommonFeed2_3.getDataBridge(CommonFeed2_3.this).bindItem(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            if (CommonFeed2_3.getDataBridge(CommonFeed2_3.this) != null) {
                return CommonFeed2_3.getDataBridge(CommonFeed2_3.this).getItemCount();
            }
            return 0;
        }
    }

    /**
     * Static accessor the inner adapter uses to read the current bridge; it returns whatever was
     * last set, which may be null.
     */
    public static DataBridge getDataBridge(CommonFeed2_3 instance) {
        return instance.dataBridge;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout dataLayout;
        public AvatarImageView avatar;
        public TextView countText;
        public OfficeTextView nameText;
        public TextView secondTipText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            dataLayout = (LinearLayout) itemView.findViewById(IdRes.ll_data);
            avatar = (AvatarImageView) itemView.findViewById(IdRes.iv_avatar);
            countText = (TextView) itemView.findViewById(IdRes.tv_count);
            nameText = (OfficeTextView) itemView.findViewById(IdRes.tv_name);
            secondTipText = (TextView) itemView.findViewById(IdRes.tv_second_tip);
        }
    }


    public interface DataBridge {
        /**
         * 绑定条目数据
         */
        void bindItem(ItemViewHolder holder, int position);

        /**
         * 获取条目数
         */
        int getItemCount();

    }
}
