/*
 * Lists GameInfo entries in a list with an icon, a name, an optional player count and a bind
 * button per row. The button and the row block both forward a tap to the public
 * OnBindClickListener with the item and its position. A null entry shows a tip text and hides the
 * block instead. Child views are looked up through ViewHolders.findView on each getView call, and
 * the list is kept by reference.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.GameInfoModule;

import java.util.List;

public final class GameBindAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount and getView read it directly on every call.
     */
    private List<GameInfo> list = null;
    private final Context mContext;
    /**
     * Read when a row is clicked, not when it is bound, so it can be assigned after rows are
     * built.
     */
    public OnBindClickListener listener;

    public GameBindAdapter(Context context, List<GameInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
	public final int getCount() {
        return list.size();
    }

    @Override
	public final Object getItem(int index) {
        return list.get(index);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when given; both branches set the visibility of the views they touch,
     * because a recycled row may carry another item's state.
     */
    @Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_autobind_games_list, parent, false);
        }

        final AvatarImageView iv_avatar = ViewHolders.findView(convertView, R.id.iv_avatar);
        Button btn_bing = ViewHolders.findView(convertView, R.id.btn_bing);
        TextView tv_gamename = ViewHolders.findView(convertView, R.id.tv_gamename);
        TextView tv_game_user_count = ViewHolders.findView(convertView, R.id.tv_game_user_count);
        View rl_block = ViewHolders.findView(convertView, R.id.rl_block);
        View bind_tip_txt = ViewHolders.findView(convertView, R.id.bind_tip_txt);
        final GameInfo gameInfo = this.list.get(position);
        if (gameInfo != null) {
            iv_avatar.displayAvatar(gameInfo.getGamePkg(), 3, gameInfo.getGameIcon());
            tv_gamename.setText(gameInfo.getGameName());
            // The count line appears only at or above GameInfoModule.GAME_QUERY_LIMIT, with the
            // count formatted into the string resource; below it the line is hidden.
            if(gameInfo.getIPlayerCount() >= GameInfoModule.GAME_QUERY_LIMIT) {
                tv_game_user_count.setVisibility(View.VISIBLE);
                tv_game_user_count.setText(mContext.getResources().getString(R.string.group_newcomer_txt_alreadycomein, String.valueOf(gameInfo.getIPlayerCount())));
            }else
                tv_game_user_count.setVisibility(View.GONE);

            btn_bing.setVisibility(View.VISIBLE);
            // The handlers capture this call's final position and gameInfo, so each bind of a
            // recycled row installs fresh ones.
            btn_bing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBindClick(gameInfo,position);
                }
            });
            bind_tip_txt.setVisibility(View.GONE);
            rl_block.setVisibility(View.VISIBLE);
            rl_block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBindClick(gameInfo,position);
                }
            });
        }else{
            bind_tip_txt.setVisibility(View.VISIBLE);
            rl_block.setVisibility(View.GONE);
            // Null entry: only the tip is shown, and its click listener is cleared.
            bind_tip_txt.setOnClickListener(null);
        }

        return convertView;
    }



    /**
     * Receives the tapped game and its adapter position.
     */
    public interface OnBindClickListener{

        void onBindClick(GameInfo gameInfo,int index);
    }
}
