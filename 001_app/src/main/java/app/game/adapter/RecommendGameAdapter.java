/*
 * Shows recommended game categories four to a row, each as a CommonGame1 view with a follow
 * button. On bind, a holder stores its position and category, and two listener objects read those
 * fields when tapped to call the adapter's OnRecommendGameListener. The follow state shown comes
 * from SelectableAdapter's selection set, looked up by the belong id as a string, and from the
 * category's iIsFollowed flag, which updateFollowState edits directly.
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

public class RecommendGameAdapter extends SelectableAdapter<GameCategory, RecyclerView.ViewHolder, String> {

    /**
     * Both click listener classes check this on each tap; when it is null, taps are dropped.
     */
    public OnRecommendGameListener listener;

    public RecommendGameAdapter(Context context) {
        super(context);
    }

    public void setListener(OnRecommendGameListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recommend_attention_nor, parent, false);
        return new RecommendGameViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecommendGameViewHolder) holder).bind(position, items.get(position));
    }

    /**
     * Stops at the first category whose belong id matches. Nothing is notified, so the caller has
     * to rebind or refresh for the change to appear.
     */
    public void updateFollowState(long belongId, int state) {
        for (GameCategory category : items) {
            if (category != null && category.iGameBelongId == belongId) {
                category.iIsFollowed = state;
                break;
            }
        }
    }

    public class RecommendGameViewHolder extends RecyclerView.ViewHolder {

        public CommonGame1 gameView;
        public GameCategory gameCategory;
        public int position;

        public RecommendGameViewHolder(View itemView) {
            super(itemView);
            this.gameView = itemView.findViewById(R.id.common_game1);
            this.gameView.setOnClickListener(new RecommendGameClickListener(this, RecommendGameAdapter.this));
            // Created once per holder, these listeners take position and category from the holder
            // at tap time, so they follow each rebind.
            this.gameView.followButton.setOnClickListener(new RecommendFollowClickListener(this, RecommendGameAdapter.this));
        }

        public void bind(int position, GameCategory category) {
            this.position = position;
            this.gameCategory = category;
            float horizontalMargin = mContext.getResources().getDimension(R.dimen.common_left_right_margin);
            int verticalMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);
            // Half of one inner gap: the width left after both screen margins and four items,
            // divided into three gaps, then halved. With a 1080 screen, 30 margins and 180 items:
            // 1080 - 60 - 720 = 300, then 100, then 50.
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
            // Padding and gravity are reapplied each bind because a recycled holder may move to
            // another column.
            this.gameView.requestLayout();

            if (null != category) {
                // default value
                int followState = 3;
                // Selection wins and gives 2 regardless of iIsFollowed. Otherwise 1 is used when
                // iIsFollowed is not 1, and the default 3 when it is 1.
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

    public interface OnRecommendGameListener {
        void onItemClick(int position, View view, GameCategory item);
        void onFollowClick(int position, View view, GameCategory category);
    }
}
