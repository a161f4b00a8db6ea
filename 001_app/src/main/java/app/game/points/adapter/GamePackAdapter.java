/*
 * Displays a list of game pack items in a RecyclerView, with each row showing a name and an icon.
 * The list is handed in once through the constructor. onCreateViewHolder inflates a row and caches
 * its two views in the inner holder, and onBindViewHolder copies the item at that position into
 * them.
 */
package app.game.points.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.GamePackItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import java.util.List;

public class GamePackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<GamePackItem> list;

    public GamePackAdapter(List<GamePackItem> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GamePackItem item = list.get(position);
        // The cast holds because onCreateViewHolder creates only GamePackViewHolder, whatever the
        // view type.
        GamePackViewHolder viewHolder = (GamePackViewHolder) holder;
        viewHolder.nameView.setText(item.pcGameName);
        viewHolder.avatarView.setAvatarGame(item.pcGameIcon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GamePackViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_support_for_uninterrupted_child_games, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built with null and onBindViewHolder
        // is then never called.
        return null == list ? 0 : list.size();
    }

    class GamePackViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatarView;
        public OfficeTextView nameView;

        public GamePackViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (OfficeTextView) itemView.findViewById(R.id.tv_game_name);
        }
    }
}
