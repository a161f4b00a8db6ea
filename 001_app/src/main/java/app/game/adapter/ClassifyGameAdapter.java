/*
 * Shows game categories four to a row, each cell drawn by a CommonGame1 view that has a follow
 * button. Each view holder keeps the position and category from its last bind, and two listener
 * objects read them at tap time to call the adapter's OnClassifyGameListener. The follow button's
 * state comes from two sources: the selection set kept by SelectableAdapter, keyed by the
 * category's belong id as a string, and the category's iIsFollowed flag, which updateFollowState
 * changes in place.
 */
package app.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonGame1;

import app.chat.room.CategoryName;
import app.ui.adapter.SelectableAdapter;
import app.util.DisplayUtils;

public class ClassifyGameAdapter extends SelectableAdapter<GameCategory, RecyclerView.ViewHolder, String> {

    /**
     * Read by both click listener classes on every tap; while it is null, taps do nothing.
     */
    public OnClassifyGameListener listener;

    public ClassifyGameAdapter(Context context) {
        super(context);
    }

    public void setListener(OnClassifyGameListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_classify_game_list, parent, false);
        return new ClassifyGameViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClassifyGameViewHolder) holder).bind(position, items.get(position));
    }

    /**
     * Only the first category with a matching belong id is changed. No notify call is made, so the
     * row shows the new state only after the caller rebinds it.
     */
    public void updateFollowState(long belongId, int state) {
        for (GameCategory category : items) {
            if (category != null && category.iGameBelongId == belongId) {
                category.iIsFollowed = state;
                break;
            }
        }
    }

    public class ClassifyGameViewHolder extends RecyclerView.ViewHolder {

        public CommonGame1 gameView;
        public GameCategory gameCategory;
        public int position;

        public ClassifyGameViewHolder(View itemView) {
            super(itemView);
            this.gameView = itemView.findViewById(R.id.common_game1);
            // These listeners are made once per holder and read its fields when tapped, so they
            // see whatever the latest bind stored.
            this.gameView.setOnClickListener(new ClassifyGameClickListener(this, ClassifyGameAdapter.this));
            this.gameView.followButton.setOnClickListener(new ClassifyFollowClickListener(this, ClassifyGameAdapter.this));
        }

        public void bind(int position, GameCategory category) {
            this.position = position;
            this.gameCategory = category;
            float horizontalMargin = mContext.getResources().getDimension(R.dimen.common_left_right_margin);
            int verticalMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);
            // Half of each inner gap: screen width less both outer margins and four item widths,
            // split over three gaps. For example, 1080 - 2*30 - 4*180 = 300, then /3 = 100, then
            // /2 = 50 per side.
            int margin = (int) ((DisplayUtils.getScreenWidth() - 2 * horizontalMargin
                    - 4 * mContext.getResources().getDimension(R.dimen.common_size_parent_a7)) / 3 / 2);
            // four items per row: outer items get the screen margin, inner items share the free space
            switch (position % 4) {
                case 0:
                    android.support.v4.view.ViewCompat.setPaddingRelative(this.gameView, (int) horizontalMargin, verticalMargin, 0, verticalMargin);
                    this.gameView.setGravity(Gravity.START);
                    break;
                case 1:
                    android.support.v4.view.ViewCompat.setPaddingRelative(this.gameView, 0, verticalMargin, margin, verticalMargin);
                    this.gameView.setGravity(Gravity.END);
                    break;
                case 2:
                    android.support.v4.view.ViewCompat.setPaddingRelative(this.gameView, margin, verticalMargin, 0, verticalMargin);
                    this.gameView.setGravity(Gravity.START);
                    break;
                case 3:
                    android.support.v4.view.ViewCompat.setPaddingRelative(this.gameView, 0, verticalMargin, (int) horizontalMargin, verticalMargin);
                    this.gameView.setGravity(Gravity.END);
                    break;
                default:
                    break;
            }
            // Padding and gravity are set on every bind because a recycled holder may have shown a
            // different column before.
            this.gameView.requestLayout();

            if (null != category) {
                // default value
                int followState = 3;
                // A selected id gives state 2 even when iIsFollowed is 1. Otherwise the state is 1
                // when iIsFollowed is not 1, and stays 3 when it is.
                if (isSelected(String.valueOf(category.iGameBelongId))) {
                    followState = 2;
                } else if (category.iIsFollowed != 1) {
                    followState = 1;
                }
                String name = CategoryName.getLocalizedName(category);
                gameView.setGame(name, category.tIconThumb.pcBuff, followState);
            }
        }

    }

    public interface OnClassifyGameListener {
        void onItemClick(int position, View view, GameCategory item);
        void onFollowClick(int position, View view, GameCategory category);
    }
}
