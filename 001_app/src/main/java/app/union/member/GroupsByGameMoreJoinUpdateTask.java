/*
 * A Callable that applies a chat room join or leave event to the items listed by
 * GroupsByGameMoreActivity, setting the join flag on each item whose group id matches the event.
 * It mirrors the fragment task, but it reads the list through getList and picks the slot with an
 * else-if chain on the bean type.
 */
package app.union.member;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.model.GroupByGameType;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameMoreActivity;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.im.core.eventbus.model.ChatRoomEvent;

import app.chat.room.ChatRoomUtils;

import java.util.concurrent.Callable;

public class GroupsByGameMoreJoinUpdateTask implements Callable<Void> {
    public final GroupsByGameMoreActivity activity;
    public final ChatRoomEvent chatRoomEvent;

    public GroupsByGameMoreJoinUpdateTask(final GroupsByGameMoreActivity activity,
            final ChatRoomEvent event) {
        this.activity = activity;
        this.chatRoomEvent = event;
    }

    @Override
    public Void call() {
        SearchGroupsItem item;
        // action 1 means the room was joined
        final long hasJoin = (chatRoomEvent.action == 1) ? 1 : 0;
        // Event names that ChatRoomUtils does not accept as chat rooms leave the list untouched.
        if (ChatRoomUtils.isChatRoom(chatRoomEvent.chatRoomName)) {
            // The list is changed in place and not redrawn here; GroupsByGameMoreLoadedCallback is
            // what notifies this adapter.
            for (GroupByGameBean gameBean : GroupsByGameMoreActivity.getAdapter(activity).getList()) {
                if (gameBean.getType().ordinal() == GroupByGameType.WITHOUTVERIFYTAKE.ordinal()) {
                    item = gameBean.ptChatRoomWithoutVerify;
                    // Example: action 1 with group 7 sets iHaveJoin to 1 on every item whose
                    // iGroupId is 7. Any other action sets it to 0.
                    if (item != null && item.iGroupId == chatRoomEvent.groupId) {
                        item.iHaveJoin = hasJoin;
                    }
                } else if (gameBean.getType().ordinal() == GroupByGameType.WITHVERIFYTAKE.ordinal()) {
                    item = gameBean.ptChatRoomWithVerify;
                    if (item != null && item.iGroupId == chatRoomEvent.groupId) {
                        item.iHaveJoin = hasJoin;
                    }
                } else if (gameBean.getType().ordinal() == GroupByGameType.RECOMMEND.ordinal()) {
                    item = gameBean.ptRecommentChatRoom;
                    if (item != null && item.iGroupId == chatRoomEvent.groupId) {
                        item.iHaveJoin = hasJoin;
                    }
                }
            }
        }
        return null;
    }
}
