/*
 * Fills a ListView of bound games from a list of BindGameInfo, inflating one row layout and
 * caching its child views in a ViewHolder kept as the row's tag. A non-null entry shows the game
 * avatar, name, user id and a sync-state indicator chosen by getSyncDataState. That row also has a
 * refresh icon that hands the entry to the listener. A null entry shows a bind button and a help
 * link instead: the button calls the listener and the link opens a web page built with gameId.
 * listener and gameId are public fields the owner sets, and listener is needed before any row is
 * clicked.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.dao.model.BindGameInfo;

import java.util.List;

public final class BindGameAdapter extends BaseAdapter {
    private final Context       mContext;
    /**
     * Backing list read directly by getCount, getItem and getView; the constructor keeps the
     * caller's reference, so changes to it show after notifyDataSetChanged.
     */
    public List<BindGameInfo> list     = null;

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    /**
     * Read inside the click handlers at click time, not when the row is bound.
     */
    public GameBindListener listener;

    /**
     * Appended to the help page query when the help link is tapped; the value current at click
     * time is used.
     */
    public String gameId;

    public BindGameAdapter(Context mContext, List<BindGameInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up views only when there is no recycled row; a recycled row already
        // carries its holder as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_manualbind_games_list, parent, false);
            holder.avatarView = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
            holder.refreshView = (ImageView) convertView.findViewById(R.id.iv_bind_refresh);

            holder.stateLoadingView = (TextView) convertView.findViewById(R.id.tv_gamedata_stateloading);
            holder.stateFailedView = (TextView) convertView.findViewById(R.id.tv_gamedata_statefailed);
            holder.stateOverView = (TextView) convertView.findViewById(R.id.tv_gamedata_stateover);
            holder.gameNameView = (OfficeTextView) convertView.findViewById(R.id.tv_gamename);
            holder.gameUserIdView = (OfficeTextView) convertView.findViewById(R.id.tv_gameuserid);
            holder.bindButton = convertView.findViewById(R.id.btn_bind);
            holder.helpView = (TextView) convertView.findViewById(R.id.tv_tiedgame_help);
            holder.blockLayout = convertView.findViewById(R.id.rl_block);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.sortItemCatalogView = (TextView) convertView.findViewById(R.id.game_sort_item_catalog);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        // Reset first, because a recycled row may still show the bind or help views of the entry
        // it held before.
        holder.bindButton.setVisibility(View.GONE);
        holder.helpView.setVisibility(View.GONE);
        holder.blockLayout.setVisibility(View.GONE);

        final BindGameInfo info = list.get(position);

        // Only the first row shows the catalog header; every other row shows a divider in its
        // place.
        if (position == 0) {
            holder.sortItemCatalogView.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.sortItemCatalogView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }


        // A null entry stands for the "bind a game" row rather than a bound game.
        if (info != null) {

            holder.bindButton.setVisibility(View.GONE);
            holder.helpView.setVisibility(View.GONE);
            holder.blockLayout.setVisibility(View.VISIBLE);
            holder.avatarView.displayAvatar(info.getGameUserId(), 3, info.getGameIcon());
            holder.gameNameView.setText(info.getGameName());
            holder.gameUserIdView.setText(info.getGameUserId());

            // Mapping: 0 shows the loading text with no refresh icon; 1 shows the finished text
            // plus refresh; 2 shows the failed text plus refresh; 3 shows only refresh. Any other
            // value leaves these four views as a recycled row had them.
            switch (info.getSyncDataState()) {
                case 0:
                    holder.refreshView.setVisibility(View.GONE);
                    holder.stateLoadingView.setVisibility(View.VISIBLE);
                    holder.stateFailedView.setVisibility(View.GONE);
                    holder.stateOverView.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.refreshView.setVisibility(View.VISIBLE);
                    holder.stateLoadingView.setVisibility(View.GONE);
                    holder.stateFailedView.setVisibility(View.GONE);
                    holder.stateOverView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.refreshView.setVisibility(View.VISIBLE);
                    holder.stateLoadingView.setVisibility(View.GONE);
                    holder.stateFailedView.setVisibility(View.VISIBLE);
                    holder.stateOverView.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.refreshView.setVisibility(View.VISIBLE);
                    holder.stateLoadingView.setVisibility(View.GONE);
                    holder.stateFailedView.setVisibility(View.GONE);
                    holder.stateOverView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Set again on each bind so the handler captures the entry now at this position.
            holder.refreshView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onRefreshClick(info);
                }
            });
        } else {
            holder.bindButton.setVisibility(View.VISIBLE);
            holder.helpView.setVisibility(View.VISIBLE);
            holder.blockLayout.setVisibility(View.GONE);

            //绑定游戏
            holder.bindButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onBindClick();
                }
            });

            //游戏绑定帮助
            holder.helpView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the in-app browser with the FAQ title and a help page carrying gameId;
                    // the two flags are passed through as they are.
                    BrowserWebActivity.start(mContext, mContext.getResources().getString(R.string.setting_txt_faq), "http://www.app.example/help/?g_id="+gameId, true, false);
                }
            });
        }

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    final class ViewHolder {
        AvatarImageView avatarView;
        OfficeTextView  gameNameView;
        OfficeTextView  gameUserIdView;
        View            bindButton;
        View            blockLayout;
        View            divider;
        TextView        helpView;
        ImageView       refreshView;
        TextView        stateLoadingView;
        TextView        stateFailedView;
        TextView        stateOverView;
        TextView        sortItemCatalogView;
    }

    /**
     * Implemented by the owner: onBindClick for the empty row's button, onRefreshClick with the
     * bound entry for a game row.
     */
    public interface GameBindListener {
        void onBindClick();

        void onRefreshClick(BindGameInfo info);
    }
}
