package app.chatroom.view;

import com.syvitia.android.im.core.model.BigRoomMemberItem;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * 获取群聊成员列表
 */
public interface BigRoomMemberView extends ActivityDelegate {

    void onLoadStateChanged(boolean first, long serverId);

    String getNickName(long serverId);

    /**
     * Gets member-list results with a success flag and a firstPage flag. Failures come through
     * onError as a bare code.
     */
    public interface BigRoomMemberListener {

        void onMembersLoaded(boolean isSuccess, long serverId, List<BigRoomMemberItem> memberItem, boolean firstPage);

        void onError(int error);
    }
}
