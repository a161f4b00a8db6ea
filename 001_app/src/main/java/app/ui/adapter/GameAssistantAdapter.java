/*
 * Lists assistant entries grouped by game, each row with the assistant's name and avatar and an
 * optional game header. onBindViewHolder reads the nested assistant info for both. It shows the
 * header, with the game's icon and name, only on rows flagged first of their group that also carry
 * category info. Separators appear between ordinary rows but not on header rows or at position 0.
 * Taps on the row container reach the inherited item click listener with the position saved during
 * bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GameAssistantBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * 游戏小助手adapter
 */
public class GameAssistantAdapter extends BaseListAdapter<GameAssistantBean, GameAssistantAdapter.GameAssistantViewHolder> {

    /**
     * Search term for the name views; assigning it does not refresh rows already bound.
     */
    public String keyword;

    public GameAssistantAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(GameAssistantViewHolder holder, int position) {
        GameAssistantBean item = items.get(position);
        // Rows are bound only when both the bean and its assistant info exist.
        if (item == null || item.gameAssistantInfo == null) {
            return;
        }
        holder.nameView.setKeyWord(keyword);
        holder.nameView.setName(item.gameAssistantInfo.getPcName());
        holder.avatarView.loadAvatar(item.gameAssistantInfo.getPcImgUrl() , R.drawable.game_assistant_default_head);
        // A first row lacking category info is drawn as an ordinary row, with its separator
        // visible.
        if (item.isFirstIndex && item.gameCategoryInfo != null) {
            holder.headLayout.setVisibility(View.VISIBLE);
            String gameName = item.gameCategoryInfo.getGameName();
            holder.gameHeadView.setAvatarGame(item.gameCategoryInfo.getStrIconThumb());
            holder.gameNameView.setText(gameName);
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.headLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // Applied after the header branch so it overrides the separator an ordinary row would
        // otherwise get at the top of the list.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        }

        holder.position = position;
    }

    @Override
    public GameAssistantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_my_game_assistant, parent, false);
        return new GameAssistantViewHolder(view);
    }
    protected class GameAssistantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AvatarImageView gameHeadView;//游戏头像
        public TextView gameNameView;//游戏名字
        public OfficeTextView nameView;//游戏小助手名字
        public AvatarImageView avatarView;//游戏小助手头像
        public LinearLayout containerLayout;//容器父布局
        public LinearLayout headLayout;//游戏小助手按照游戏分组的布局
        public GlideImageView lineView;//分割线
        public int position;

        public GameAssistantViewHolder(View view) {
            super(view);
            gameHeadView = (AvatarImageView) view.findViewById(R.id.iv_belong_game_head);
            gameNameView = (TextView) view.findViewById(R.id.tv_belong_game_name);

            nameView = (OfficeTextView) view.findViewById(R.id.tv_title_name);
            avatarView = (AvatarImageView) view.findViewById(R.id.avatar_view);
            containerLayout = (LinearLayout) view.findViewById(R.id.ll_container);
            headLayout = (LinearLayout) view.findViewById(R.id.ll_head);
            lineView = (GlideImageView) view.findViewById(R.id.lv_line);
            // Only the container is wired to this holder, so click callbacks carry the container
            // view.
            containerLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

}
