/*
 * Routes a tap on a group row's join button to the ChatRoomListener join method for that row's
 * section. Types 5, 7 and 9 map to the first, second and third group callbacks. The bean comes
 * from the button's default tag, which bindGroup sets.
 */
package app.game.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.model.GameProfileChatRoomBean;

import app.imageshow.glide.ViewTags;

public class GroupActionClickListener implements View.OnClickListener {
    private final GameProfileChatRoomAdapter adapter;
    private final GameProfileChatRoomAdapter.ChatRoomViewHolder holder;

    public GroupActionClickListener(GameProfileChatRoomAdapter.ChatRoomViewHolder holder, GameProfileChatRoomAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getListener() != null
                && ViewTags.getDefaultTag(v) != null
                && ViewTags.getDefaultTag(v) instanceof GameProfileChatRoomBean) {
            GameProfileChatRoomBean bean = (GameProfileChatRoomBean) ViewTags.getDefaultTag(v);
            // Any other type, a missing tag or an unset listener results in no call. The
            // searchGroupsItem is passed as it is and may be null, because bindGroup tags the
            // button even without an item.
            switch (bean.type) {
                case 5:
                    adapter.getListener().onFirstGroupJoinClicked(bean.searchGroupsItem);
                    break;
                case 7:
                    adapter.getListener().onSecondGroupJoinClicked(bean.searchGroupsItem);
                    break;
                case 9:
                    adapter.getListener().onThirdGroupJoinClicked(bean.searchGroupsItem);
                    break;
            }
        }
    }
}
