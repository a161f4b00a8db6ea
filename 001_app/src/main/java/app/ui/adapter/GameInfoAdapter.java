/*
 * Supplies game rows to a CommonFeed2_3 feed through its FeedBinder callbacks. The feed asks for a
 * count and then binds each position from the stored game list, showing the game's icon, a name of
 * up to two lines, and an available count prefixed with "+" when it is positive. A tap on the
 * row's action view passes the bound game to OnGameClickListener if one is set.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.pelvobex.appres.view.CommonFeed2_3;

import java.util.List;

@SuppressLint("DefaultLocale")
public class GameInfoAdapter implements CommonFeed2_3.FeedBinder {

    public List<GBCSimpleGameInfo> games;
    public Context mContext;
    public OnGameClickListener clickListener;

    public GameInfoAdapter(Context context) {
        mContext = context;
    }

    public void setGames(List<GBCSimpleGameInfo> games) {
        // Only keeps the reference; nothing here asks the feed to rebind.
        this.games = games;
    }

    public void setClickListener(OnGameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the feed binds no rows before setGames is called.
        return null == games ? 0 : games.size();
    }

    @Override
    public void onBindViewHolder(CommonFeed2_3.FeedViewHolder holder, int pos) {
        final GBCSimpleGameInfo game = games.get(pos);
        if (!TextUtils.isEmpty(game.pcGameSmallImg)) {
            holder.avatar.setAvatarGame(game.pcGameSmallImg);
        } else {
            holder.avatar.setAvatarGame(null);
        }
        holder.nameView.setText(game.pcGameName);
        holder.nameView.setSingleLine(false);
        holder.nameView.setMaxLines(2);
        if (game.iMeldeLorAvailableCount > 0) {
            String count = "+" + game.iMeldeLorAvailableCount;
            holder.giftCountView.setText(count);
            holder.giftCountView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the space in the row, e.g. a count of 0 shows nothing but the layout
            // does not shift.
            holder.giftCountView.setVisibility(View.INVISIBLE);
        }
        // The tag view is always hidden for game rows.
        holder.tagView.setVisibility(View.GONE);
        // The lambda captures the game bound at this position and is replaced on each rebind.
        holder.actionView.setOnClickListener(v -> {
            if (null != clickListener) clickListener.onGameClick(game);
        });
    }

    public interface OnGameClickListener {
        void onGameClick(GBCSimpleGameInfo game);
    }
}
