/*
 * Shows a growable list of game pack entries and forwards row taps to a listener. The list starts
 * null and is created lazily by addItems or clearItems, and both of these refresh the whole view
 * with notifyDataSetChanged. Binding stores each row's item on its holder, so the holder's click
 * handler can pass that exact item to the OnBelongItemClickListener set through setListener.
 */
package app.game.points.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.GamePackBelongItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import java.util.ArrayList;
import java.util.List;

public class GamePackBelongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<GamePackBelongItem> list;
    public OnBelongItemClickListener listener;

    /**
     * Appends after any existing entries, so starting over needs clearItems first. A null or empty
     * argument adds nothing but still triggers a full refresh.
     */
    public void addItems(List<GamePackBelongItem> list){
        if(this.list == null){
            this.list = new ArrayList<>();
        }
        if(list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GamePackBelongItem item = list.get(position);
        GamePackBelongViewHolder viewHolder = (GamePackBelongViewHolder) holder;
        viewHolder.nameView.setText(item.pcGameBelongName);
        viewHolder.avatarView.setAvatarGame(item.pcGameBelongIcon);
        // The right-hand image shows only when the count is above one: iCount 2 shows it, while 1
        // or 0 hides it. GONE is set explicitly because recycled rows keep their last visibility.
        viewHolder.rightImage.setVisibility(item.iCount > 1 ? View.VISIBLE : View.GONE);
        // Rebinding overwrites item, so a recycled row always reports the entry it currently
        // shows.
        viewHolder.item = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GamePackBelongViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_support_for_uninterrupted_games, parent, false));
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public void clearItems() {
        if(list == null){
            this.list = new ArrayList<>();
        } else {
            list.clear();
        }
        notifyDataSetChanged();
    }

    class GamePackBelongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public AvatarImageView avatarView;
        public OfficeTextView nameView;
        public GamePackBelongItem item;
        public GlideImageView rightImage;

        public GamePackBelongViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (OfficeTextView) itemView.findViewById(R.id.tv_game_name);
            rightImage = (GlideImageView) itemView.findViewById(R.id.iv_right);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row tapped before it is bound, or while no listener is set, does nothing.
            if(listener != null && item != null){
                listener.onBelongItemClick(item);
            }
        }
    }

    public interface OnBelongItemClickListener{
         void onBelongItemClick(GamePackBelongItem item);
    }

    public void setListener(OnBelongItemClickListener listener) {
        this.listener = listener;
    }
}
