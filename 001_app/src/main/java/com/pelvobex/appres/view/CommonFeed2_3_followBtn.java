/*
 * Shows a horizontally scrolling row of entries, each with an avatar, texts and a follow button. A
 * data bridge supplies their count and contents, while the view sets only layout and spacing.
 * Constructors given an AttributeSet read padding from the shared CommonFeed2_3 attributes before
 * init uses it. Set the bridge, then call notifyDataSetChanged so every row is rebound.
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

public class CommonFeed2_3_followBtn extends RecyclerView {
    /**
     * Pixel values from XML. They are 0 when the Context-only constructor is used, because it
     * never reads attributes.
     */
    public float paddingTop;
    public float paddingBottom;

    public CommonFeed2_3_followBtnDataBridge dataBridge;

    public CommonFeed2_3_followBtnAdapter adapter;

    public CommonFeed2_3_followBtn(Context context) {
        super(context);
        init();
    }

    public CommonFeed2_3_followBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        init();
    }

    public CommonFeed2_3_followBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        init();
    }

    /**
     * Needs paddingTop and paddingBottom already loaded, and casts them to int, dropping any
     * fraction of a pixel. Relative padding puts the side margin at start and end, swapped under
     * right-to-left layout.
     */
    public final void init() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        int m = getResources().getDimensionPixelOffset(R.dimen.common_left_right_margin);
        ViewCompat.setPaddingRelative(this, m, (int) paddingTop, m, (int) paddingBottom);
        adapter = new CommonFeed2_3_followBtnAdapter();
        setAdapter(adapter);
    }

    /**
     * Rebinds all rows, which also recomputes the end padding for whichever row is now last.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        // Missing attributes read as 0. Recycle returns the array, and it must not be used
        // afterwards.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonFeed2_3);
        paddingTop = ta.getDimension(R.styleable.CommonFeed2_3_paddingTop, 0);
        paddingBottom = ta.getDimension(R.styleable.CommonFeed2_3_paddingBottom, 0);
        ta.recycle();
    }

    /**
     * Does not refresh the list by itself; follow with notifyDataSetChanged.
     */
    public void setI_dataBridge(CommonFeed2_3_followBtnDataBridge i_dataBridge) {
        this.dataBridge = i_dataBridge;
    }

    class CommonFeed2_3_followBtnAdapter extends Adapter<CommonFeed2_3_followBtnViewHolder> {

        @Override
        public CommonFeed2_3_followBtnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommonFeed2_3_followBtnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed2_3_follow_btn, parent, false));
        }

        @Override
        public void onBindViewHolder(CommonFeed2_3_followBtnViewHolder holder, int position) {
            // The 13 dp end gap separates items, and the last one gets 0 so the row ends at the
            // list's own padding. For 3 items, positions 0 and 1 get 13 dp and position 2 gets
            // none.
            final int m = ScreenUtil.dpToPx(7f);
            final int margin = getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);

            // 最后一项右侧不留间距
            if (position == getItemCount() - 1) {
                ViewCompat.setPaddingRelative(holder.dataLayout, 0, m, 0, margin);
            } else {
                ViewCompat.setPaddingRelative(holder.dataLayout, 0, m, ScreenUtil.dpToPx(13f), margin);
            }
            // The bridge fills the avatar, name, count and follow button; without it only the
            // spacing is applied.
            if (dataBridge != null) {
                dataBridge.bindItem(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // No bridge means zero items.
            if (dataBridge != null) {
                return dataBridge.getItemCount();
            }
            return 0;
        }
    }

    public class CommonFeed2_3_followBtnViewHolder extends ViewHolder {
        public LinearLayout dataLayout;
        public AvatarImageView avatarView;
        public TextView countView;
        public TextView secondTipView;
        public OfficeTextView nameView;
        public CommonFollowButton followButton;

        public CommonFeed2_3_followBtnViewHolder(View itemView) {
            super(itemView);
            dataLayout = (LinearLayout) itemView.findViewById(R.id.ll_data);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_avatar);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            nameView = (OfficeTextView) itemView.findViewById(R.id.tv_name);
            secondTipView = (TextView) itemView.findViewById(R.id.tv_second_tip);
            // The follow button is looked up by id tv_follow and cast to CommonFollowButton, so
            // the layout must use that view type under that id.
            followButton = (CommonFollowButton) itemView.findViewById(R.id.tv_follow);
        }
    }

    public interface CommonFeed2_3_followBtnDataBridge {
        void bindItem(CommonFeed2_3_followBtnViewHolder holder, int position);

        int getItemCount();
    }
}
