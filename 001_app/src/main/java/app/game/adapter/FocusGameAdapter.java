/*
 * Lists the user's followed games, each row a CommonFeed2_7 view filled with a child layout that
 * holds an added-count label. setGames replaces the whole list and refreshes. Each holder stores
 * its last bound position and game, and FocusGameClickListener reads them when the row is tapped
 * to call the adapter's OnFocusGameClickListener.
 */
package app.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.UserGameInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_7;

import java.util.ArrayList;
import java.util.List;

public class FocusGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public List<UserGameInfo> list;
    public OnFocusGameClickListener listener;

    public FocusGameAdapter(Context context) {
        this.mContext = context;
        this.list = new ArrayList<>();
    }

    /**
     * A null or empty argument is ignored and keeps the current rows, so this cannot be used to
     * empty the list.
     */
    public void setGames(List<UserGameInfo> items) {
        if (items != null && !items.isEmpty()) {
            this.list.clear();
            this.list.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setListener(OnFocusGameClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FocusGameViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_my_focus_game, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserGameInfo game = list.get(position);
        FocusGameViewHolder viewHolder = (FocusGameViewHolder) holder;
        viewHolder.bind(position, game);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class FocusGameViewHolder extends RecyclerView.ViewHolder {

        public int position;
        public UserGameInfo userGameInfo;
        public CommonFeed2_7 feedView;
        public TextView addCountView;

        /**
         * The child layout is inflated into the feed view once per holder, not on each bind, and
         * its count label is cached for bind.
         */
        public FocusGameViewHolder(View itemView) {
            super(itemView);
            this.feedView = itemView.findViewById(R.id.common_feed2_7);
            this.feedView.initFeedView();
            View contentView = LayoutInflater.from(feedView.getContext()).inflate(
                    R.layout.item_my_focus_game_child, feedView, false);
            this.feedView.addView(contentView);
            this.addCountView = contentView.findViewById(R.id.tv_sns_add_count);
            itemView.setOnClickListener(new FocusGameClickListener(this, FocusGameAdapter.this));
        }

        public void bind(int position, UserGameInfo game) {
            this.position = position;
            this.userGameInfo = game;
            // With a null game the views keep whatever an earlier bind put there.
            if (game != null) {
                // Joins the discuss label and the SNS count with a colon, e.g. label plus ": 12".
                String gameDiscuss = String.format("%s: %s", mContext.getString(R.string.gameprofile_txt_discuss),
                        String.valueOf(game.iSnsCount));
                this.feedView.setGroupInfo(game.tGameSmallHeadImgUrl.pcBuff, game.tGameName.pcBuff, gameDiscuss);
                // A count of 5 shows "+5". Zero or below hides the label, which is needed because
                // a recycled holder may still show an older count.
                if (game.iSnsAddCount > 0) {
                    addCountView.setVisibility(View.VISIBLE);
                    addCountView.setText(String.format("+%s", String.valueOf(game.iSnsAddCount)));
                } else {
                    addCountView.setVisibility(View.GONE);
                }
            }
        }
    }

    public interface OnFocusGameClickListener {
        void onItemClick(int position, View view, UserGameInfo item);
    }
}
