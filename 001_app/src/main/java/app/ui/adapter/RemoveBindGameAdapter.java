/*
 * Lists a user's bound games in a ListView, with each row showing the game's icon, name and
 * in-game id next to a remove icon. Rows reuse convertView through a holder stored with ViewTags.
 * Each bind attaches a BindGameClickListener2 for that row's game to the icon.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.pelvobex.appres.view.CommonFeed2_4;

import app.imageshow.glide.ViewTags;

import java.util.List;

public class RemoveBindGameAdapter extends BaseAdapter {

    private List<BindGameInfo> list = null;

    private final Context mContext;
    private OnRemoveListener listener;
    public RemoveBindGameAdapter(Context context, List<BindGameInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BindGameInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the row's feed card and remove icon so that reused rows skip findViewById.
     */
    class BindGameViewHolder {
        CommonFeed2_4 gameFeed;
        ImageView bindIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BindGameViewHolder holder;
        if(convertView == null) {
            holder = new BindGameViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_removebind_games_list, parent, false);
            holder.gameFeed = (CommonFeed2_4)convertView.findViewById(R.id.feed2_4);
            holder.bindIcon = (ImageView)convertView.findViewById(R.id.iv_bing);
            ViewTags.setDefaultTag(convertView, holder);
        } else {
            holder = (BindGameViewHolder)ViewTags.getDefaultTag(convertView);
        }
        final BindGameInfo bind = list.get(position);
        // The subtitle is the localized id label with the game user id appended directly; no
        // separator is added here.
        holder.gameFeed.setData(bind.getGameIcon(), 0, bind.getGameName(), mContext.getString(R.string.me_txt_tiedgame_id) + bind.getGameUserId(), null, false, 0);
        // A new listener is set on each bind, so a recycled row's icon acts on the game now shown
        // rather than the one bound before.
        holder.bindIcon.setOnClickListener(new BindGameClickListener2(this, bind));
        return convertView;
    }

    /**
     * Replaces the list reference without notifying, so the caller must call notifyDataSetChanged
     * for the rows to update.
     */
    public void setData(List<BindGameInfo> list) {
        this.list = list;
    }

    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }
    public interface OnRemoveListener {
        void onRemove(BindGameInfo bind);
    }
}
