/*
 * Shows a list of games, each with an avatar, a name, an available gift count and a total gift
 * count, and reports the clicked game to an OnGameClickListener. setGames replaces the adapter's
 * own copy of the list and redraws every row. Each bind stores the row's GBCSimpleGameInfo in its
 * holder. The holder is registered once as the row's click listener and forwards that stored
 * object.
 */
package app.gift.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import java.util.ArrayList;

public class GiftGameAdapter extends RecyclerView.Adapter<GiftGameAdapter.GameViewHolder> {
    public ArrayList<GBCSimpleGameInfo> mList = new ArrayList<>();
    public Context mContext;

    public OnGameClickListener listener;

    public GiftGameAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The caller's list is copied into mList, so later additions or removals on it are not seen
     * until setGames is called again. A null list makes addAll throw NullPointerException.
     */
    public void setGames(ArrayList<GBCSimpleGameInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(OnGameClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_games_list, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        GBCSimpleGameInfo info = mList.get(position);
        // The game is saved here so the holder's onClick reports whichever game the recycled row
        // currently shows.
        holder.info = info;
        String localImg = info.pcGameSmallImg;
        if (!TextUtils.isEmpty(localImg)) {
            holder.avatar.setAvatarGame(localImg);
        } else {
            holder.avatar.setAvatarGame(null);
        }
        holder.tv_name.setText(info.pcGameName);
        holder.giftAvailableTxt.setText(String.valueOf(info.iMeldeLorAvailableCount));
        // The total is the store_txt_xxgiftcard string filled with iMeldeLorCount and prefixed
        // with "/", so it follows the available count.
        holder.giftCountTxt.setText(String.format("/%s", mContext.getString(R.string.store_txt_xxgiftcard, String.valueOf(info.iMeldeLorCount))));
    }

    class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AvatarImageView avatar;
        public TextView giftAvailableTxt;
        public TextView giftCountTxt;
        public TextView tv_name;
        public GBCSimpleGameInfo info;

        public GameViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_head);
            giftAvailableTxt = view.findViewById(R.id.tv_num);
            giftCountTxt = view.findViewById(R.id.tv_num_all);
            tv_name = view.findViewById(R.id.tv_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks that come before the first bind, or when no listener is set, are dropped.
            if (listener != null && info != null) {
                listener.onGameClick(info);
            }
        }
    }

    public interface OnGameClickListener {
        void onGameClick(GBCSimpleGameInfo info);
    }
}
