/*
 * Builds a photo-post request for a chat room from a list of photo items and sends it, with a
 * PhotoPostCallback that reads the listener back through getListener to decide the outcome.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ChatRoomPhotoItem;
import com.syvitia.android.im.core.request.ChatRoomPhotoPostRequest;

import app.callback.union.UnionCallback;
import app.listener.CacheHolder;
import app.net.api.ApiManager;

import java.util.ArrayList;

/**
 * 上传图片帖子
 */
public class ChatRoomPhotoPoster {

    public UnionCallback listener;

    public ChatRoomPhotoPoster(UnionCallback listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used by PhotoPostCallback to reach the listener; the listener can be null,
     * which the callback checks.
     */
    public static UnionCallback getListener(ChatRoomPhotoPoster poster) {
        return poster.listener;
    }

    public void postPhotos(long iChatRoomId, long iPostType, ArrayList<ChatRoomPhotoItem> albumItems, CacheHolder<String> cacheHolder) {
        ChatRoomPhotoPostRequest request = new ChatRoomPhotoPostRequest();
        request.iChatRoomId = iChatRoomId;
        request.iPostType = iPostType;
        // The count comes from the list, so an empty list sends a request with zero photos and a
        // null list throws here.
        request.iPhotoCount = albumItems.size();
        request.ptPhotos = new ChatRoomPhotoItem[(int) request.iPhotoCount];
        for (int i = 0; i < request.iPhotoCount; i++) {
            request.ptPhotos[i] = new ChatRoomPhotoItem();
            request.ptPhotos[i] = albumItems.get(i);
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_ChatRoomPhotoPost, request, new PhotoPostCallback(this, cacheHolder));
    }
}
