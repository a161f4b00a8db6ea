/*
 * Feeds a RecyclerView with find-friend rows built from FindFriendBean entries, and each bean's
 * type field picks the row kind: 1 and 2 are user cells, 3 is a section title and 4 is a divider.
 * The two add methods put a title bean at the front of the given list and push the list into the
 * shared items list. The interest section replaces all items, while the game section appends, so
 * the interest section must be added first if both are to remain. Each view holder looks up only
 * the widgets its type needs, and user cells carry their bean as a view tag that the two click
 * listeners read back on tap.
 */
package findfriend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewCompat;
import app.imageshow.glide.ViewTags;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.util.DisplayUtils;
import com.syvitia.android.fenbevo.model.FindFriendBean;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonGame1;

import java.util.List;

public class FindFriendAdapter extends BaseListAdapter<FindFriendBean, RecyclerView.ViewHolder> {

    public FindFriendAdapter(Context context) {
        super(context);
    }

    /**
     * 增加游戏联系人控件
     */
    public void addGameSection(List<FindFriendBean> listBean) {
        // A null or empty list adds nothing, not even the section title.
        if (listBean == null || listBean.isEmpty()) {
            return;
        }
        FindFriendBean bean = new FindFriendBean();
        bean.title = this.mContext.getString(R.string.message_txt_findfriend_game);
        bean.type = 3;
        // The title bean is inserted at index 0 of the caller's own list, so the list passed in is
        // changed as well.
        listBean.add(0, bean);
        // Appends to whatever is already shown, unlike the interest section, which clears first.
        items.addAll(listBean);
        this.notifyDataSetChanged();
    }

    /**
     * 增加相同兴趣的人
     */
    public void addInterestSection(List<FindFriendBean> listBean) {
        if (listBean == null || listBean.isEmpty()) {
            return;
        }
        FindFriendBean bean = new FindFriendBean();
        bean.title = this.mContext.getString(R.string.message_txt_findfriend_interest);
        bean.type = 3;
        listBean.add(0, bean);
        FindFriendBean bean1 = new FindFriendBean();
        bean1.type = 4;
        // A type 4 bean closes the interest section with a divider row after its last entry.
        listBean.add(bean1);
        // Clearing drops any game section added earlier, so this method must run before
        // addGameSection when both sections are wanted.
        items.clear();
        items.addAll(listBean);
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The bean's type is also the RecyclerView view type, which ties onCreateViewHolder and
        // onBindViewHolder to the same four values.
        return getItems().get(position).type;
    }

    /**
     * 绑定相应的数据控件
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        FindFriendBean bean = items.get(position);

        switch (bean.type) {
            case 1:
                // Types 1 and 2 bind the same way here; they differ only in the analytics event
                // their invite button logs, which was fixed when the holder was created.
                FindFriendViewHolder viewHolder = (FindFriendViewHolder) holder;
                viewHolder.bindItem(bean);
                break;
            case 2:
                FindFriendViewHolder itemHolder = (FindFriendViewHolder) holder;
                itemHolder.bindItem(bean);
                break;
            case 3:
                FindFriendViewHolder titleHolder = (FindFriendViewHolder) holder;
                titleHolder.bindTitle(bean);
                break;
            // Divider rows carry no data, so nothing is bound.
            case 4:
                break;
        }

    }

    /**
     * 创建相应的View视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type outside 1 to 4 leaves this null.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case 1:
                vh = new FindFriendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_friend, parent, false), viewType);
                break;
            case 3:
                vh = new FindFriendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_friend_title, parent, false), viewType);
                break;
            case 2:
                vh = new FindFriendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_friend, parent, false), viewType);
                break;
            case 4:
                vh = new FindFriendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_friend_divide, parent, false), viewType);
                break;
        }
        return vh;
    }

    protected class FindFriendViewHolder extends RecyclerView.ViewHolder {

        public View divideLine;
        public TextView titleView;
        public CommonGame1 gameView;

        public FindFriendViewHolder(View itemView, int viewType) {
            super(itemView);

            // Each type looks up only its own widgets, so gameView is set only for types 1 and 2,
            // titleView only for 3 and divideLine only for 4, and bindItem and bindTitle depend on
            // the holder having the matching type.
            switch (viewType) {
                case 1:
                    bindClickListeners(viewType);
                    break;
                case 2:
                    bindClickListeners(viewType);
                    break;
                case 3:
                    findTitleView();
                    break;
                case 4:
                    findDivideLine();
                    break;
            }
        }

        /**
         * 供点击监听器获取 adapter 的 Context
         */
        Context getAdapterContext() {
            // Lets the two click listener classes, which are not part of this adapter, reach the
            // adapter's context.
            return FindFriendAdapter.this.getContext();
        }

        /**
         * 绑定相应的cell的点击事件
         */
        public final void bindClickListeners(int viewType) {
            gameView = (CommonGame1) itemView.findViewById(R.id.common_find_friend);
            // Listeners are attached once per holder and read the bean from the view tag at click
            // time, so a recycled holder always acts on the row it currently shows.
            gameView.showTvFollow();
            gameView.setOnClickListener(new FindFriendItemClickListener(this));
            gameView.tvRight.setOnClickListener(new FindFriendInviteClickListener(this, viewType));
        }

        /**
         * 绑定相应的item数据
         */
        public void bindItem(FindFriendBean bean) {
            float margin8dp = mContext.getResources().getDimension(R.dimen.common_left_right_margin);
            int margin10dp = mContext.getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);
            // This is half of one of the three gaps left after the two side margins and four cell
            // widths are taken from the screen width. With a 1080 px screen, 24 px margins and 180
            // px cells, (1080 - 48 - 720) / 3 / 2 = 52 px.
            int gameMargin4 = (int) ((DisplayUtils.getScreenWidth() - margin8dp * 2 - mContext.getResources().getDimension(R.dimen.common_size_a7) * 4) / 3 / 2);

            // itemIndex 0 to 3 picks the column. The outer columns get the side margin on their
            // outer edge, and the inner two get half a gap on one side. Gravity pushes each cell
            // toward its padded edge. Any other index leaves padding and gravity as they were.
            switch (bean.itemIndex) {
                case 0:
                    ViewCompat.setPaddingRelative(gameView, (int) margin8dp, margin10dp, 0, margin10dp);
                    gameView.setGravity(Gravity.START);
                    break;
                case 1:
                    ViewCompat.setPaddingRelative(gameView, 0, margin10dp, gameMargin4, margin10dp);
                    gameView.setGravity(Gravity.END);
                    break;
                case 2:
                    ViewCompat.setPaddingRelative(gameView, gameMargin4, margin10dp, 0, margin10dp);
                    gameView.setGravity(Gravity.START);
                    break;
                case 3:
                    ViewCompat.setPaddingRelative(gameView, 0, margin10dp, (int) margin8dp, margin10dp);
                    gameView.setGravity(Gravity.END);
                    break;
            }

            gameView.requestLayout();

            if (bean != null) {
                gameView.setData(bean.nickName, bean.headImgUrl, 1);
                gameView.setTvFollowDrawable(R.drawable.ic_png_addfriend);
                // Both the cell and its right-hand button carry the bean, which
                // FindFriendItemClickListener and FindFriendInviteClickListener read back.
                ViewTags.setDefaultTag(gameView, bean);
                ViewTags.setDefaultTag(gameView.tvRight, bean);
            }
        }

        /**
         * 绑定相应的标题数据
         */
        public void bindTitle(FindFriendBean bean) {
            // A null bean or an empty title leaves the text view unchanged, so a recycled title
            // row keeps the text it last showed.
            if (bean != null && !TextUtils.isEmpty(bean.title)) {
                titleView.setText(bean.title);
            }
        }


        /**
         * 找出相应的分隔线控件
         */
        public final void findDivideLine() {
            divideLine = itemView.findViewById(R.id.v_divide_line);
        }

        /**
         * 找出相应的分组标题控件
         */
        public final void findTitleView() {
            titleView = (TextView) itemView.findViewById(R.id.tv_find_friend_title);
        }
    }

}
