/*
 * Feed holder that shows a vertical list of top players inside a nested RecyclerView. bind stores
 * the feed position and points topGamerList at the moment's player list. The inner adapter reads
 * that list through getTopGamerList on every count and every bind, so this field is the one source
 * the rows are drawn from. Row clicks and follow-button clicks go to the TopGamerListener with the
 * feed position, the row position and the player. refreshItem, setFollowBtnAnimGone and
 * updateFollowState find a row by user name for outside updates, and initViews must run before any
 * of them or bind.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.game.discussion.ui.TopGamerListener;
import app.moment.row.MomentRowBase;
import app.resources.strings.CoreProvider;
import app.ui.sns.game.listener.MomentActionListener;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonFeed2_2;
import com.pelvobex.appres.view.CommonFollowButton;

import java.util.List;

public class TopGamerHolder extends BaseMomentHolder {
    /**
     * Kept in a field because findViewHolderAt needs its first visible position.
     */
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public TopGamerAdapter adapter;
    /**
     * The same list object as the last bound moment's atTopGamerList, not a copy, so
     * updateFollowState also changes that moment's players.
     */
    public List<TopGamer> topGamerList;
    public TopGamerListener callback;
    /**
     * Feed position of this holder, passed as the first argument of every row click.
     */
    public int position;

    public TopGamerHolder(Context context, View view, TopGamerListener topGamerCallback) {
        super(context, view);
        callback = topGamerCallback;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_top_gamer);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TopGamerAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(int position, Moment moment, MomentRowBase row, boolean showBottom,
                        MomentActionListener listener) {
        // Set before the early return, so clicks report the current feed position even when the
        // list from an earlier bind is kept.
        this.position = position;

        // With no players, the previous list and rows stay as they were.
        if (moment == null || moment.atTopGamerList == null || moment.atTopGamerList.isEmpty()) {
            return;
        }

        topGamerList = moment.atTopGamerList;
        // A full refresh, because the whole list may have been replaced.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns a raw List, so callers such as onBindViewHolder cast each element to TopGamer.
     */
    public static List getTopGamerList(TopGamerHolder topGamerHolder) {
        return topGamerHolder.topGamerList;
    }

    public static TopGamerListener getCallback(TopGamerHolder topGamerHolder) {
        return topGamerHolder.callback;
    }

    /**
     * Maps an adapter position to an attached child by subtracting the first visible position. For
     * example, with the first visible item at 3, pos 5 becomes child index 2. Returns null when
     * that index falls outside the attached children or the child has no view holder.
     */
    public final TopGamerViewHolder findViewHolderAt(int pos) {
        pos = pos - layoutManager.findFirstVisibleItemPosition();
        if (pos >= 0 && pos < recyclerView.getChildCount()) {
            View child = recyclerView.getChildAt(pos);
            if (child == null || recyclerView.getChildViewHolder(child) == null) {
                return null;
            }
            return (TopGamerViewHolder) recyclerView.getChildViewHolder(child);
        }
        return null;
    }

    /**
     * Row holder whose position and gamer are set by bindData and read by the click lambdas when a
     * click happens, so a recycled row reports the item it currently shows.
     */
    class TopGamerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row index within the list, unlike TopGamerHolder.this.position, which is the feed
         * position. Inside the lambdas below, the bare name refers to this field.
         */
        public int position;
        public CommonFeed2_2 feedView;
        public CommonFollowButton followButton;
        public TopGamer gamer;

        public TopGamerViewHolder(View itemView) {
            super(itemView);
            feedView = (CommonFeed2_2) itemView.findViewById(R.id.feed2_2_top_gamer);
            itemView.setOnClickListener(v -> {
                if (getCallback(TopGamerHolder.this) != null) {
                    getCallback(TopGamerHolder.this).onTopGamerAdded(TopGamerHolder.this.position, position, gamer);
                }
            });
            // getOrCreateRightButton receives the follow click handler and returns the button
            // whose status bindData sets.
            followButton = feedView.getOrCreateRightButton(v -> {
                if (getCallback(TopGamerHolder.this) != null) {
                    getCallback(TopGamerHolder.this).onTopGamerRemoved(TopGamerHolder.this.position, position, gamer);
                }
            });
        }

        public void bindData(int pos, TopGamer temp) {
            position = pos;
            gamer = temp;

            // The fans text is the profile_btn_fans string, a colon and the count, so a count of
            // 12 gives that label followed by ":12".
            feedView.setFeedData(temp.pcSmallImgUrl, temp.pcUserName, temp.pcNickName,
                    context.getString(R.string.profile_btn_fans)+":"+temp.iFollowingCount, temp.pcReason);

            // the own account is shown like an already followed one
            if (!TextUtils.isEmpty(temp.pcUserName) && temp.pcUserName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
                followButton.setStatus(3);
            } else if (temp.iFollowed == 0L){
                followButton.setStatus(1);
            } else {
                followButton.setStatus(3);
            }
        }
    }

    class TopGamerAdapter extends RecyclerView.Adapter<TopGamerViewHolder> {

        @Override
        public void onBindViewHolder(TopGamerViewHolder holder, int position) {
            // Skips binding when the list is null or the position is beyond its size, leaving the
            // row's previous content.
            if (getTopGamerList(TopGamerHolder.this) == null || getTopGamerList(TopGamerHolder.this).size() <= position) {
                return;
            }
            TopGamer temp = (TopGamer) getTopGamerList(TopGamerHolder.this).get(position);
            // Null entries are skipped as well, so the row keeps whatever it showed from its
            // previous bind.
            if (temp == null) {
                return;
            }
            holder.bindData(position, temp);
        }

        @Override
        public int getItemCount() {
            // Zero rows until bind supplies a list.
            return getTopGamerList(TopGamerHolder.this) == null ? 0 : getTopGamerList(TopGamerHolder.this).size();
        }

        @Override
        public TopGamerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // The view type argument is not used, so every row inflates the same layout. It is
            // inflated without attaching, so the RecyclerView can add it itself.
            return new TopGamerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_mast_vertical_row, parent, false));
        }
    }

    /**
     * Redraws only the first row whose user name equals pcUserName. Entries without a name are
     * skipped, and a null argument matches none.
     */
    public void refreshItem(String pcUserName) {
        if (topGamerList == null || topGamerList.isEmpty()) {
            return;
        }
        for (int i = 0; i < topGamerList.size(); i++) {
            TopGamer gamer = topGamerList.get(i);
            if (TextUtils.isEmpty(gamer.pcUserName)) {
                continue;
            }
            if (gamer.pcUserName.equals(pcUserName)) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Sets status 5 directly on the visible row's button without changing the player data, so the
     * next bind of that row recomputes the status from the player. A row that is not attached is
     * left as it is.
     */
    public void setFollowBtnAnimGone(String pcUserName) {
        if (topGamerList == null || topGamerList.isEmpty()) {
            return;
        }
        for (int i = 0; i < topGamerList.size(); i++) {
            TopGamer gamer = topGamerList.get(i);
            if (TextUtils.isEmpty(gamer.pcUserName)) {
                continue;
            }
            if (gamer.pcUserName.equals(pcUserName)) {
                TopGamerViewHolder topGamerViewHolder = findViewHolderAt(i);
                if (topGamerViewHolder == null) {
                    return;
                }
                if (topGamerViewHolder.followButton != null) {
                    topGamerViewHolder.followButton.setStatus(5);
                }
                return;
            }
        }
    }


    /**
     * Changes the stored player in place: it sets iFollowed to 1 or 0, moves iFollowingCount by
     * one, then redraws that row. For example, a count of 10 with isFollow true becomes 11 and
     * shows ":11". The count moves on every call, whatever the previous iFollowed value was.
     */
    public void updateFollowState(String pcUserName, boolean isFollow) {
        if (topGamerList == null || topGamerList.isEmpty()) {
            return;
        }
        for (int i = 0; i < topGamerList.size(); i++) {
            TopGamer gamer = topGamerList.get(i);
            if (TextUtils.isEmpty(gamer.pcUserName)) {
                continue;
            }
            if (gamer.pcUserName.equals(pcUserName)) {
                gamer.iFollowed = isFollow?1:0;
                if (isFollow) {
                    gamer.iFollowingCount++;
                } else {
                    gamer.iFollowingCount--;
                }
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }
}
