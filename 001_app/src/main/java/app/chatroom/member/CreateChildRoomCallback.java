/*
 * Handles the response to creating a child chat room. On success it posts a creation system
 * message into the new room and uploads the room name through UnionPhotoApi when one is set.
 * Unless noPhoto is true, it also uploads the buffer and thumbnail URLs given at construction as a
 * single photo item. Whatever the outcome, it then informs the presenter's listener, choosing the
 * callback by whether the response carries a room name.
 */
package app.chatroom.member;

import com.syvitia.android.im.core.model.ChatRoomPhotoItem;
import com.syvitia.android.im.core.response.CreateChildChatRoomResponse;
import com.syvitia.android.pelvobex.R;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.group.module.ContactManager;
import app.ref.RefTracker;
import photo.union.upload.UnionPhotoApi;

import java.util.ArrayList;

public class CreateChildRoomCallback extends CacheHolder<CreateChildChatRoomResponse> {

    private final ChatRoomCreatePresenter presenter;
    private final boolean noPhoto;
    private final String bufferUrl;
    private final String thumbUrl;

    public CreateChildRoomCallback(ChatRoomCreatePresenter presenter, RefTracker ref, boolean noPhoto, String url, String thumb) {
        super(ref);
        this.presenter = presenter;
        this.noPhoto = noPhoto;
        this.bufferUrl = url;
        this.thumbUrl = thumb;
    }

    @Override
    public void onEvent2(int errCode, CreateChildChatRoomResponse response) {
        // Both a zero error code and a non-null response are required, because the steps below
        // read the room id and room name from the response.
        if (0 == errCode && response != null) {

            String infoContent = presenter.getContext().getString(R.string.group_msg_create, response.tChatRoomName.pcBuff);
            CoreProvider.getInstance().getChatModule().addSystemMessage(ContactManager.resolveUserNameById(response.iChatRoomId), infoContent);

            if (presenter.getRoomName() != null) {
                UnionPhotoApi.uploadUnionPhotoWithoutUrl(1, response.iChatRoomId, presenter.getRoomName());
            }
            if (!noPhoto) {
                ArrayList<ChatRoomPhotoItem> photoItems = new ArrayList<>();
                ChatRoomPhotoItem item = new ChatRoomPhotoItem();
                item.tBufferUrl.pcUrl = bufferUrl;
                item.tThumbUrls.pcUrl = thumbUrl;
                photoItems.add(item);
                // The upload result goes to EmptyStringCallback, whose handler does nothing, so
                // upload failures are not reported from here.
                CoreProvider.getInstance().getUnionModule().getUnionEventHelper().uploadPhotos(response.iChatRoomId, 1L, photoItems, new EmptyStringCallback(this, null));
            }
        }
        if (presenter.listener != null) {
            if (response != null && response.tChatRoomName != null) {
                presenter.listener.onMemberRemoved(errCode, response.iChatRoomId);
            } else {
                presenter.listener.onMemberAdded(errCode, 0);
            }
        }
    }
}
