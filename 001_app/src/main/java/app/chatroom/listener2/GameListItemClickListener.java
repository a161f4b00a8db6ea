/*
 * Item click handler for the game list in ChatRoomSelectGameActivity: a tap reads the bean at that
 * position from the activity's game adapter and passes it back through returnSelectedGame, while
 * long presses are not handled.
 */
package app.chatroom.listener2;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomSelectGameActivity;
import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomSelectGameBean;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * 游戏列表的Item点击事件
 */
public class GameListItemClickListener implements BaseListAdapter.ItemClickListener {

    public final ChatRoomSelectGameActivity activity;

    public GameListItemClickListener(ChatRoomSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions at or past the adapter's item count are ignored, which keeps the get below
        // from failing on a stale position.
        if (position >= ChatRoomSelectGameActivity.getGameAdapter(activity).getItemCount()) {
            return;
        }

        ChatRoomSelectGameBean selectGameBean = ChatRoomSelectGameActivity.getGameAdapter(activity).getItems().get(position);
        // The item's category is the game picked.
        activity.returnSelectedGame(selectGameBean.gameCategory);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
