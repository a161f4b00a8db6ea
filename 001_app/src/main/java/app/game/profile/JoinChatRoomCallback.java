/*
 * Completes a join request for a game group. On success it saves the group's name, images and
 * member count from the stored SearchGroupsItem as local union info, posts a ChatRoomEvent on the
 * default EventBus and tells the listener the group was joined. On failure it passes the error
 * code to onLoadFailed.
 */
package app.game.profile;

import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.eventbus.model.ChatRoomEvent;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 加入游戏群
 */
public class JoinChatRoomCallback extends CacheHolder<VerifyChatRoomMemberResponse> {

    public final GameChatRoomPresenter owner;
    public final SearchGroupsItem groupItem;

    public JoinChatRoomCallback(GameChatRoomPresenter presenter, RefTracker holder, SearchGroupsItem group) {
        super(holder);
        this.owner = presenter;
        this.groupItem = group;
    }

    @Override
    public void onEvent2(int errCode, VerifyChatRoomMemberResponse resp) {
        // A reply without a response is ignored entirely, even when it has a non-zero error code.
        if (resp == null)
            return;

        if (errCode == 0) {
            // 保存群信息
            UnionInfo unionInfo = new UnionInfo();
            // Every saved field comes from the search item captured at request time, not from the
            // response.
            unionInfo.setUnionId(groupItem.iGroupId);
            unionInfo.setPcChatRoomName(groupItem.pcRoomName);
            unionInfo.setPcSmallBgImgUrl(groupItem.pcSmallImgUrl);
            unionInfo.setPcBigBgImgUrl(groupItem.pcBigImgUrl);
            unionInfo.setIRoomMemberCount(ConvertUtil.toLong(groupItem.iMemberCount));
            CoreProvider.getInstance().getUnionCore().saveUnionInfo(unionInfo);
            // 发送群聊事件
            String chatRoomMemberId = ChatRoomUtils.makeChatRoomId(groupItem.iGroupId);
            ChatRoomEvent event = new ChatRoomEvent();
            event.action = 1;
            event.groupId = groupItem.iGroupId;
            // The event carries the id built by ChatRoomUtils.makeChatRoomId in its chatRoomName
            // field, next to the numeric group id.
            event.chatRoomName = chatRoomMemberId;
            EventBus.getDefault().post(event);
            // 群聊加入成功
            if (GameChatRoomPresenter.getPresenter(owner) != null)
                GameChatRoomPresenter.getPresenter(owner).onGroupCreated(String.valueOf(groupItem.iGroupId), groupItem.pcRoomName);
        } else {
            // 群聊加入失败
            if (GameChatRoomPresenter.getPresenter(owner) != null)
                GameChatRoomPresenter.getPresenter(owner).onLoadFailed(errCode);
        }
    }
}
