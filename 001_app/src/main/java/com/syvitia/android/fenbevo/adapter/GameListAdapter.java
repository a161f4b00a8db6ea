/*
 * Shows games as icon avatars in a RecyclerView and hands a tapped game to an OnGameClickListener.
 * Binding casts each row's root view to AvatarImageView, sets the game's icon and tags the view
 * with its GameInfo. The adapter is itself the click listener for every row and reads that tag
 * back, so the callback gets the item last bound to the tapped view rather than a captured
 * position.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.GameInfo;

import java.util.List;

/**
 * 游戏列表适配器
 *
 */
public final class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final Context mContext;
    public List<GameInfo> list = null;
    public OnGameClickListener gameClickListener;


    public GameListAdapter(Context context, List<GameInfo> list) {
        this.mContext = context;
        this.list = list;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_online_games_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root of item_online_games_list must be an AvatarImageView, because the row view is
        // used directly as the avatar.
        AvatarImageView avatarImageView = (AvatarImageView) holder.itemView;
        GameInfo gameInfo = list.get(position);
        avatarImageView.setAvatar(gameInfo.getGameIcon());
        avatarImageView.setTag(gameInfo);
        avatarImageView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // list must be non-null by the time the RecyclerView asks for the count.
        return list.size();
    }

    @Override
    public void onClick(View v) {
        GameInfo gameInfo=(GameInfo)v.getTag();
        // gameClickListener must be assigned before the first tap, since it is called here
        // unconditionally.
        gameClickListener.onGameClick(gameInfo);
    }

    /**
     * 游戏点击
     */
    public interface OnGameClickListener {
        /**
         * 游戏被点击
         */
        void onGameClick(GameInfo gameInfo);
    }

}
