/*
 * Handles the reply to the join that UnionJoinPresenter.joinIfNotMember sends for a search result.
 * On success it stores a UnionInfo built from the SearchGroupsItem captured at construction, posts
 * a ChatRoomEvent on the default EventBus, and gives the presenter's listener the group id and
 * name. On failure the listener gets the status. A null response stops everything, while a missing
 * listener only skips the notice to the screen.
 */
package app.chatroom.member;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.union.member2.GroupByGameView;

import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.eventbus.model.ChatRoomEvent;

public class JoinSearchGroupCallback extends CacheHolder<VerifyChatRoomMemberResponse> {

    private final UnionJoinPresenter presenter;
    private final SearchGroupsItem item;

    public JoinSearchGroupCallback(UnionJoinPresenter presenter, RefTracker router, SearchGroupsItem item) {
        super(router);
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onEvent2(int status, VerifyChatRoomMemberResponse response) {
        if (response == null) {
            return;
        }
        if (status == 0) {
            //保存群组信息
            UnionInfo unionInfo = new UnionInfo();
            unionInfo.setUnionId(item.iGroupId);
            unionInfo.setPcChatRoomName(item.pcRoomName);
            unionInfo.setPcSmallBgImgUrl(item.pcSmallImgUrl);
            unionInfo.setPcBigBgImgUrl(item.pcBigImgUrl);
            unionInfo.setIRoomMemberCount(ConvertUtil.toLong(item.iMemberCount));
            // Saving comes before the event is posted, so subscribers that read the union module
            // when the event arrives already find the group.
            CoreProvider.getInstance().getUnionModule().saveUnionInfo(unionInfo);

            //发送入群通知
            String chatRoomName = ChatRoomUtils.makeChatRoomId(item.iGroupId);
            // The event carries both the numeric group id and the chat-room id that ChatRoomUtils
            // derives from it, so subscribers can match on either.
            ChatRoomEvent event = new ChatRoomEvent();
            event.action = 1;
            event.groupId = item.iGroupId;
            event.chatRoomName = chatRoomName;
            org.greenrobot.eventbus.EventBus.getDefault().post(event);

            GroupByGameView.GroupByGameCallback callback =
                    presenter.listener;
            if (callback != null) {
                callback.onGroupUpdated(String.valueOf(item.iGroupId), item.pcRoomName);
            }
        } else {
            GroupByGameView.GroupByGameCallback callback =
                    presenter.listener;
            if (callback != null) {
                callback.onLoadFailed(status);
            }
        }
    }
}
