/*
 * Extends a game page's moment feed with extra row kinds. One is a pinned moment. The other is a
 * top gamer entry, shown as a vertical layout for one or two gamers or a horizontal list for more.
 * setTopGamers stores the gamers on one placeholder Moment and rebuilds the list through
 * MomentsUpdateTask, which refills momentList and reinserts the placeholder. getItemViewType picks
 * 12, 13 or 14 for these rows, onCreateViewHolder builds the matching holder, and any other type
 * falls back to MomentAdapter.
 */
package app.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionAllFragment.DiscussionAllCallback;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.game.discussion.ui.TopGamerListener;
import app.moment.feed.holder.BaseMomentHolder;
import app.moment.feed.holder.TalentListHolder;
import app.moment.feed.holder.TopGamerHolder;
import app.moment.feed.holder.TopMomentHolder;
import app.moment.row.MomentAdapter;
import app.moment.row.MomentRowBase;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 游戏主页数据adapter
 */
public class GameMomentAdapter extends MomentAdapter {

    /**
     * Holds the callback passed to the constructor, typed as TopGamerListener for the top gamer
     * holders. The assignment compiles because DiscussionAllCallback is assignable to
     * TopGamerListener.
     */
    public TopGamerListener callback3;

    // Placeholder moment carrying the top gamer list
    public Moment topGamerMoment;

    public GameMomentAdapter(Context context, RecyclerView list, boolean withForum, MomentRowBase momentRow, DiscussionAllCallback callback) {
        super(context, list, withForum, momentRow, callback);
        callback3 = callback;
    }

    /**
     * All six accessors return the same momentList. MomentsUpdateTask reaches the list through
     * them, and isTopGamerSlot does the same for isPinned.
     */
    public static List getMomentsToClear(GameMomentAdapter adapter) {
        return adapter.momentList;
    }

    public static List getMomentsToAdd(GameMomentAdapter adapter) {
        return adapter.momentList;
    }

    public static List getMomentsToRemove(GameMomentAdapter adapter) {
        return adapter.momentList;
    }

    public static List getMomentsForSize(GameMomentAdapter adapter) {
        return adapter.momentList;
    }

    public static List getMomentsForIndex(GameMomentAdapter adapter) {
        return adapter.momentList;
    }

    public static List getMomentsToInsert(GameMomentAdapter adapter) {
        return adapter.momentList;
    }

    @Override
    public void postMomentsAdded(List<Moment> moments) {
        // The rebuild is wrapped in a MomentsUpdateTask and handed to notifyChanged, so the task
        // changes the list, not this method.
        notifyChanged(new MomentsUpdateTask(this, moments));
    }

    public void setTopGamers(List<TopGamer> tops) {
        // The placeholder is created once and reused, so each rebuild removes and reinserts the
        // same object.
        if (topGamerMoment == null) {
            topGamerMoment = new Moment();
        }

        topGamerMoment.atTopGamerList = tops;
        // A copy is needed here: the task clears momentList before adding the items back, which
        // would empty a list passed by reference.
        postMomentsAdded(new ArrayList<>(momentList));
    }

    @Override
    public int getItemViewType(int position) {
        final Moment moment = momentList.get(position);
        int viewType;
        // A pinned row takes type 12 before the top gamer check is made.
        if (isPinned(position, moment)) {
            viewType = 12;
        } else {
            if (moment.atTopGamerList != null && !moment.atTopGamerList.isEmpty()) {
                // One or two gamers give type 13, and three or more give 14. For example, a list
                // of 2 gives 13 and a list of 3 gives 14. A null or empty list falls through to
                // the base type.
                viewType = moment.atTopGamerList.size() <= 2 ? 13 : 14;
            } else {
                viewType = super.getItemViewType(position);
            }
        }
        return viewType;
    }

    /**
     * Despite its name, this only asks isPinned whether the moment at this position is pinned.
     */
    public static boolean isTopGamerSlot(GameMomentAdapter adapter, int position, Moment moment) {
        return adapter.isPinned(position, moment);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v;
        BaseMomentHolder viewHolder;

        // Each extra type gets its own layout and holder, and all other types go to MomentAdapter.
        switch (viewType) {
            // pinned moment
            case 12:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_moment_top, parent, false);
                viewHolder = new TopMomentHolder(context, v);
                break;
            // up to two top gamers
            case 13:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_game_mast_vertical, parent, false);
                viewHolder = new TopGamerHolder(context, v, callback3);
                break;
            // more than two top gamers
            case 14:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_game_mast_horizonta, parent, false);
                viewHolder = new TalentListHolder(context, v, callback3);
                break;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }
}
