/*
 * Finishes joining a recommended group's chat room, but only when a response object arrived. On
 * success it stores the group's name, images and member count as union info, posts a chat room
 * event on the default EventBus, and gives the callback the group id and room name. On failure it
 * shows an error toast and hides the presenter's view element.
 */
package app.feed.askobject;

import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.eventbus.model.ChatRoomEvent;

public class JoinChatRoomCallback extends CacheHolder<VerifyChatRoomMemberResponse> {

    public final RecommendPresenter presenter;
    public final RecommendGroupsItem group;

    public JoinChatRoomCallback(RecommendPresenter presenter, RefTracker tracker, RecommendGroupsItem group) {
        super(tracker);
        this.presenter = presenter;
        this.group = group;
    }

    @Override
    public void onEvent2(int error, VerifyChatRoomMemberResponse re) {
        if (re != null) {
            if (error == 0) {
                // The union info is built only from the group item captured at construction, not
                // from the response.
                UnionInfo unionInfo = new UnionInfo();
                unionInfo.setUnionId(group.iGroupId);
                unionInfo.setPcChatRoomName(group.pcRoomName);
                unionInfo.setPcSmallBgImgUrl(group.pcSmallImgUrl);
                unionInfo.setPcBigBgImgUrl(group.pcBigImgUrl);
                unionInfo.setIRoomMemberCount(ConvertUtil.toLong(group.iMemberCount));
                CoreProvider.getInstance().getChatRoomModule().updateUnionInfo(unionInfo);

                String roomId = ChatRoomUtils.makeChatRoomId(group.iGroupId);
                ChatRoomEvent event = new ChatRoomEvent();
                event.action = 1;
                event.groupId = group.iGroupId;
                // chatRoomName gets the id that ChatRoomUtils derives from the group id, not the
                // room's display name, while groupId keeps the raw id.
                event.chatRoomName = roomId;
                org.greenrobot.eventbus.EventBus.getDefault().post(event);

                if (presenter.callback != null)
                    presenter.callback.onRecommendTagChanged(String.valueOf(group.iGroupId), group.pcRoomName);

            } else {
                ErrorMessages.tryShowErrorToast(error);
                if (presenter.view != null)
                    presenter.view.onVisibilityChanged(false);
            }
        }
    }
}
