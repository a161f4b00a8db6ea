/*
 * Shows a horizontally scrolling row of items with an avatar, name, count and secondary tip. A
 * data bridge supplies their count and contents, while the list sets layout and spacing. Padding
 * is read from the CommonFeed2_5 attributes, not the CommonFeed2_3 ones the other lists use.
 * Callers set the bridge and call notifyDataSetChanged to rebind.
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
import com.syvitia.android.pelvobex.R;

public class CommonFeed2_5 extends RecyclerView {
    /**
     * Stays 0 unless an AttributeSet constructor loaded it. init reads it, so loadAttributes has
     * to come first.
     */
    public float paddingTop;
    public float paddingBottom;

    public CommonFeed2_5DataBridge dataBridge;

    public CommonFeed2_5Adapter adapter;

    public CommonFeed2_5(Context context) {
        super(context);
        init();
    }

    public CommonFeed2_5(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        init();
    }

    public CommonFeed2_5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        init();
    }

    public final void init() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        int m = getResources().getDimensionPixelOffset(R.dimen.common_left_right_margin);
        // Fractional pixel values are truncated by the cast; for example, 12.5 becomes 12.
        ViewCompat.setPaddingRelative(this, m, (int) paddingTop, m, (int) paddingBottom);
        adapter = new CommonFeed2_5Adapter();
        setAdapter(adapter);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        // Reads paddingTop2_5 and paddingBottom2_5, defaulting to 0 px when absent, then recycles
        // the array.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonFeed2_5);
        paddingTop = ta.getDimension(R.styleable.CommonFeed2_5_paddingTop2_5, 0);
        paddingBottom = ta.getDimension(R.styleable.CommonFeed2_5_paddingBottom2_5, 0);
        ta.recycle();
    }

    /**
     * No refresh happens here; call notifyDataSetChanged once the bridge is set.
     */
    public void setI_dataBridge(CommonFeed2_5DataBridge i_dataBridge) {
        this.dataBridge = i_dataBridge;
    }

    class CommonFeed2_5Adapter extends Adapter<CommonFeed2_5ViewHolder> {

        @Override
        public CommonFeed2_5ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommonFeed2_5ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed2_5, parent, false));
        }

        @Override
        public void onBindViewHolder(CommonFeed2_5ViewHolder holder, int position) {
            // 头顶与底部 距离一致
            final int m = getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);

            // Items other than the last get an 18 dp end gap. With 4 items, positions 0 to 2 are
            // spaced and position 3 ends flush.
            if (position == getItemCount() - 1) {
                ViewCompat.setPaddingRelative(holder.dataLayout, 0, m, 0, m);
            } else {
                ViewCompat.setPaddingRelative(holder.dataLayout, 0, m, ScreenUtil.dpToPx(18f), m);
            }
            // Content comes only from the bridge; with none set, only the padding is applied.
            if (dataBridge != null) {
                dataBridge.bindItem(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // There are zero items while no bridge is set.
            if (dataBridge != null) {
                return dataBridge.getItemCount();
            }
            return 0;
        }
    }

    public class CommonFeed2_5ViewHolder extends ViewHolder {
        public LinearLayout dataLayout;
        public AvatarImageView avatarView;
        public TextView countView;
        public TextView secondTipView;
        public OfficeTextView nameView;

        /**
         * Every id must exist in item_feed2_5 with the view type it is cast to.
         */
        public CommonFeed2_5ViewHolder(View itemView) {
            super(itemView);
            dataLayout = (LinearLayout) itemView.findViewById(R.id.ll_data);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_avatar);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            nameView = (OfficeTextView) itemView.findViewById(R.id.tv_name);
            secondTipView = (TextView) itemView.findViewById(R.id.tv_second_tip);
        }
    }

    public interface CommonFeed2_5DataBridge {
        void bindItem(CommonFeed2_5ViewHolder holder, int position);

        int getItemCount();
    }
}
