/*
 * RecyclerView adapter that shows game icons and reports taps on them. onBindViewHolder stores
 * each GameInfo on its AvatarImageView with setMyTag and makes the adapter itself the click
 * listener. onClick then reads the game back from the tapped view and passes it to the
 * OnGameClickListener given to setClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameInfo;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.view.adapter.ViewHolder;

import java.util.List;

public class GameListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public final Context mContext;
    /**
     * Must hold a non-null list before the adapter is attached, because getItemCount reads its
     * size.
     */
    public List<GameInfo> list = null;
    public OnGameClickListener clickListener;

    public GameListAdapter2(Context context, List<GameInfo> list) {
        mContext = context;
        this.list = list;
    }

    public void setClickListener(OnGameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_online_games_list,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AvatarImageView imageView = (AvatarImageView) holder.itemView.findViewById(R.id.iv);
        View line = holder.itemView.findViewById(R.id.v_line);
        // The divider is hidden only under the last item. With three games, position 2 hides it
        // while positions 0 and 1 show it.
        line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        GameInfo gameInfo = list.get(position);
        imageView.setAvatarGame(gameInfo.getGameIcon());
        imageView.setMyTag(gameInfo);
        // One shared listener serves all icons; the game comes from the view's tag, not from the
        // position.
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only AvatarImageView clicks are handled, and clickListener must be set before any icon
        // is tapped.
        if (v instanceof AvatarImageView) {
            AvatarImageView iconView = (AvatarImageView) v;
            GameInfo gameInfo = (GameInfo) iconView.getMyTag();
            clickListener.onGameClick(gameInfo);
        }
    }

    public void setData(List<GameInfo> gameInfoList) {
        // Only the reference is swapped, so the caller must call a notify method for the change to
        // show.
        this.list = gameInfoList;
    }

    public interface OnGameClickListener {
        void onGameClick(GameInfo gameInfo);
    }
}
