/*
 * Renders a list of GameInfoData entries as game rows whose trailing control depends on each
 * entry's type, and forwards taps to a GameBindListener supplied by the caller. getView first
 * hides every optional view, then turns on only what the entry needs: section headers for the
 * entry flagged as first index, a player-count line, one type-specific control, and, for entries
 * flagged as own child, a bind icon that replaces the rest. Three small click listeners capture
 * the row's GameInfo and call onOpenGame, onInstallGame or onBindGame; each does nothing while no
 * action listener is set. The show flags are read at bind time, so set them before the list is
 * drawn or refresh afterwards.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GameInfoData;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonFeed2_4;

import app.login2.BindGameModule;
import app.view.adapter.ViewFinder;

import java.util.List;

public class GameBindAdapter extends BaseAdapter {

    /**
     * The caller's list, kept by reference; it must be non-null because getCount reads its size.
     */
    public List<GameInfoData> list = null;
    public final Context mContext;
    public GameBindListener actionListener;
    public boolean showNoMore = true;
    public boolean showSupport = true;
    public boolean showPlayerCount = false;

    public GameBindAdapter(Context mContext, List<GameInfoData> mGameEntities) {
        this.mContext = mContext;
        this.list = mGameEntities;
    }

    public void setShowPlayerCount(boolean showPlayerCount) {
        this.showPlayerCount = showPlayerCount;
    }

    public void setShowNoMore(boolean show) {
        showNoMore = show;
    }

    public void setShowSupport(boolean show) {
        showSupport = show;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public GameInfoData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_game_bind, viewGroup, false);
        }

        // Everything is hidden up front because convertView may be recycled; otherwise a previous
        // row's header, button or divider would stay visible.
        TextView showTips = (TextView) ViewFinder.findView(convertView, R.id.iv_title_f);
        showTips.setVisibility(View.GONE);
        TextView gameSortCatalog = (TextView) ViewFinder.findView(convertView, R.id.game_sort_item_catalog);
        gameSortCatalog.setVisibility(View.GONE);
        GameInfoData gameNewInfoData = this.list.get(i);
        GameInfo game = gameNewInfoData.getGameInfo();
        LinearLayout blackBg = (LinearLayout) convertView.findViewById(R.id.ll_block);
        CommonFeed2_4 comFeed = (CommonFeed2_4) convertView.findViewById(R.id.feed2_4);
        comFeed.setBackgroundResource(0);
        TextView tvBing = (TextView) convertView.findViewById(R.id.tv_bing);
        GlideImageView ivBingAll = (GlideImageView) convertView.findViewById(R.id.iv_bing_all);
        ImageView ivDownload = (ImageView) convertView.findViewById(R.id.iv_download);
        TextView tvBingOk = (TextView) convertView.findViewById(R.id.tv_bing_ok);
        View divider = convertView.findViewById(R.id.divider);

        ivBingAll.setVisibility(View.GONE);
        tvBing.setVisibility(View.GONE);
        ivDownload.setVisibility(View.GONE);
        tvBingOk.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        // Only the entry flagged as first index carries the headers, each gated by its own show
        // flag; every other entry gets a divider instead.
        if (gameNewInfoData.isFirstIndex()) {
            if (showNoMore) {
                showTips.setVisibility(View.VISIBLE);
                showTips.setText(mContext.getString(R.string.me_txt_tied_nomore));
            }
            if (showSupport) {
                gameSortCatalog.setVisibility(View.VISIBLE);
                gameSortCatalog.setText(mContext.getString(R.string.me_txt_tied_supportlist));
            }
        } else {
            divider.setVisibility(View.VISIBLE);
            showTips.setVisibility(View.GONE);
            gameSortCatalog.setVisibility(View.GONE);
        }

        String str = null;
        // The count line needs both showPlayerCount and a player count of at least
        // BindGameModule.maxRetries; otherwise str stays null and setFeedData receives null.
        if (game.getIPlayerCount() >= BindGameModule.maxRetries && showPlayerCount) {
            str = mContext.getResources().getString(R.string.group_newcomer_txt_alreadycomein, String.valueOf(game.getIPlayerCount()));
        }
        comFeed.setFeedData(game.getGameIcon(), 0, game.getGameName(), str, null, false, 0);

        // Types outside these three cases leave all trailing controls hidden. A new listener is
        // attached on each bind so the click carries this row's game.
        switch (gameNewInfoData.getType()) {
            case BINDGAME:
                tvBingOk.setVisibility(View.VISIBLE);
                break;
            case UNINSTALLEDGAME:
                tvBing.setVisibility(View.VISIBLE);
                tvBing.setOnClickListener(new GameInfoOpenClickListener(game));
                break;
            case DOWNLOAD:
                ivDownload.setVisibility(View.VISIBLE);
                ivDownload.setOnClickListener(new GameInfoDeleteClickListener(game));
                break;
        }

        // Own-child entries override the type branch: whatever it made visible is hidden again,
        // the bind icon is shown, and the whole block becomes clickable.
        if (gameNewInfoData.isIsOwnChild()) {
            ivBingAll.setVisibility(View.VISIBLE);
            ivDownload.setVisibility(View.GONE);
            tvBing.setVisibility(View.GONE);
            tvBingOk.setVisibility(View.GONE);
            blackBg.setOnClickListener(new GameInfoShareClickListener(game));
        } else {
            // Clearing matters because rows are recycled; a reused block would otherwise still
            // bind the previous row's game.
            blackBg.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * Can be set or replaced at any time, because the click listeners read it when clicked, not
     * when bound.
     */
    public void setActionListener(GameBindListener actionListener) {
        this.actionListener = actionListener;
    }

    private class GameInfoOpenClickListener implements View.OnClickListener {

        private GameInfo game;

        public GameInfoOpenClickListener(GameInfo game) {
            this.game = game;
        }

        @Override
        public void onClick(View view) {
            if (actionListener != null) {
                // This listener is attached only to tv_bing, so the default branch is reached only
                // if it is put on another view.
                switch (view.getId()) {
                    case R.id.tv_bing:
                        actionListener.onOpenGame(game);
                        break;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Callbacks for the three row actions; each receives the GameInfo of the tapped row.
     */
    public interface GameBindListener {
        public void onOpenGame(GameInfo game);

        public void onInstallGame(GameInfo game);

        public void onBindGame(GameInfo game);
    }

    private class GameInfoDeleteClickListener implements View.OnClickListener {

        private GameInfo game;

        public GameInfoDeleteClickListener(GameInfo game) {
            this.game = game;
        }

        @Override
        public void onClick(View view) {
            if (actionListener != null) {
                switch (view.getId()) {
                    // Tapping the download icon maps to onInstallGame.
                    case R.id.iv_download:
                        actionListener.onInstallGame(game);
                        break;
                    default:
                        return;
                }
            }
        }
    }

    private class GameInfoShareClickListener implements View.OnClickListener {

        private GameInfo game;

        public GameInfoShareClickListener(GameInfo game) {
            this.game = game;
        }

        /**
         * Fires for a tap anywhere on an own-child row's block, with no view id check.
         */
        @Override
        public void onClick(View view) {
            if (actionListener != null) {
                actionListener.onBindGame(game);
            }
        }
    }
}
