/*
 * Renders GameInfoData rows for game binding. getView recycles a row and hides every optional
 * widget. It then shows headers, a divider, the player count and one action chosen by the row's
 * type, and optionally a show-all arrow that takes over the row click. The public flags decide
 * which headers, counts and show-all behaviour appear. Install, download and row clicks are
 * forwarded with the row's GameInfo to the public gameActionListener, which must be set before any
 * of those clicks happen.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GameInfoData;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.GameInfoModule;

import java.util.List;

public final class GameInfoAdapter extends BaseAdapter {
    private final Context mContext;

    private List<GameInfoData> gameList = null;
    /**
     * Both header flags affect only rows whose data reports isFirstIndex: this one shows the
     * no-more text header and the next one the supported-list header.
     */
    public boolean showNoMoreHeader = true;
    public boolean showSupportHeader = true;
    /**
     * Even when on, the count appears only for games whose player count reaches
     * GameInfoModule.GAME_QUERY_LIMIT.
     */
    public boolean showPlayerCount = false;
    /** On: a game with several versions shows the show-all arrow, and its row opens them all. */
    public boolean showAllEnabled = false;

    public GameInfoAdapter(Context context, List<GameInfoData> gameList) {
        mContext = context;
        this.gameList = gameList;
    }

    @Override
    public int getCount() {
        return gameList.size();
    }

    @Override
    public Object getItem(int position) {
        return gameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_game_bind, parent, false);
        }

        // region 设置View
        TextView indextxtView = (TextView) ViewHolders.findView(convertView, R.id.iv_title_f);
        indextxtView.setVisibility(View.GONE);
        TextView supporttxtView = (TextView) ViewHolders.findView(convertView, R.id.game_sort_item_catalog);
        supporttxtView.setVisibility(View.GONE);
        GameInfoData data = gameList.get(position);

        final GameInfo gameInfo = data.getGameInfo();
        RelativeLayout rlLayout = (RelativeLayout) convertView.findViewById(R.id.rl_block);
        AvatarImageView avatarView = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
        Button bindGame = (Button) convertView.findViewById(R.id.btn_bing);
        ImageView iv_bing_all = (ImageView) convertView.findViewById(R.id.iv_bing_all);
        ImageView iv_download = (ImageView) convertView.findViewById(R.id.iv_download);
        TextView bindDone = (TextView) convertView.findViewById(R.id.tv_bing_ok);
        OfficeTextView gameNameView = (OfficeTextView) convertView.findViewById(R.id.tv_gamename);
        TextView playerCount = (TextView) convertView.findViewById(R.id.tv_game_user_count);
        View divider = convertView.findViewById(R.id.divider);
        // Every optional widget is hidden first because convertView may come from another row; the
        // later steps turn on only what this row needs.
        iv_bing_all.setVisibility(View.GONE);
        bindGame.setVisibility(View.GONE);
        iv_download.setVisibility(View.GONE);
        bindDone.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        // A first-index row gets the enabled headers and no divider; every other row gets a
        // divider and no headers.
        if (data.isFirstIndex()) {
            if (showNoMoreHeader) {
                indextxtView.setVisibility(View.VISIBLE);
                indextxtView.setText(mContext.getString(R.string.me_txt_tied_nomore));
            }
            if (showSupportHeader) {
                supporttxtView.setVisibility(View.VISIBLE);
                supporttxtView.setText(mContext.getString(R.string.me_txt_tied_supportlist));
            }
        } else {
            divider.setVisibility(View.VISIBLE);
            indextxtView.setVisibility(View.GONE);
            supporttxtView.setVisibility(View.GONE);
        }

        avatarView.displayAvatar(gameInfo.getGamePkg(), 3, gameInfo.getGameIcon());
        gameNameView.setText(gameInfo.getGameName());
        if (gameInfo.getIPlayerCount() >= GameInfoModule.GAME_QUERY_LIMIT && showPlayerCount) {
            playerCount.setVisibility(View.VISIBLE);
            playerCount.setText(mContext.getResources().getString(R.string.group_newcomer_txt_alreadycomein, String.valueOf(gameInfo.getIPlayerCount())));
        } else {
            playerCount.setVisibility(View.GONE);
        }
        // endregion
        rlLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.default_item_selector));
        // Bound games show the done mark, uninstalled games the bind button wired to
        // onInstallClick, and downloadable games the download icon wired to onDownloadClick; any
        // other type leaves the plain row.
        switch (data.getType()) {
            case BINDGAME:
                rlLayout.setBackgroundColor(mContext.getResources().getColor(R.color.skin_color_c2));
                bindDone.setVisibility(View.VISIBLE);
                break;
            case UNINSTALLEDGAME:
                bindGame.setVisibility(View.VISIBLE);
                bindGame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gameActionListener.onInstallClick(gameInfo);
                    }
                });
                break;
            case DOWNLOAD:
                rlLayout.setBackgroundColor(mContext.getResources().getColor(R.color.skin_color_c2));
                iv_download.setVisibility(View.VISIBLE);
                iv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gameActionListener.onDownloadClick(gameInfo);
                    }
                });
                break;
        }
        // The show-all arrow hides whatever action the switch showed and makes the whole row the
        // click target for onOwnChildClick.
        if (showAllEnabled && data.isIsOwnChild()) {
            iv_bing_all.setVisibility(View.VISIBLE);
            iv_download.setVisibility(View.GONE);
            bindGame.setVisibility(View.GONE);
            bindDone.setVisibility(View.GONE);
            rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gameActionListener.onOwnChildClick(gameInfo);
                }
            });
        } else {
            // setOnClickListener makes a view clickable even with a null listener, so clickable is
            // switched off afterwards to drop click state a recycled row may carry.
            rlLayout.setOnClickListener(null);
            rlLayout.setClickable(false);
        }
        return convertView;
    }


    /**
     * The click handlers read this field when a click happens, not when the row is bound, so
     * assigning it after the adapter is attached still takes effect.
     */
    public GameActionListener gameActionListener;

    /**
     * Each callback receives the GameInfo of the row whose widget was tapped.
     */
    public interface GameActionListener {
        void onInstallClick(GameInfo gameInfo);

        void onOwnChildClick(GameInfo gameInfo);

        void onDownloadClick(GameInfo gameInfo);
    }


}
