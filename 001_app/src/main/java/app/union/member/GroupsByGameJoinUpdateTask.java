/*
 * A Callable that copies a chat room join or leave event into the join flag of matching items held
 * by the game groups fragment's adapter. Only events whose name ChatRoomUtils accepts as a chat
 * room are applied. Each bean is checked by its type, and only the slot for that type is compared
 * against the event's group id.
 */
package app.union.member;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.model.GroupByGameType;
import com.syvitia.android.fenbevo.ui.union.GroupsByGameFragment;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.im.core.eventbus.model.ChatRoomEvent;

import app.chat.room.ChatRoomUtils;

import java.util.concurrent.Callable;

public class GroupsByGameJoinUpdateTask implements Callable<Void> {
    public final GroupsByGameFragment fragment;
    public final ChatRoomEvent chatRoomEvent;

    public GroupsByGameJoinUpdateTask(final GroupsByGameFragment fragment,
            final ChatRoomEvent event) {
        this.fragment = fragment;
        this.chatRoomEvent = event;
    }

    @Override
    public Void call() {
        SearchGroupsItem item;
        // action 1 means the room was joined
        final long hasJoin = (chatRoomEvent.action == 1) ? 1 : 0;
        if (ChatRoomUtils.isChatRoom(chatRoomEvent.chatRoomName)) {
            // The loop never breaks, so every match is updated, not just the first. The adapter is
            // not notified here; GroupsByGameUpdateCallback is the code in this package that calls
            // notifyDataSetChanged on it.
            for (GroupByGameBean gameBean : GroupsByGameFragment.getAdapter(fragment).getItems()) {
                // Types are compared by ordinal. Beans of any other type are skipped without
                // change.
                if (gameBean.getType().ordinal() == GroupByGameType.WITHOUTVERIFYTAKE.ordinal()) {
                    item = gameBean.ptChatRoomWithoutVerify;
                    // Example: action 2 on group 42 gives hasJoin 0, which clears iHaveJoin on
                    // every listed item whose iGroupId is 42.
                    if (item != null && item.iGroupId == chatRoomEvent.groupId) {
                        item.iHaveJoin = hasJoin;
                    }
                    continue;
                }
                if (gameBean.getType().ordinal() == GroupByGameType.WITHVERIFYTAKE.ordinal()) {
                    item = gameBean.ptChatRoomWithVerify;
                    if (item != null && item.iGroupId == chatRoomEvent.groupId) {
                        item.iHaveJoin = hasJoin;
                    }
                    continue;
                }
                if (gameBean.getType().ordinal() == GroupByGameType.RECOMMEND.ordinal()) {
                    item = gameBean.ptRecommentChatRoom;
                    if (item != null && item.iGroupId == chatRoomEvent.groupId) {
                        item.iHaveJoin = hasJoin;
                    }
                    continue;
                }
            }
        }
        return null;
    }
}
