/*
 * Opens a group when its row is tapped, passing the group id from the row's tagged bean to
 * onGroupClicked.
 */
package app.game.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.model.GameProfileChatRoomBean;

import app.imageshow.glide.ViewTags;

public class GroupClickListener implements View.OnClickListener {
    private final GameProfileChatRoomAdapter adapter;
    private final GameProfileChatRoomAdapter.ChatRoomViewHolder holder;

    public GroupClickListener(GameProfileChatRoomAdapter.ChatRoomViewHolder holder, GameProfileChatRoomAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getListener() != null
                && ViewTags.getDefaultTag(v) != null
                && ViewTags.getDefaultTag(v) instanceof GameProfileChatRoomBean) {
            GameProfileChatRoomBean bean = (GameProfileChatRoomBean) ViewTags.getDefaultTag(v);
            // bindGroup tags the row even when the bean has no SearchGroupsItem, so this check
            // drops such taps instead of reading a null item.
            if (bean.searchGroupsItem != null) {
                adapter.getListener().onGroupClicked(bean.searchGroupsItem.iGroupId);
            }
        }
    }
}
