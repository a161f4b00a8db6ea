/*
 * Handles the response to creating a chat room. On success it adds a creation system message to
 * the new room and starts image uploads through UnionPhotoApi. In every case it then reports to
 * the presenter's listener, if one is set.
 */
package app.chatroom.member;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.syvitia.android.im.core.response.CreateChatRoomResponse;
import com.syvitia.android.pelvobex.R;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.group.module.ContactManager;
import app.ref.RefTracker;
import photo.union.upload.UnionPhotoApi;

/**
 * 创建群回调
 */
public class CreateRoomCallback extends CacheHolder<CreateChatRoomResponse> {

    private final ChatRoomCreatePresenter presenter;

    public CreateRoomCallback(ChatRoomCreatePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, CreateChatRoomResponse response) {
        if (0 == errCode && response != null) {
            String infoContent = presenter.getActivityContext().getString(R.string.group_msg_create, response.tChatRoomName.pcBuff);
            CoreProvider.getInstance().getChatModule().addSystemMessage(ContactManager.resolveUserNameById(response.iChatRoomId), infoContent);

            // A set room name also logs an analytics event before the name is uploaded.
            if (presenter.getRoomName() != null) {
                IGGAgent.getInstance().onEvent("05020101");
                UnionPhotoApi.uploadUnionPhotoWithoutUrl(1, response.iChatRoomId, presenter.getRoomName());
            }

            // The small head image URL is uploaded only when the game id is empty or the game
            // belong id is zero.
            if (TextUtils.isEmpty(presenter.getGameId()) || presenter.getGameBelongId() == 0) {
                UnionPhotoApi.uploadUnionPhotoWithoutUrl(4, response.iChatRoomId, presenter.getSmallHeadImgUrl());
            }
        }
        if (presenter.listener != null) {
            // Both branches call onMemberAdded. A room id of 0 is passed when the response or its
            // room name is null.
            if (response != null && response.tChatRoomName != null) {
                presenter.listener.onMemberAdded(errCode, response.iChatRoomId);
            } else {
                presenter.listener.onMemberAdded(errCode, 0);
            }
        }
    }
}
