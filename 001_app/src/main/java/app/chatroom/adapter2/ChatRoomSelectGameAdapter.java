/*
 * Shows a list of ChatRoomSelectGameBean as header rows and game rows, with each bean's type
 * picking both the layout and the binding. It builds on BaseListAdapter, which supplies the items,
 * the context and the item click listener. Game rows show the localized category name with the
 * keyword, plus the category icon. A tap on a game row reports the position the holder was last
 * bound to.
 */
package app.chatroom.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomSelectGameBean;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonList1;

import app.chat.room.CategoryName;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * Item types: 1 and 2 are section titles, 3 is a game.
 */
public class ChatRoomSelectGameAdapter extends BaseListAdapter<ChatRoomSelectGameBean, RecyclerView.ViewHolder> {
    public boolean multiSelect;
    /**
     * Read when a game row binds, so a new keyword shows only after rows are rebound.
     */
    public String keyWord;

    public ChatRoomSelectGameAdapter(Context context) {
        super(context);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(mContext);
        View v = null;
        // Types 1 and 2, and any unknown type, share the head layout; only type 3 uses the game
        // layout.
        switch (viewType) {
            case 1:
                v = from.inflate(R.layout.item_chatroom_select_game_head, parent, false);
                break;
            case 2:
                v = from.inflate(R.layout.item_chatroom_select_game_head, parent, false);
                break;
            case 3:
                v = from.inflate(R.layout.item_chatroom_select_game_game, parent, false);
                break;
            default:
                v = from.inflate(R.layout.item_chatroom_select_game_head, parent, false);
                break;
        }
        // One holder class serves both layouts and keeps whichever of its views the layout
        // contains.
        return new GameViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).type;
    }

    public void setKeyWord(String keyword) {
        this.keyWord = keyword;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameViewHolder gameViewHolder = (GameViewHolder) holder;
        // Types 1 and 2 fill only the title text, and type 3 fills only the game view.
        int viewType = getItemViewType(position);
        ChatRoomSelectGameBean selectGameBean = items.get(position);
        switch (viewType) {
            case 1:
                gameViewHolder.titleText.setText(mContext.getString(R.string.group_creategroup_chgame_txt_hot));
                break;
            case 2:
                gameViewHolder.titleText.setText(mContext.getString(R.string.group_creategroup_chgame_txt_others));
                break;
            case 3:
                gameViewHolder.gameView.getTvName().setKeyWord(keyWord);
                gameViewHolder.gameView.getTvName().setName(CategoryName.getLocalizedName(selectGameBean.gameCategory));
                gameViewHolder.gameView.getIvAvatar().setAvatarGame(selectGameBean.gameCategory.tIconThumb.pcBuff);
                break;
        }
        // The bound position is kept for onClick and stays until the holder is bound again.
        gameViewHolder.position = position;
    }

    protected class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleText;
        public CommonList1 gameView;
        public int position;

        public GameViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            gameView = (CommonList1) view.findViewById(R.id.common_list1);
            // gameView is null when the layout has no common_list1 view, and then the row gets no
            // click listener, so its taps are not reported.
            if (gameView != null) {
                gameView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // With no item click listener set, a tap does nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        }
    }
}
