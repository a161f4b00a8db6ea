/*
 * Shows a horizontally scrolling row of items whose count and contents come from an outside data
 * bridge; the view itself only inflates item layouts and sets their spacing. Constructors given an
 * AttributeSet read top and bottom padding before init applies it, so loadAttributes must run
 * first. Callers set the bridge and then call notifyDataSetChanged. An optional touch listener
 * sees each dispatched event before the list handles it.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.pelvobex.R;

public class CommonFeed2_3_1 extends RecyclerView {
    /**
     * Holds pixels read from layout attributes. It stays 0 when the view is built with only a
     * Context, because that constructor skips loadAttributes.
     */
    public float paddingTop;
    public float paddingBottom;

    public CommonFeed2_3_1DataBridge dataBridge;

    public CommonFeed2_3_1Adapter adapter;
    public CommonFeed2_3_1TouchListener touchListener;

    public CommonFeed2_3_1(Context context) {
        super(context);
        init();
    }

    public CommonFeed2_3_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        init();
    }

    public CommonFeed2_3_1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        init();
    }

    /**
     * Start and end padding use the shared side margin. Top and bottom use the attribute values
     * truncated to whole pixels, so 10.7 px becomes 10.
     */
    public final void init() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        int m = getResources().getDimensionPixelOffset(R.dimen.common_left_right_margin);
        ViewCompat.setPaddingRelative(this, m, (int) paddingTop, m, (int) paddingBottom);
        adapter = new CommonFeed2_3_1Adapter();
        setAdapter(adapter);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        // getDimension returns pixels, or 0 when the attribute is absent. The array is recycled
        // and must not be read after that.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonFeed2_3);
        paddingTop = ta.getDimension(R.styleable.CommonFeed2_3_paddingTop, 0);
        paddingBottom = ta.getDimension(R.styleable.CommonFeed2_3_paddingBottom, 0);
        ta.recycle();
    }

    /**
     * The listener sees every event before normal dispatch but cannot consume it; the return value
     * comes only from the list.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (touchListener != null) {
            touchListener.onTouch(e);
        }
        return super.dispatchTouchEvent(e);
    }

    public void setICommonFeed2_3_1(CommonFeed2_3_1TouchListener iCommonFeed2_3_1) {
        this.touchListener = iCommonFeed2_3_1;
    }

    /**
     * Setting the bridge does not notify the adapter, so call notifyDataSetChanged afterwards.
     */
    public void setI_dataBridge(CommonFeed2_3_1DataBridge i_dataBridge) {
        this.dataBridge = i_dataBridge;
    }

    class CommonFeed2_3_1Adapter extends Adapter<CommonFeed2_3_1ViewHolder> {

        @Override
        public CommonFeed2_3_1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommonFeed2_3_1ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed2_3_1, parent, false));
        }

        @Override
        public void onBindViewHolder(CommonFeed2_3_1ViewHolder holder, int position) {
            // Padding is reset on each bind because a recycled holder may have been the last item
            // before. With 5 items, positions 0 to 3 get 13 dp of end padding and position 4 gets
            // none; the top is always 7 dp.
            final int m = ScreenUtil.dpToPx(7f);
            final int margin = getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);

            // 最后一项右侧不留间距
            if (position == getItemCount() - 1) {
                ViewCompat.setPaddingRelative(holder.dataLayout, 0, m, 0, margin);
            } else {
                ViewCompat.setPaddingRelative(holder.dataLayout, 0, m, ScreenUtil.dpToPx(13f), margin);
            }
            if (dataBridge != null) {
                dataBridge.bindItem(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // With no bridge the list is empty.
            if (dataBridge != null) {
                return dataBridge.getItemCount();
            }
            return 0;
        }
    }

    public class CommonFeed2_3_1ViewHolder extends ViewHolder {
        public LinearLayout dataLayout;
        public AvatarImageView avatarView;
        public TextView countView;
        public TextView secondTipView;
        public OfficeTextView nameView;

        /**
         * Each id must exist in item_feed2_3_1 with a matching view type, or the cast fails when
         * the holder is created.
         */
        public CommonFeed2_3_1ViewHolder(View itemView) {
            super(itemView);
            dataLayout = (LinearLayout) itemView.findViewById(R.id.ll_data);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_avatar);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            nameView = (OfficeTextView) itemView.findViewById(R.id.tv_name);
            secondTipView = (TextView) itemView.findViewById(R.id.tv_second_tip);
        }
    }

    public interface CommonFeed2_3_1TouchListener {
        void onTouch(MotionEvent ev);
    }

    public interface CommonFeed2_3_1DataBridge {
        void bindItem(CommonFeed2_3_1ViewHolder holder, int position);

        int getItemCount();
    }
}
