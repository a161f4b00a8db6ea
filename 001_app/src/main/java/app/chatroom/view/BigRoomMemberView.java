package app.chatroom.view;

import com.syvitia.android.im.core.model.BigRoomMemberItem;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * 获取群聊成员列表
 */
public interface BigRoomMemberView extends ActivityDelegate {

    void loadMemberList(boolean refresh, long roomId);

    String getNickName(long serverId);

    /**
     * Gets member-list results with a success flag and a firstPage flag. Failures come through
     * onLoadFail as a bare code.
     */
    public interface BigRoomMemberListener {

        void onMemberListLoaded(boolean refresh, long lastUpdateTime, List<BigRoomMemberItem> memberItem, boolean hasMore);

        void onLoadFail(int error);
    }
}
