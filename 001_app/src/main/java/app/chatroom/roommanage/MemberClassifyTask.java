/*
 * Sorts an array of room members into the presenter's grouped lists by their flag bits, as a
 * Callable that returns nothing.
 */
package app.chatroom.roommanage;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomMemberBean;
import com.syvitia.android.im.core.model.BigRoomMemberItem;

import java.util.concurrent.Callable;

import app.chat.room.ConvertUtil;

/**
 * description：按成员标志分组
 */
public class MemberClassifyTask implements Callable<Void> {

    private final ChatRoomMemberPresenter presenter;
    private final BigRoomMemberItem[] items;

    public MemberClassifyTask(ChatRoomMemberPresenter pr, BigRoomMemberItem[] items) {
        this.presenter = pr;
        this.items = items;
    }

    @Override public Void call() {
        for (BigRoomMemberItem item : items) {
            // The checks run in order, so a member with both flag 2 and flag 4 lands only in group
            // "1". Group "3" takes members with flag 4 alone, and the rest go to "5". The map must
            // already hold lists under all three keys, or get returns null and add fails.
            if(ConvertUtil.hasFlag(item.iFlag, 2L)){
                ChatRoomMemberPresenter.getMembersByType(presenter).get(String.valueOf(1)).add(new ChatRoomMemberBean(1, item));
            }else if(ConvertUtil.hasFlag(item.iFlag, 4L)){
                ChatRoomMemberPresenter.getMembersByType(presenter).get(String.valueOf(3)).add(new ChatRoomMemberBean(3, item));
            }else {
                ChatRoomMemberPresenter.getMembersByType(presenter).get(String.valueOf(5)).add(new ChatRoomMemberBean(5, item));
            }
        }
        return null;
    }
}
