/*
 * Backs a list of games. Each row shows a game's icon and name through the feed view, plus a
 * joined-player count once that count reaches BindGameModule.maxRetries. Clicks on a row's block
 * area go through GameBindClickListener to the single GameClickListener held here. A null entry in
 * the list renders as a tip row instead of a game. The list is held by reference, so callers that
 * change it must notify the adapter themselves.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameInfo;
import com.pelvobex.appres.view.CommonFeed2_4;

import app.login2.BindGameModule;
import app.view.adapter.ViewFinder;

import java.util.List;

public class GameListAdapter extends BaseAdapter {
    /**
     * This must be non-null before the adapter is attached, because getCount dereferences it
     * directly.
     */
    public List<GameInfo> list = null;
    public GameClickListener listener;
    public final Context mContext;

    public GameListAdapter(Context context, List<GameInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GameInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. Its child views are looked up through
        // ViewFinder on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_autobind_games_list, parent, false);
        }
        final CommonFeed2_4 commonFeed = (CommonFeed2_4) ViewFinder.findView(convertView, R.id.feed2_4);
        // Resource 0 clears whatever background the feed view had.
        commonFeed.setBackgroundResource(0);
        final TextView bindTxt = (TextView) ViewFinder.findView(convertView, R.id.tv_bing);
        final View rlBlockBg = ViewFinder.findView(convertView, R.id.rl_block);
        final View bindTipTxt = ViewFinder.findView(convertView, R.id.bind_tip_txt);
        final GameInfo gameInfo = list.get(position);
        if (gameInfo != null) {
            String content = null;
            // Below the threshold, content stays null and is passed to bindData as null. At or
            // above it, the count appears in the formatted string, for example a count of 12.
            if (gameInfo.getIPlayerCount() >= BindGameModule.maxRetries) {
                content = mContext.getResources().getString(R.string.group_newcomer_txt_alreadycomein, String.valueOf(gameInfo.getIPlayerCount()));
            }
            commonFeed.bindData(gameInfo.getGameIcon(), 0, gameInfo.getGameName(), content, null, false, 0);
            bindTxt.setVisibility(View.VISIBLE);
            bindTxt.setOnClickListener(new GameInfoClickListener(this, gameInfo, position));
            bindTipTxt.setVisibility(View.GONE);
            rlBlockBg.setVisibility(View.VISIBLE);
            rlBlockBg.setOnClickListener(new GameBindClickListener(this, gameInfo, position));
        } else {
            bindTipTxt.setVisibility(View.VISIBLE);
            rlBlockBg.setVisibility(View.GONE);
            bindTipTxt.setOnClickListener(null);
        }
        // Rows are recycled, so both branches set the visibility of the tip and block explicitly.
        // This lets a row reused from the other kind display correctly.
        return convertView;
    }

    public void setListener(GameClickListener listener) {
        this.listener = listener;
    }

    public GameClickListener getListener() {
        return listener;
    }

    /**
     * Set it with setListener before rows become clickable. GameBindClickListener looks it up on
     * every click.
     */
    public interface GameClickListener {

        void onGameClick(GameInfo gameInfo, int position);
    }
}
