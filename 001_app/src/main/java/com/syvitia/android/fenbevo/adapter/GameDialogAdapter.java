/*
 * Lists GameInfo entries for a dialog, one row per item with an icon, a name and an optional
 * player count. Each row keeps its child views in a ViewHolder stored as the row's tag, and a
 * divider shows on every row except the first.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.GameInfoModule;

import java.util.List;

public final class GameDialogAdapter extends BaseAdapter {
    private List<GameInfo> list = null;
    private final Context mContext;

    public GameDialogAdapter(Context context, List<GameInfo> list) {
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

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // The holder is created only with a freshly inflated row and stored as its tag; recycled
        // rows read it back, so the tag must stay a ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_autobind_games_dialog_list, parent, false);
            holder.avatarView = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_gamename);
            holder.userCountView = (TextView) convertView.findViewById(R.id.tv_game_user_count);
            holder.dividerView = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GameInfo gameInfo = this.list.get(position);
        if (gameInfo != null) {
            holder.avatarView.displayAvatar(gameInfo.getGamePkg(), 3, gameInfo.getGameIcon());
            holder.nameView.setText(gameInfo.getGameName());
            // Shows the count only at or above GAME_QUERY_LIMIT; otherwise it is hidden so a
            // recycled row does not keep an old count.
            if (gameInfo.getIPlayerCount() >= GameInfoModule.GAME_QUERY_LIMIT) {
                holder.userCountView.setVisibility(View.VISIBLE);
                holder.userCountView.setText(mContext.getResources().getString(R.string.group_newcomer_txt_alreadycomein, String.valueOf(gameInfo.getIPlayerCount())));
            } else {
                holder.userCountView.setVisibility(View.GONE);
            }
        }

        // Hides the divider on position 0 and shows it on every other row, resetting recycled rows
        // either way.
        if (position == 0)
            holder.dividerView.setVisibility(View.GONE);
        else
            holder.dividerView.setVisibility(View.VISIBLE);

        return convertView;
    }

    /**
     * Cached child views of one row.
     */
    final class ViewHolder {
        public AvatarImageView avatarView;
        public TextView nameView;
        public TextView userCountView;
        public View dividerView;
    }
}
