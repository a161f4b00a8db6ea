/*
 * Shows game categories in a list: onCreateViewHolder inflates item_news_game into a
 * GameViewHolder, and onBindViewHolder hands that holder the adapter's current itemClickListener
 * before binding the item at its position. Binding fills the name, a formatted count and the game
 * avatar, and toggles a hot icon beside the name. Taps go through a GameItemClickListener that
 * reads the holder's stored listener and position, so binding must set both before a tap can be
 * reported.
 */
package app.news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.pelvobex.appres.view.widget.AvatarImageView;

import android.support.v4.content.ContextCompat;
import app.compat.RtlCompat;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.util.DisplayUtils;

public class GameCategoryAdapter extends BaseListAdapter<GameCategoryContentInfo, RecyclerView.u> {

    /**
     * Padding between the name text and the hot icon, converted from 7 dp once when the class
     * loads.
     */
    private static int iconMargin = DisplayUtils.dpToPx(7.0F);

    public GameCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.u onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_game, viewGroup, false);
        return new GameViewHolder(convertView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.u viewHolder, int position) {
        if (viewHolder instanceof GameViewHolder) {
            GameViewHolder gameViewHolder = (GameViewHolder) viewHolder;
            // The listener is copied on every bind, so one set on the adapter after holders exist
            // only reaches them at their next bind.
            gameViewHolder.setListener(itemClickListener);
            gameViewHolder.bindData(position);
        }
    }

    public class GameViewHolder extends RecyclerView.u {

        public int position;
        private TextView tv_game_name;
        private TextView liveNumView;
        private AvatarImageView avatar_view;
        BaseListAdapter.ItemClickListener listener;
        public GameViewHolder(View convertView) {
            super(convertView);
            tv_game_name = (TextView) convertView.findViewById(R.id.tv_game_name);
            liveNumView = (TextView) convertView.findViewById(R.id.tv_live_num);
            avatar_view = convertView.findViewById(R.id.avatar_view);
            convertView.setOnClickListener(new GameItemClickListener(this, GameCategoryAdapter.this));
        }

        public void bindData(int position) {
            // Kept so the click listener can report which row was tapped.
            this.position = position;
            GameCategoryContentInfo item = items.get(position);
            // Falls back to the default name when getStrName is null or empty.
            if (TextUtils.isEmpty(item.getStrName())) {
                tv_game_name.setText(item.getStrDefaultName());
            } else {
                tv_game_name.setText(item.getStrName());
            }
            liveNumView.setText(mContext.getString(R.string.news_txt_newsnum, String.valueOf(item.getIInformationCount())));
            avatar_view.setAvatarGame(item.getStrIconThumb());
            // Only weights strictly above 10000 get the icon; a weight of exactly 10000 does not.
            if (item.getIRecommendWeight() > 10000) {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_news_allgame_hot);
                tv_game_name.setCompoundDrawablePadding(iconMargin);
                RtlCompat.setDrawablesWithIntrinsicBounds(tv_game_name, null, null, drawable, null);
            } else {
                // Clearing is needed because a holder can be bound again for another position, and
                // it would otherwise keep the icon from an earlier hot item.
                RtlCompat.setDrawablesWithIntrinsicBounds(tv_game_name, null, null, null, null);
            }
        }

        public void setListener(BaseListAdapter.ItemClickListener listener) {
            this.listener = listener;
        }
    }
}
